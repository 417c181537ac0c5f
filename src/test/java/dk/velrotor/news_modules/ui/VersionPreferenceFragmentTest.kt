/*
 * Shows VersionPreferenceFragment in a host activity under a test Application subclass and
 * compares the text of its version view with a fixed string. App skips the base start except for
 * setting the base class's static instance and loading AppConfig. HostActivity's component injects
 * nothing.
 */
package dk.velrotor.news_modules.ui

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.utils.AppConfig
import com.velrotor.reader.base.utils.VolatileResources
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The version screen opened from the settings' app group. */
@RunWith(RobolectricTestRunner::class)
@Config(application = VersionPreferenceFragmentTest.App::class)
class VersionPreferenceFragmentTest {

    /** The app's base Application, without the component-injected start. */
    class App : com.velrotor.reader.Application() {
        /**
         * super.onCreate is not called, so none of the base Application's own start runs.
         */
        override fun onCreate() {
            // Sets the private static field instance by reflection; set(null, …) addresses a
            // static field.
            com.velrotor.reader.Application::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, this)
            AppConfig.load(this)
        }
        /**
         * Empty, so no auth provider is registered for this app.
         */
        override fun registerAuthProvider() {}
    }

    /** Until the app's component lands, this activity's fragment component injects the version fragment (it has no members). */
    class HostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
        /**
         * The fragment argument is ignored, and each build returns a component whose injector does
         * nothing.
         */
        override fun generatedComponent(): Any = FragmentComponentBuilderEntryPoint {
            object : FragmentComponentBuilder {
                override fun fragment(fragment: androidx.fragment.app.Fragment) = this
                override fun build(): FragmentComponent = object : FragmentComponent, VersionPreferenceFragment_GeneratedInjector {
                    override fun injectVersionPreferenceFragment(versionPreferenceFragment: VersionPreferenceFragment) {}
                }
            }
        }
    }

    @Test
    fun `the version screen shows the app's version name and code`() {
        // Typed as App because the Config annotation installs it as the test application.
        val app = ApplicationProvider.getApplicationContext<App>()
        val vlResources = VolatileResources(app)
        ContextHolder.instance = ContextHolder(app, AppResources(app, vlResources), vlResources)
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        // Applied before the fragment is added, so its views inflate under the app theme.
        activity.setTheme(com.velrotor.reader.R.style.AppTheme)
        val fragment = VersionPreferenceFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // The whole text is compared, so changing the app's version values or how the fragment
        // joins them changes this expected string.
        assertEquals("7.14.0 (2012312432), 3.21.04-examplepaper", fragment.view!!.findViewById<TextView>(dk.velrotor.news_modules.R.id.version).text.toString())
    }
}
