/*
 * Builds the app's root preference screen in GroupsFragment and wires three settings groups to it,
 * all over one shared preferences file. Each test clicks a preference and checks where the change
 * lands. The places checked are AppPrefs for mobile-network downloads, the enabled state of a
 * dependent checkbox, the absence of the statistics switch, and the JobScheduler with the stored
 * flag for auto download. setUp adds a fresh fragment to a plain FragmentActivity before each
 * test.
 */
package dk.velrotor.news_modules.ui.settings

import android.app.Application
import android.app.job.JobScheduler
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.test.core.app.ApplicationProvider
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.preferences.AppPrefs
import com.velrotor.reader.base.preferences.ReaderPreferences
import com.velrotor.reader.base.utils.VolatileResources
import dk.velrotor.news_modules.ui.settings.group.DownloadSettings
import dk.velrotor.news_modules.ui.settings.group.NetworkSettings
import dk.velrotor.news_modules.ui.settings.group.PrivacySettings
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The settings groups on the app's settings screen: a change lands where the app reads it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsGroupsTest {

    /** The settings screen as SettingsPreferenceFragment builds it, with the groups that run now. */
    class GroupsFragment : PreferenceFragmentCompat() {
        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // The preference manager writes into the same file the groups are given below, so
            // clicks and the app's readers see one store.
            preferenceManager.sharedPreferencesName = ReaderPreferences.APP_PREFERENCES_NAME
            setPreferencesFromResource(com.velrotor.reader.R.xml.root_preferences, rootKey)
            // Mode 0 is Context.MODE_PRIVATE.
            val prefs = requireContext().getSharedPreferences(ReaderPreferences.APP_PREFERENCES_NAME, 0)
            // The groups take the screen already inflated from root_preferences, so they are built
            // after setPreferencesFromResource.
            NetworkSettings(ContextHolder.instance.appResources, prefs, preferenceScreen, this)
            PrivacySettings(ContextHolder.instance.appResources, preferenceScreen, this)
            DownloadSettings(ContextHolder.instance.appResources, requireContext(), prefs, preferenceScreen, this)
        }
    }

    private lateinit var fragment: GroupsFragment

    /**
     * Throws if the key is not on the screen, so a missing preference fails the test at the
     * lookup.
     */
    private fun checkBox(key: String) = fragment.findPreference<CheckBoxPreference>(key)!!

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val vlResources = VolatileResources(app)
        // Set before the fragment is added, since onCreatePreferences reads appResources from it.
        ContextHolder.instance = ContextHolder(app, AppResources(app, vlResources), vlResources)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fragment = GroupsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    @Test
    fun `downloading on mobile data is stored where downloads read it and greys out the question`() {
        // Starts false, so the effect of the click below is visible.
        assertFalse(AppPrefs.instance().downloadOnMobileNetwork)

        checkBox("download_on_mobile_network").performClick()

        assertTrue(AppPrefs.instance().downloadOnMobileNetwork)
        assertTrue(checkBox("download_on_mobile_network").isChecked)
        // With mobile-network downloads allowed, the question about mobile data is disabled.
        assertFalse(checkBox("see_mobile_network_dialog").isEnabled)
    }

    @Test
    fun `the statistics switch is left out when the consent dialog asks instead`() {
        assertNull(fragment.findPreference<CheckBoxPreference>("com.velrotor.reader.google_analytics_enabled"))
    }

    @Test
    fun `the auto download switch schedules the daily job and cancels it`() {
        val scheduler = ApplicationProvider.getApplicationContext<Application>().getSystemService(JobScheduler::class.java)
        val prefs = fragment.requireContext().getSharedPreferences(ReaderPreferences.APP_PREFERENCES_NAME, 0)

        checkBox("com.velrotor.reader.use_auto_download").performClick()
        // The first click turns auto download on: at least one job is pending, and the key reads
        // true where a missing key would read false.
        assertTrue(scheduler.allPendingJobs.isNotEmpty())
        assertTrue(prefs.getBoolean("com.velrotor.reader.use_auto_download", false))

        // A second click turns it off again; with true as the default in getBoolean, only a stored
        // false passes.
        checkBox("com.velrotor.reader.use_auto_download").performClick()
        assertTrue(scheduler.allPendingJobs.isEmpty())
        assertFalse(prefs.getBoolean("com.velrotor.reader.use_auto_download", true))
    }
}
