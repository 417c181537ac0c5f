package com.velrotor.reader.utilities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

object ApplicationUtility {
    /** Opens the installed app with this id, or else its page in the app store. */
    fun openExternalApplication(activity: Activity, applicationId: String) {
        val launch = activity.packageManager.getLaunchIntentForPackage(applicationId)
        try {
            activity.startActivity(launch ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$applicationId")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$applicationId")))
        }
    }
}
