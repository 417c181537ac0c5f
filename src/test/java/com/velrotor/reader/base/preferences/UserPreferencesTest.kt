/*
 * Checks UserPreferences region storage and the User helpers for credentials and the device id.
 * setUp first installs ContextHolder.instance, as the application does.
 */
package com.velrotor.reader.base.preferences

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.utils.User
import com.velrotor.reader.base.utils.VolatileResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserPreferencesTest {

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val resources = VolatileResources(app)
        ContextHolder.instance = ContextHolder(app, AppResources(app, resources), resources)
    }

    @Test
    fun `selected region is kept per kiosk`() {
        val prefs = UserPreferences()
        // Region 102 is saved for kiosk 1. Kiosk 2 was never set, so its lookup returns null
        // rather than a default.
        prefs.saveSelectedRegion(102, 1)

        assertEquals(102, prefs.getSelectedRegion(1))
        assertNull(prefs.getSelectedRegion(2))
    }

    @Test
    fun `user has credentials only with both name and password, and keeps its device id`() {
        // Expects no credentials at the start of the test.
        assertFalse(User.hasCredentials())
        // An empty password counts as missing, so a name alone is not enough.
        User.setCredentials("reader", "")
        assertFalse(User.hasCredentials())
        User.setCredentials("reader", "secret")
        assertTrue(User.hasCredentials())
        // Two calls must return equal ids.
        assertEquals(User.getDeviceId(), User.getDeviceId())
    }
}
