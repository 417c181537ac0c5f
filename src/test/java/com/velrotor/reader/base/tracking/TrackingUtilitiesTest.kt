package com.velrotor.reader.base.tracking

import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
// The manifest's Application is not in the build yet.
@Config(application = android.app.Application::class)
class TrackingUtilitiesTest {

    @After
    fun clear() = TrackingUtilities.clear()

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

    @Test
    fun `a pause longer than the idle timeout ends the engaged span`() {
        val spans = mutableListOf<Long>()
        val handler = EngagementDurationHandler { spans += it }
        handler.resetEngagementTimer()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        handler.resetEngagementTimer()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(31))
        handler.resetEngagementTimer()
        assertEquals(listOf(10_000L), spans)
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5))
        handler.resetEngagementTimer()
        handler.stop()
        assertEquals(listOf(10_000L, 5_000L), spans)
    }
}
