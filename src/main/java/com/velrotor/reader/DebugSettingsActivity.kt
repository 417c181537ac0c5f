package com.velrotor.reader

import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.velrotor.reader.base.preferences.ReaderPreferences
import com.velrotor.reader.base.utils.DebugPrefsUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * The debug preferences DebugPrefsUtil reads, in the app's preferences file: the sign-in provider
 * the app registers at start, and whether the debug menu shows.
 */
@AndroidEntryPoint
class DebugSettingsActivity : Hilt_DebugSettingsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.debug_settings_title)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, DebugSettingsFragment()).commit()
        }
    }

    class DebugSettingsFragment : PreferenceFragmentCompat() {

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            preferenceManager.sharedPreferencesName = ReaderPreferences.APP_PREFERENCES_NAME
            val context = preferenceManager.context
            preferenceScreen = preferenceManager.createPreferenceScreen(context).apply {
                addPreference(ListPreference(context).apply {
                    // The keys and values DebugPrefsUtil reads.
                    key = DebugPrefsUtil.AUTH_PROVIDER
                    setTitle(R.string.debug_auth_provider)
                    entries = arrayOf("DEFAULT", "VELROTOR")
                    entryValues = entries
                    setDefaultValue("DEFAULT")
                    summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
                })
                addPreference(SwitchPreferenceCompat(context).apply {
                    key = DebugPrefsUtil.SHOW_DEBUG_MENU
                    setTitle(R.string.debug_show_debug_menu)
                })
            }
        }
    }
}
