package com.velrotor.reader.base.utils;

import android.util.Log;

/**
 * The app's log for Java callers.
 */
public final class L {

    /** Verbose messages are logged only while this is on (the version screen turns it on). */
    public static boolean isVerboseLogging = false;

    private L() {
    }

    public static void v(String tag, String message) {
        if (isVerboseLogging) Log.v(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    /** Whether the app logs; it always does. */
    public static boolean isLog() {
        return true;
    }
}
