/*
 * Builds the "application" group of a settings screen from preferences already inflated in the
 * given fragment. The constructor looks up each entry by key, sets its title and summary from
 * AppResources, and then attaches the click handlers. Sign-out is kept only while User has
 * credentials. Confirming it logs out through AuthenticateManager and removes the entry. The
 * licenses entry shows a dialog through childFragmentManager, privacy policy opens a web page, and
 * the version entry swaps VersionPreferenceFragment into containerId on the activity's fragment
 * manager.
 */
package dk.velrotor.news_modules.ui.settings.group

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velrotor.reader.Application
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.authenticate.AuthenticateManager
import com.velrotor.reader.base.utils.L
import com.velrotor.reader.base.utils.User
import com.velrotor.reader.fragments.dialogs.OpenSourceLicensesDialog
import com.velrotor.reader.ui.WebActivity

import dk.velrotor.news_modules.R
import dk.velrotor.news_modules.ui.VersionPreferenceFragment
import dk.velrotor.news_modules.ui.settings.stylePreference.CustomPreference
import dk.velrotor.news_modules.ui.settings.stylePreference.CustomPreferenceCategory

class OtherInformationSettings(
    private val authenticateManager: AuthenticateManager,
    private val resources: AppResources,
    private val fragmentActivity: FragmentActivity?,
    private val context: Context?,
    private val childFragmentManager: FragmentManager,
    private val containerId: Int,
    pref: PreferenceFragmentCompat
) {
    /* Settings App Info */
    private var groupPreference: CustomPreferenceCategory?
    private var signOutPref: CustomPreference?
    private var openSourceLicenses: CustomPreference?
    private var privacyPolicy: CustomPreference?
    private var appSummaryID: CustomPreference?

    private val activity: Activity = fragmentActivity as Activity

    init {
        // The keys must match the inflated preference XML; a missing key leaves the field null,
        // and every later safe call then skips that entry.
        groupPreference = pref.findPreference("com.velrotor.reader.app")
        signOutPref = pref.findPreference("sign_out")
        openSourceLicenses = pref.findPreference("open_source_licenses")
        privacyPolicy = pref.findPreference("privacy_policy")
        appSummaryID = pref.findPreference("app_summary")
        buildSettingsFields()
        setupSignOut()
        setupOpenSourceLicenses()
        setupPrivacyPolicy()
        setupAppVersionInfo()
    }

    /**
     * Text is set at runtime, so it overwrites whatever title or summary the XML gave these
     * entries.
     */
    private fun buildSettingsFields() {
        groupPreference?.title =
            resources.getString(R.string.application)
        signOutPref?.title = resources.getString(R.string.sign_out)
        openSourceLicenses?.title = resources.getString(R.string.open_source_licenses_title)
        openSourceLicenses?.summary =
            resources.getString(R.string.open_source_licenses_description)
        privacyPolicy?.title = resources.getString(R.string.privacy_policy_title)
        privacyPolicy?.summary = resources.getString(R.string.privacy_policy_description)
        appSummaryID?.title = resources.getString(R.string.version_preferences)
        appSummaryID?.summary = resources.getString(R.string.push_to_see)
    }

    private fun setupSignOut() {
        // Without stored credentials the entry is removed and gets no listener.
        if (!User.hasCredentials()) {
            groupPreference?.removePreference(signOutPref)
            return
        }
        signOutPref?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                // With a null context a tap shows no dialog and only returns false.
                context?.let {
                    val alertDialogBuilder = MaterialAlertDialogBuilder(it, R.style.AlertDialogTheme)
                    alertDialogBuilder
                        .setTitle(R.string.sign_out)
                        .setMessage(R.string.sign_out_message)
                        .setCancelable(true)
                        .setPositiveButton(
                            R.string.sign_out
                        ) { di, _ ->
                            authenticateManager.logout(activity)
                            // After logout the credentials are gone, so the entry is removed to
                            // match the check in setupSignOut.
                            groupPreference?.removePreference(signOutPref)
                            di.cancel()
                        }
                        .setNegativeButton(R.string.cancel) { di, _ -> di.cancel() }
                    val alertDialog = alertDialogBuilder.create()
                    alertDialog.show()
                }
                // Returning false tells the Preference framework the click was not consumed, so
                // the preference's own default click handling still runs.
                return@OnPreferenceClickListener false
            }
    }

    private fun setupOpenSourceLicenses() {
        openSourceLicenses?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                OpenSourceLicensesDialog().show(
                    childFragmentManager,
                    "dialog_licenses"
                )
                return@OnPreferenceClickListener false
            }
    }

    private fun setupPrivacyPolicy() {
        // An empty privacy_policy_url resource removes the entry from the group.
        if (TextUtils.isEmpty(Application.getVR().getString(com.velrotor.reader.R.string.privacy_policy_url))) {
            privacyPolicy?.let { groupPreference?.removePreference(it) }
        }
        privacyPolicy?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                // The URL and title are read again from Application.getVR() on each tap, not
                // cached from construction.
                WebActivity.openWebActivity(
                    true,
                    fragmentActivity,
                    Application.getVR().getString(com.velrotor.reader.R.string.privacy_policy_url),
                    Application.getVR().getString(com.velrotor.reader.R.string.privacy_policy_title)
                )
                return@OnPreferenceClickListener false
            }
    }

    private fun setupAppVersionInfo() {
        appSummaryID?.onPreferenceClickListener =
            Preference.OnPreferenceClickListener {
                // Each call in the chain is null-safe, so nothing happens without an activity;
                // addToBackStack lets Back return to the settings screen.
                fragmentActivity?.supportFragmentManager
                    ?.beginTransaction()
                    ?.replace(containerId, VersionPreferenceFragment())
                    ?.addToBackStack(null)
                    ?.commit()
                // Verbose logging is switched on with every tap and stays on; nothing in this
                // class turns it off.
                L.isVerboseLogging = true
                return@OnPreferenceClickListener false
            }
    }
}
