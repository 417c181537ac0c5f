package com.velrotor.reader.base.tracking

import com.velrotor.reader.base.model.Catalog

/**
 * One of the app's trackers. TrackingUtilities forwards each event to every tracker whose tracking
 * is enabled.
 */
abstract class AbstractTracker {

    enum class StartingMethods { User }

    /** Where a search ran: in the current screen's titles. */
    enum class Action { Current }

    var isTrackingEnabled = true
        private set

    fun enableTracking(enabled: Boolean) {
        isTrackingEnabled = enabled
    }

    /** One line for the version screen: the tracker and whether it tracks. */
    open fun getTrackerClassInformation(): String = "${javaClass.simpleName} (enabled: $isTrackingEnabled)"

    abstract fun applicationStarted(firstStartForApp: Boolean, method: StartingMethods, firstStartForThisVersion: Boolean)

    abstract fun applicationStopped()

    abstract fun applicationDestroyed()

    abstract fun userLoginChanged()

    abstract fun trackScreenOpening(screenName: String)

    abstract fun trackSearch(titleId: String?, query: String, action: Action, numberOfResults: Int)

    abstract fun trackEngagement(durationMillis: Long)

    /** A downloaded issue was deleted, by the user or (automatic) by the app. */
    abstract fun trackDeletePublication(catalog: Catalog, automatic: Boolean)
}
