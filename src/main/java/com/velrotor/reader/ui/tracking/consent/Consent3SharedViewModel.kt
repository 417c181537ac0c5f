package com.velrotor.reader.ui.tracking.consent

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.ViewModel
import com.velrotor.reader.base.AppResources
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Shared by the consent dialog and its activity: the dialog reports the user's choice here. */
class Consent3SharedViewModel @ViewModelInject constructor(val appResources: AppResources) : ViewModel() {

    sealed class ViewModelEvents {
        data class FinishedFlow(val allowTracking: Boolean) : ViewModelEvents()
    }

    private val events = PublishSubject.create<ViewModelEvents>()

    val eventStream: Observable<ViewModelEvents> = events

    fun finishFlow(allowTracking: Boolean) = events.onNext(ViewModelEvents.FinishedFlow(allowTracking))
}
