package com.velrotor.reader.base.utils;

import com.velrotor.reader.base.preferences.ReaderPreferenceUtilities;

/**
 * The settings of the hidden debug screens: which sign-in provider the app registers at start, and
 * whether the debug menu has been unlocked.
 */
public final class DebugPrefsUtil {

    public static final String AUTH_PROVIDER = "debug_auth_provider";
    public static final String SHOW_DEBUG_MENU = "debug_show_debug_menu";

    private DebugPrefsUtil() {
    }

    /** "DEFAULT" until the debug screen picks another provider. */
    public static String getAuthProvider() {
        return ReaderPreferenceUtilities.getPreferencesString(AUTH_PROVIDER, "DEFAULT");
    }

    public static boolean getShowDebugMenu() {
        return ReaderPreferenceUtilities.getPreferenceBoolean(SHOW_DEBUG_MENU);
    }

    public static void setShowDebugMenu(boolean show) {
        ReaderPreferenceUtilities.setPreferenceValue(SHOW_DEBUG_MENU, show);
    }
}
