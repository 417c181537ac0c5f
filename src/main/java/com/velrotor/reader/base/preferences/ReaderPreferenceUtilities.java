package com.velrotor.reader.base.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrotor.reader.base.ContextHolder;

/**
 * Static access to the app's preferences file ("reader_preferences"), the one the settings screens
 * edit. The set methods write synchronously; the apply methods write in the background.
 */
public final class ReaderPreferenceUtilities {

    private ReaderPreferenceUtilities() {
    }

    static SharedPreferences getPreferences() {
        return ContextHolder.Companion.getInstance().context
                .getSharedPreferences(ReaderPreferences.APP_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getPreferenceBoolean(String key) {
        return getPreferenceBoolean(key, false);
    }

    public static boolean getPreferenceBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static int getPreferencesInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static String getPreferencesString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    /** A null value removes the key. */
    public static void setPreferenceValue(String key, String value) {
        getPreferences().edit().putString(key, value).commit();
    }

    public static void setPreferenceValue(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).commit();
    }

    public static void applyPreferenceValue(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }
}
