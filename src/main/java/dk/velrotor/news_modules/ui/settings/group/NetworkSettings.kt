/*
 * Sets up the network group, which holds a "download on mobile network" checkbox and a checkbox
 * for showing the mobile-network confirmation dialog. After the titles are set, the behaviour
 * depends on the current connection type. On mobile data or Wi-Fi, both checkboxes are restored
 * from preferences and get change listeners. When the type is unknown, the whole group is removed.
 * The two boxes are linked: turning mobile download on disables the confirmation box and shows it
 * unchecked, and turning it off re-enables it with its stored value.
 */
package dk.velrotor.news_modules.ui.settings.group

import android.content.SharedPreferences

import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen

import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.utils.NetworksUtility
import com.velrotor.reader.base.utils.TypeInternetConnection

import dk.velrotor.news_modules.R
import dk.velrotor.news_modules.ui.settings.stylePreference.CustomCheckBoxPreference
import dk.velrotor.news_modules.ui.settings.stylePreference.CustomPreferenceCategory

class NetworkSettings(private val resources: AppResources,
                      private val mSharedPreferences: SharedPreferences,
                      private val settingPage: PreferenceScreen?,
                      pref: PreferenceFragmentCompat) {

    private val groupPreference = pref.findPreference("network_category") as CustomPreferenceCategory?
    private val mobileNetwork = pref.findPreference("download_on_mobile_network") as CustomCheckBoxPreference?
    private val mobileNetworkConfirmation = pref.findPreference("see_mobile_network_dialog") as CustomCheckBoxPreference?


    init {
        buildSettingsFields()

        setupMobileNetworkSettings()
    }

    private fun buildSettingsFields() {
        groupPreference?.title = resources.getString(R.string.network_preferences)

        mobileNetwork?.title = resources.getString(R.string.use_mobile_network)
        mobileNetwork?.summary = resources.getString(R.string.use_mobile_network_summary)
        mobileNetworkConfirmation?.title = resources.getString(R.string.show_mobile_dialog)
        mobileNetworkConfirmation?.summary = resources.getString(R.string.show_mobile_dialog_summary)
    }

    private fun setupMobileNetworkSettings() {
        // The connection type is read once, when the object is built, so the group's presence
        // reflects the network state at that moment.
        when (NetworksUtility.getConnectionTypeAvailableTerminal()) {
            TypeInternetConnection.TYPE_MOBILE_DATA,
            TypeInternetConnection.TYPE_WIFI -> {
                // Mobile download defaults to off when the key has never been written.
                val downloadOnMobile = mSharedPreferences.getBoolean("download_on_mobile_network", false)
                mobileNetwork?.isChecked = downloadOnMobile

                // The link is applied once with the stored value; for example, a stored true
                // leaves the confirmation box disabled and unchecked from the start.
                setupSeeMobileNetworkDialogPreference(downloadOnMobile)


                mobileNetworkConfirmation?.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
                    // Returning false tells the preference library not to apply the change itself,
                    // so the new value is written to preferences and set on the checkbox here by
                    // hand.
                    override fun onPreferenceChange(preference: Preference?, o: Any?): Boolean {
                        val editor = mSharedPreferences.edit()
                        editor.putBoolean("see_mobile_network_dialog", o as Boolean)
                        editor.apply()
                        (preference as CheckBoxPreference).isChecked = o
                        return false
                    }
                }


                // This follows the same pattern as the confirmation listener, but it also re-runs
                // the link so the confirmation box follows the new mobile-download value at once.
                mobileNetwork?.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
                    override fun onPreferenceChange(preference: Preference?, o: Any?): Boolean {
                        val editor = mSharedPreferences.edit()
                        editor.putBoolean("download_on_mobile_network", o as Boolean)
                        editor.apply()
                        (preference as CheckBoxPreference).isChecked = o

                        // For example, checking mobile download disables the confirmation box and
                        // clears it. Unchecking re-enables it and shows its stored value, which is
                        // true if it was never saved.
                        setupSeeMobileNetworkDialogPreference(o)
                        return false
                    }
                }
            }
            TypeInternetConnection.TYPE_INTERNET_UNKNOWN -> {
                settingPage?.removePreference(groupPreference)
            }
        }
    }

    /**
     * This is the single place that decides the confirmation box's enabled and checked state from
     * the mobile-download value. It is used both at setup and after each change.
     */
    private fun setupSeeMobileNetworkDialogPreference(isDownloadOnMobileChecked: Boolean) {
        if (isDownloadOnMobileChecked) {
            mobileNetworkConfirmation?.isEnabled = false
            mobileNetworkConfirmation?.isChecked = false
        } else {
            mobileNetworkConfirmation?.isEnabled = true
            // The dialog preference defaults to shown (true) when it has never been stored.
            mobileNetworkConfirmation?.isChecked = mSharedPreferences.getBoolean("see_mobile_network_dialog", true)
        }
    }


}
