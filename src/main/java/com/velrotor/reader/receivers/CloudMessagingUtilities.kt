package com.velrotor.reader.receivers

import com.google.firebase.messaging.FirebaseMessaging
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

    /**
     * Asks Firebase Cloud Messaging for the device's token, keeps it and sends it. Without a set-up
     * Firebase app (no configuration) there is no token: logged, and nothing is sent.
     */
    fun register() {
        ReaderPreferenceUtilities.setPreferenceValue(ReaderPreferences.GOOGLE_CLOUD_MESSAGING_CATEGORY, true)
        runCatching {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                val token = if (task.isSuccessful) task.result else null
                if (token != null) {
                    ReaderPreferenceUtilities.setPreferenceValue(REGISTRATION_ID, token)
                    Thread { sendRegisterNotification(token) }.start()
                } else {
                    Logging.debug(this, "no push token: ${task.exception}")
                }
            }
        }.onFailure { Logging.debug(this, "push messaging unavailable: $it") }
    }

    /** Withdraws the registration from the push server, then deletes the token at Firebase. */
    fun unregister() {
        ReaderPreferenceUtilities.setPreferenceValue(ReaderPreferences.GOOGLE_CLOUD_MESSAGING_CATEGORY, false)
        val registrationId = getRegistrationId().takeIf { it.isNotEmpty() } ?: return
        Thread {
            sendRegisterNotification(registrationId)
            ReaderPreferenceUtilities.setPreferenceValue(REGISTRATION_ID, "")
            runCatching { FirebaseMessaging.getInstance().deleteToken() }.onFailure { Logging.debug(this, "push messaging unavailable: $it") }
        }.start()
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
