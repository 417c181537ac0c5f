/*
 * Builds the settings screen. It inflates root_preferences into the app preferences file, then
 * passes the screen, shared preferences and this fragment to six settings-group classes that set
 * up their own sections. The AuthenticateManager arrives through a companion field that
 * `newInstance` sets before the fragment is created.
 */
package dk.velrotor.news_modules.ui.settings

import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen

import com.velrotor.reader.R
import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.authenticate.AuthenticateManager
import com.velrotor.reader.base.preferences.ReaderPreferences

import dk.velrotor.news_modules.ui.settings.group.DownloadSettings
import dk.velrotor.news_modules.ui.settings.group.NetworkSettings
import dk.velrotor.news_modules.ui.settings.group.NotificationSettings
import dk.velrotor.news_modules.ui.settings.group.OtherInformationSettings
import dk.velrotor.news_modules.ui.settings.group.PrivacySettings
import dk.velrotor.news_modules.ui.settings.group.StorageSettings

class SettingsPreferenceFragment() : PreferenceFragmentCompat() {

    /**
     * Resolves to "PreferenceFragmentCompat", the superclass name, not this class's name.
     */
    private val TAG = PreferenceFragmentCompat::class.java.simpleName

    /**
     * Root screen kept after inflation and handed to the groups that take it.
     */
    private var settingPage: PreferenceScreen? = null

    companion object {
        /**
         * Shared by every instance; each newInstance call overwrites it. If it is read before any
         * newInstance call, it throws, and the catch in onCreatePreferences logs that.
         */
        private lateinit var authenticateManager: AuthenticateManager


        fun newInstance(authenticateManager: AuthenticateManager): SettingsPreferenceFragment {
            Companion.authenticateManager = authenticateManager
            return SettingsPreferenceFragment()
        }

    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The hierarchy is inflated before any settings group is built. Its values are stored in
        // the preferences file the groups and the rest of the app read.
        preferenceManager.sharedPreferencesName = ReaderPreferences.APP_PREFERENCES_NAME
        setPreferencesFromResource(R.xml.root_preferences, rootKey)
        settingPage = preferenceScreen
        try {
            val appResources = ContextHolder.getInstance().appResources
            // Opened by this literal name; if the fragment has no context, the result is null and
            // no group is built.
            val preferences = context?.getSharedPreferences("reader_preferences", Context.MODE_PRIVATE)
            preferences?.let { prefs ->
                NetworkSettings(
                    appResources,
                    prefs,
                    settingPage,
                    this
                )
                StorageSettings( activity, appResources, prefs, this)
                DownloadSettings( appResources, context, prefs, settingPage, this)
                NotificationSettings( appResources, prefs, settingPage, this)
                PrivacySettings( appResources, settingPage, this)
                // Gets the child fragment manager and this container id, so it can place fragments
                // inside the settings container.
                OtherInformationSettings(
                    authenticateManager,
                    appResources,
                    activity,
                    context,
                    childFragmentManager,
                    dk.velrotor.news_modules.R.id.settings_preferences_fragment,
                    this
                )
            }
        } catch (e: Exception) {
            // The first exception stops construction of all later groups; the inflated XML screen
            // still shows.
            Log.e(TAG, "onCreatePreferences: ", e)
        }
    }

}
