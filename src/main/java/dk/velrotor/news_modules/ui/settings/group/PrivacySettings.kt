/*
 * Sets up the tracking consent group of the settings screen. It finds the category and checkbox by
 * key, sets their text, and then either removes the whole category or binds the checkbox to
 * AppPrefs.trackingEnabled. Unchecking disables and clears every tracker, and checking it rebuilds
 * them.
 */
package dk.velrotor.news_modules.ui.settings.group

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen

import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.preferences.AppPrefs
import com.velrotor.reader.base.tracking.TrackingUtilities

import dk.velrotor.news_modules.R
import dk.velrotor.news_modules.ui.settings.stylePreference.CustomCheckBoxPreference
import dk.velrotor.news_modules.ui.settings.stylePreference.CustomPreferenceCategory

class PrivacySettings(private val resources: AppResources, private val settingPage: PreferenceScreen?, pref: PreferenceFragmentCompat) {

    /* Settings Privacy */
    private var groupSettings: CustomPreferenceCategory? = null
    private var trackingEnabled: CustomCheckBoxPreference? = null

    init {
        groupSettings = pref.findPreference("tracking_category")
        trackingEnabled =
            pref.findPreference("com.velrotor.reader.google_analytics_enabled")

        buildSettingsFields()
        setupTrackingEnabledPreferences()
    }

    private fun buildSettingsFields() {
        groupSettings?.title = resources.getString(R.string.google_analytics)
        trackingEnabled?.title = resources.getString(R.string.google_analytics_tracking)
        trackingEnabled?.summary = resources.getString(R.string.google_analytics_tracking_summary)
    }

    private fun setupTrackingEnabledPreferences() {
        // Either flag alone removes the group; for example, hide_tracking_option false with
        // show_gdpr3_consent_dialog true still removes it, and no listener is attached.
        if (resources.getBoolean(com.velrotor.reader.R.bool.hide_tracking_option) || resources.getBoolean(com.velrotor.reader.R.bool.show_gdpr3_consent_dialog)) {
            settingPage?.removePreference(groupSettings)
            return
        }
        val appPrefs = AppPrefs.instance()
        // The checkbox state comes from AppPrefs, so it follows the stored flag and not the
        // preference's own saved value.
        trackingEnabled?.isChecked = appPrefs.trackingEnabled
        trackingEnabled?.onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, newValue ->
                appPrefs.trackingEnabled = newValue as Boolean
                when (newValue) {
                    false -> {
                        // Each tracker is disabled before the registry is cleared, so none keeps
                        // sending once it is dropped.
                        for (tracker in TrackingUtilities.getTrackers()) {
                            tracker.enableTracking(false)
                        }
                        TrackingUtilities.clear()
                    }
                    true -> {
                        // Trackers are rebuilt with the preference's context; if that is null,
                        // only the stored flag changes.
                        trackingEnabled?.context?.let { context -> TrackingUtilities.setupTrackers(context) }
                    }
                }
                // Returning true accepts the change so the checkbox keeps its new checked state.
                true
            }
    }
}
