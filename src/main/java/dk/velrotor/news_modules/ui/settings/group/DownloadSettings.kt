/*
 * Sets up the auto-download group of a settings screen. The constructor looks up a category and a
 * checkbox from the fragment, and `init` first sets their texts. If the app flag is off, it then
 * removes the category. Otherwise it restores the checkbox from shared preferences and attaches a
 * click listener. On each click the listener schedules or cancels the background download and
 * writes the checkbox state back under the same key it was read from.
 */
package dk.velrotor.news_modules.ui.settings.group

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen

import com.velrotor.reader.Application
import com.velrotor.reader.R
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.network.AutoDownloadReceiver
import com.velrotor.reader.base.network.DownloadJobService

import dk.velrotor.news_modules.ui.settings.stylePreference.CustomPreferenceCategory

class DownloadSettings(private val resources: AppResources,
                       private val context: Context?,
                       private val mSharedPreferences: SharedPreferences,
                       private val settingPage: PreferenceScreen?,
                       pref: PreferenceFragmentCompat) {

    /**
     * Both lookups happen once, at construction. Either one is null if its key is not in the
     * fragment's hierarchy, which is why every later use is null-guarded.
     */
    private val groupPreference = pref.findPreference("use_auto_download_category") as CustomPreferenceCategory?
    private val autoDownload = pref.findPreference("com.velrotor.reader.use_auto_download") as CheckBoxPreference?


    init {
        // Titles are assigned before the flag check, so they are set even on a category that is
        // removed right after.
        buildSettingsFields()
        setupAutoDownloadPreferences()
    }

    private fun buildSettingsFields() {
        groupPreference?.title = resources.getString(R.string.auto_download_preferences)

        autoDownload?.title = resources.getString(R.string.use_auto_download)
        autoDownload?.summary = resources.getString(R.string.use_auto_download_summary, resources.getString(R.string.papers))
    }

    private fun setupAutoDownloadPreferences() {
        // With no category found, the checkbox keeps its default state and gets no listener.
        groupPreference ?: return
        // This flag is read through `Application.getVR()` rather than the injected `resources`.
        if (!Application.getVR().getBoolean(R.bool.auto_download_enable)) {
            settingPage?.removePreference(groupPreference)
            return
        }
        // The default only matters while the key has never been written; for example, with a
        // default of true, a first visit shows the box checked.
        val defaultValue = resources.getBoolean(R.bool.auto_download_default_value)
        val isAutoDownloadChecked = mSharedPreferences.getBoolean("com.velrotor.reader.use_auto_download", defaultValue)
        autoDownload?.isChecked = isAutoDownloadChecked

        autoDownload?.onPreferenceClickListener = object : Preference.OnPreferenceClickListener {

            override fun onPreferenceClick(preference: Preference?): Boolean {
                context?.let {
                    // By the time this listener runs, the checkbox has already toggled, so
                    // `isChecked` is the new state the user chose.
                    if (autoDownload != null && autoDownload.isChecked) {
                        // On SDK levels below Lollipop, only checking has a scheduling effect,
                        // through the alarm receiver; unchecking just saves the value.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            DownloadJobService.scheduleAutoDownloadJob(context)
                        } else {
                            AutoDownloadReceiver.configureAlarm(context)
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            DownloadJobService.cancelAutoDownloadJob(context)
                        }
                    }
                }

                // This runs even when `context` is null, so the choice is stored although nothing
                // was scheduled or cancelled.
                val editor = mSharedPreferences.edit()
                editor.putBoolean("com.velrotor.reader.use_auto_download", autoDownload!!.isChecked)
                editor.apply()
                return false
            }
        }
    }

}
