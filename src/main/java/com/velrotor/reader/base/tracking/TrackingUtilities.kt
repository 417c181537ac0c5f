package com.velrotor.reader.base.tracking

import android.content.Context
import com.velrotor.reader.base.model.Catalog
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's tracking events. Each event goes to every set-up tracker whose tracking is enabled;
 * without set-up trackers (tracking declined, or cleared) events go nowhere.
 */
object TrackingUtilities {

    private val trackers = CopyOnWriteArrayList<AbstractTracker>()
    private var engagementDurationHandler: EngagementDurationHandler? = null

    /** Replaces any earlier trackers, so calling it again does not double the events. */
    fun setupTrackers(context: Context) {
        clear()
        trackers.add(LoggingTracker())
        engagementDurationHandler = EngagementDurationHandler { duration -> forward { it.trackEngagement(duration) } }
    }

    fun getTrackers(): List<AbstractTracker> = trackers

    fun clear() {
        trackers.clear()
        engagementDurationHandler = null
    }

    fun getEngagementDurationHandler(): EngagementDurationHandler? = engagementDurationHandler

    fun applicationStarted(firstStartForApp: Boolean, method: AbstractTracker.StartingMethods, firstStartForThisVersion: Boolean) =
        forward { it.applicationStarted(firstStartForApp, method, firstStartForThisVersion) }

    fun applicationStopped() {
        engagementDurationHandler?.stop()
        forward { it.applicationStopped() }
    }

    fun applicationDestroyed() = forward { it.applicationDestroyed() }

    fun userLoginChanged() = forward { it.userLoginChanged() }

    fun trackScreenOpening(screenName: String) = forward { it.trackScreenOpening(screenName) }

    fun trackSearch(titleId: String?, query: String, action: AbstractTracker.Action, numberOfResults: Int) =
        forward { it.trackSearch(titleId, query, action, numberOfResults) }

    /** An opened live-feed item, tracked as the opening of its page. */
    fun trackRSS(rss: com.velrotor.reader.base.model.FullRSS) = trackScreenOpening("RSS: ${rss.url}")

    fun trackDeletePublication(catalog: Catalog, automatic: Boolean) = forward { it.trackDeletePublication(catalog, automatic) }

    private fun forward(event: (AbstractTracker) -> Unit) {
        trackers.filter { it.isTrackingEnabled }.forEach(event)
    }
}
