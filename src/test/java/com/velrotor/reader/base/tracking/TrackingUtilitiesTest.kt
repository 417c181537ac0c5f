/*
 * Checks that a screen-opening event reaches the trackers TrackingUtilities sets up exactly once,
 * by counting matching lines in Robolectric's captured log. Setup runs twice, so a tracker
 * registered twice would log a second line. After every tracker has tracking switched off, a
 * further event must leave the count at one.
 */
package com.velrotor.reader.base.tracking

import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
// The manifest's Application is not in the build yet.
@Config(application = android.app.Application::class)
class TrackingUtilitiesTest {

    /**
     * TrackingUtilities is reached statically, so its trackers would carry into the next test
     * unless cleared here.
     */
    @After
    fun clear() = TrackingUtilities.clear()

    /**
     * Counts only exact "Screen opened: Videos" messages under the LoggingTracker tag.
     */
    private fun screenEvents() = ShadowLog.getLogsForTag("LoggingTracker").count { it.msg == "Screen opened: Videos" }

    @Test
    fun `events reach each set-up tracker once, and none while its tracking is off`() {
        TrackingUtilities.setupTrackers(ApplicationProvider.getApplicationContext())
        TrackingUtilities.setupTrackers(ApplicationProvider.getApplicationContext())
        TrackingUtilities.trackScreenOpening("Videos")
        assertEquals(1, screenEvents())
        TrackingUtilities.getTrackers().forEach { it.enableTracking(false) }
        TrackingUtilities.trackScreenOpening("Videos")
        assertEquals(1, screenEvents())
    }
}
