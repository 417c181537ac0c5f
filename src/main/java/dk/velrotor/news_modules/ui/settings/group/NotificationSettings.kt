/*
 * Sets up the push-messaging group, in which one checkbox controls registration with cloud
 * messaging. After the titles are set, the group is removed if either of two app flags hides the
 * option or disables cloud messaging. Otherwise the stored choice is restored, and registration is
 * made to match it right away. A change listener then registers or unregisters on each toggle and
 * stores the new value.
 */
package dk.velrotor.news_modules.ui.settings.group

import android.content.SharedPreferences

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen

import com.velrotor.reader.Application
import com.velrotor.reader.R
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.utils.ResourcesUtilities
import com.velrotor.reader.receivers.CloudMessagingUtilities

import dk.velrotor.news_modules.ui.settings.stylePreference.CustomCheckBoxPreference
import dk.velrotor.news_modules.ui.settings.stylePreference.CustomPreferenceCategory

class NotificationSettings(private val resources: AppResources,
                           private val mSharedPreferences: SharedPreferences,
                           private val settingPage: PreferenceScreen?,
                           pref: PreferenceFragmentCompat) {

    private val groupPreference = pref.findPreference("com.velrotor.reader.google_push_messaging") as CustomPreferenceCategory?
    private val notification = pref.findPreference("com.velrotor.reader.google_cloud_messaging_enabled") as CustomCheckBoxPreference?


    init {
        buildSettingsFields()

        setupGoogleCloudMessagingPreferences()
    }

    private fun buildSettingsFields() {
        groupPreference?.title = resources.getString(R.string.google_push_messaging)

        notification?.title = resources.getString(R.string.google_push_messaging_allow)
    }

    private fun setupGoogleCloudMessagingPreferences() {
        // Either flag alone is enough to drop the whole group and skip any register or unregister
        // call.
        val hideGoogleCloudMessagingOption = Application.getVR().getBoolean(R.bool.hide_google_cloud_messaging_option)
        val cloudMessagingDisabled = !Application.getVR().getBoolean(R.bool.use_cloud_messaging)
        if (hideGoogleCloudMessagingOption || cloudMessagingDisabled) {
            settingPage?.removePreference(groupPreference)
            return
        }
        // The summary text is built through `ResourcesUtilities` with the default publication
        // term, not from `resources` directly.
        notification!!.summary = ResourcesUtilities.getStringWithDefaultPublicationTerm(R.string.google_push_messaging_summary)
        // The state is kept under the category's key, not the checkbox's key. The default comes
        // from `resources` when nothing has been stored yet.
        val googlePushMessagingEnabled = mSharedPreferences.getBoolean("com.velrotor.reader.google_push_messaging", resources.getBoolean(R.bool.google_cloud_messaging_default_value))
        notification.isChecked = googlePushMessagingEnabled
        // Each time this class is built with the group shown, the cloud-messaging registration is
        // brought in line with the stored choice, even if the user changes nothing.
        if (googlePushMessagingEnabled) {
            CloudMessagingUtilities.register()
        } else {
            CloudMessagingUtilities.unregister()
        }

        notification.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
            override fun onPreferenceChange(preference: Preference?,
                                                      o: Any?): Boolean {
                val isChecked = o as Boolean
                if (isChecked) {
                    CloudMessagingUtilities.register()
                } else {
                    CloudMessagingUtilities.unregister()
                }
                val editor = mSharedPreferences.edit()
                editor.putBoolean("com.velrotor.reader.google_push_messaging", isChecked)
                editor.apply()
                // Returning true lets the library apply the new checked state to the checkbox
                // itself.
                return true
            }
        }
    }




}
