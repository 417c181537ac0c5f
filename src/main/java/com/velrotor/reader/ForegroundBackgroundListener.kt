package com.velrotor.reader

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.velrotor.reader.base.tracking.AbstractTracker
import com.velrotor.reader.base.tracking.ApplicationTrackerHelper

/**
 * Observes the whole app's lifecycle: the app coming to the foreground and going to the background
 * start and stop the app's tracking.
 */
class ForegroundBackgroundListener : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        ApplicationTrackerHelper.getInstance().applicationStarted(AbstractTracker.StartingMethods.User)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        ApplicationTrackerHelper.getInstance().applicationStopped()
    }
}
