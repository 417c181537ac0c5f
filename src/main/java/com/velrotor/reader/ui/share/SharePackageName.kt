/*
 * Keeps Android package names of sharing apps as compile-time string constants, reachable through
 * the companion object without an instance.
 */
package com.velrotor.reader.ui.share

class SharePackageName {
    companion object {
        const val FACEBOOK = "com.facebook.katana"
        const val TWITTER = "com.twitter.android"
        const val GOOGLE_PLUS = "com.google.android.apps.plus"
        const val SMS = "com.android.mms"
        const val LINKEDIN = "com.linkedin.android"
    }
}
