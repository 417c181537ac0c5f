package com.velrotor.reader.receivers

import com.velrotor.reader.R
import com.velrotor.reader.base.network.URLHelper
import com.velrotor.reader.base.preferences.ReaderPreferenceUtilities
import com.velrotor.reader.base.preferences.ReaderPreferences
import com.velrotor.reader.base.utils.Logging
import com.velrotor.reader.base.utils.Replace

/**
 * Push registration: the device's registration id (kept in the preferences) is sent to the push
 * server with the titles the reader follows ("push_titles"), or withdrawn.
 */
object CloudMessagingUtilities {
    const val REGISTRATION_ID = "com.velrotor.reader.push_registration_id"

    fun getRegistrationId(): String = ReaderPreferenceUtilities.getPreferencesString(REGISTRATION_ID, "")

    fun register() {
        ReaderPreferenceUtilities.setPreferenceValue(ReaderPreferences.GOOGLE_CLOUD_MESSAGING_CATEGORY, true)
        getRegistrationId().takeIf { it.isNotEmpty() }?.let { Thread { sendRegisterNotification(it) }.start() }
    }

    fun unregister() {
        ReaderPreferenceUtilities.setPreferenceValue(ReaderPreferences.GOOGLE_CLOUD_MESSAGING_CATEGORY, false)
        getRegistrationId().takeIf { it.isNotEmpty() }?.let { Thread { sendRegisterNotification(it) }.start() }
    }

    /** Blocking. Sends the registration with the followed titles, or none when push is switched off; false when the server refused or is unreachable. */
    fun sendRegisterNotification(registrationId: String): Boolean {
        val enabled = ReaderPreferenceUtilities.getPreferenceBoolean(ReaderPreferences.GOOGLE_CLOUD_MESSAGING_CATEGORY, true)
        val url = URLHelper.enrichUrl(Replace.`in`(R.string.url_push_register).replace("TOKEN", registrationId)
            .replace("TITLES", if (enabled) ReaderPreferenceUtilities.getPreferencesString(ReaderPreferences.PUSH_TITLES, "") else "")).format().toString()
        return runCatching { URLHelper.getHttpResponse(url).use { it.isSuccessful } }
            .onFailure { Logging.debug(this, "push registration not sent: $it") }.getOrDefault(false)
    }
}
