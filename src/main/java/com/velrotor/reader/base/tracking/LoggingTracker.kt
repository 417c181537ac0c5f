/*
 * Writes each tracking event as one debug log line, tagged "LoggingTracker" because Logging.debug
 * tags an object by its class's simple name. It keeps no state of its own; TrackingUtilities
 * creates it in setupTrackers and hands it events only while its tracking is enabled.
 */
package com.velrotor.reader.base.tracking

import com.velrotor.reader.base.model.Catalog
import com.velrotor.reader.base.utils.Logging

/**
 * The app's own tracker: it writes each event to the app's log.
 */
class LoggingTracker : AbstractTracker() {

    /**
     * The method prints as its enum name, for example "User".
     */
    override fun applicationStarted(firstStartForApp: Boolean, method: StartingMethods, firstStartForThisVersion: Boolean) =
        Logging.debug(this, "Application started by $method (first start: $firstStartForApp, first start of this version: $firstStartForThisVersion)")

    override fun applicationStopped() = Logging.debug(this, "Application stopped")

    override fun applicationDestroyed() = Logging.debug(this, "Application destroyed")

    override fun userLoginChanged() = Logging.debug(this, "User login changed")

    override fun trackScreenOpening(screenName: String) = Logging.debug(this, "Screen opened: $screenName")

    /**
     * A null titleId is printed as "null".
     */
    override fun trackSearch(titleId: String?, query: String, action: Action, numberOfResults: Int) =
        Logging.debug(this, "Search ($action, title $titleId): \"$query\" gave $numberOfResults results")

    override fun trackEngagement(durationMillis: Long) = Logging.debug(this, "Engaged for $durationMillis ms")

    /**
     * The customer and catalog fields identify the deleted issue.
     */
    override fun trackDeletePublication(catalog: Catalog, automatic: Boolean) =
        Logging.debug(this, "Deleted ${catalog.customer}/${catalog.catalog} (automatic: $automatic)")
}
