package com.velrotor.reader.ui.tracking.consent

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.ViewModel
import com.velrotor.reader.base.AppResources

/** The view model of the earlier consent flow; the component still provides it, nothing of the app uses it. */
class ConsentSharedViewModel @ViewModelInject constructor(val appResources: AppResources) : ViewModel()
