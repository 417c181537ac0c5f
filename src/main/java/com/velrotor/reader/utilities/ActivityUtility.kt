package com.velrotor.reader.utilities

import android.content.Intent
import android.os.Bundle

object ActivityUtility {
    /** A flag from the saved state, else from the starting intent, else the default. */
    fun get(intent: Intent?, savedInstanceState: Bundle?, key: String, defaultValue: Boolean): Boolean =
        savedInstanceState?.takeIf { it.containsKey(key) }?.getBoolean(key, defaultValue) ?: intent?.getBooleanExtra(key, defaultValue) ?: defaultValue
}
