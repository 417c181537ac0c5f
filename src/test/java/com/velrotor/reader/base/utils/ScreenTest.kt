/*
 * Checks Screen's size and orientation queries against Robolectric device qualifiers. The default
 * configuration must read as a portrait phone. A 600dp landscape device must read as big and
 * landscape but still with a single panel.
 */
package com.velrotor.reader.base.utils

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenTest {

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val vlResources = VolatileResources(app)
        // The Screen calls take no context, so ContextHolder.instance is filled from the test
        // application before each test.
        ContextHolder.instance = ContextHolder(app, AppResources(app, vlResources), vlResources)
    }

    @Test
    fun phoneInPortrait() {
        assertFalse(Screen.isBigScreen())
        assertFalse(Screen.isInLandscape())
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    fun smallTabletInLandscapeHasOnePanel() {
        assertTrue(Screen.isBigScreen())
        assertTrue(Screen.isInLandscape())
        assertFalse(Screen.hasTwoPanels())
    }
}
