/*
 * A Robolectric test that starts SplashScreenActivity with a deep link and checks which activities
 * it starts. InjectedSplash fills the two fields itself, so no Hilt component is needed.
 * ContextHolder.instance is set before the activity is built because that override reads it.
 */
package com.velrotor.reader

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.preferences.AppPrefs
import com.velrotor.reader.base.utils.VolatileResources
import dk.velrotor.news_modules.UniverseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The splash with its fields set by hand, as its injector sets them. */
class InjectedSplash : SplashScreenActivity() {
    /**
     * Replaces the injection hook, setting appResources from ContextHolder and appPrefs from
     * AppPrefs.instance().
     */
    override fun inject() {
        appResources = ContextHolder.instance.appResources
        appPrefs = AppPrefs.instance()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashScreenActivityTest {

    @Test
    fun `the splash hands the link on to the main screen, asks it for consent on a first start, and ends`() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val resources = VolatileResources(app)
        // This must come before buildActivity, since InjectedSplash.inject reads
        // ContextHolder.instance.
        ContextHolder.instance = ContextHolder(app, AppResources(app, resources), resources)
        val link = Uri.parse("newsreader://open/titles/newsdemo/CITY")

        // setup runs create, start and resume, so by the assertions the splash has already started
        // both activities and called finish.
        val splash = Robolectric.buildActivity(InjectedSplash::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()

        // Latest first
        assertTrue(shadowOf(splash).nextStartedActivity.getBooleanExtra("showConsentDialog", false))
        // This second pop returns the intent started before the consent one. It should target
        // UniverseActivity and carry the link unchanged as its data.
        val main = shadowOf(splash).nextStartedActivity
        // Comparing pairs checks the target class and the forwarded Uri in one assertion.
        assertEquals(UniverseActivity::class.java.name to link, main.component!!.className to main.data)
        assertTrue(splash.isFinishing)
    }
}
