package com.velrotor.reader.base.utils

import android.util.Log

/**
 * The app's log, tagged by the calling object's class or by a given tag.
 */
object Logging {

    private fun tag(source: Any): String = source as? String ?: source.javaClass.simpleName

    fun debug(source: Any, message: String) {
        Log.d(tag(source), message)
    }

    fun error(source: Any, message: String) {
        Log.e(tag(source), message)
    }

    fun error(source: Any, message: String, throwable: Throwable) {
        Log.e(tag(source), message, throwable)
    }
}
