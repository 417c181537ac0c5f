/*
 * Reads and writes the user's values in the app preferences file through
 * ReaderPreferenceUtilities, one key per value. The setters commit synchronously, so a read right
 * after a set sees the new value. A null passed to a setter removes the key, and the getter then
 * returns its empty-string default.
 */
package com.velrotor.reader.base.utils;

import com.velrotor.reader.base.preferences.ReaderPreferenceUtilities;
import com.velrotor.reader.base.preferences.ReaderPreferences;

import java.util.UUID;

/**
 * The signed-in user as stored in the preferences: credentials, subscription number, voucher, and
 * this installation's device id. Missing values read as empty strings.
 */
public final class User {

    /**
     * Keys in the preferences file; renaming one leaves the values stored under the old key
     * unread.
     */
    private static final String USERNAME = "user_username";
    private static final String PASSWORD = "user_password";
    private static final String SUBSCRIPTION = "user_subscription";
    private static final String VOUCHER = "user_voucher";

    private User() {
    }

    public static void setCredentials(String username, String password) {
        ReaderPreferenceUtilities.setPreferenceValue(USERNAME, username);
        ReaderPreferenceUtilities.setPreferenceValue(PASSWORD, password);
    }

    public static String getUsername() {
        return ReaderPreferenceUtilities.getPreferencesString(USERNAME, "");
    }

    public static String getPassword() {
        return ReaderPreferenceUtilities.getPreferencesString(PASSWORD, "");
    }

    /**
     * An unset value reads as "", so it counts as missing here.
     */
    public static boolean hasCredentials() {
        return !getUsername().isEmpty() && !getPassword().isEmpty();
    }

    public static void setSubscription(String subscriptionNumber) {
        ReaderPreferenceUtilities.setPreferenceValue(SUBSCRIPTION, subscriptionNumber);
    }

    public static String getSubscription() {
        return ReaderPreferenceUtilities.getPreferencesString(SUBSCRIPTION, "");
    }

    public static void setVoucher(String voucher) {
        ReaderPreferenceUtilities.setPreferenceValue(VOUCHER, voucher);
    }

    public static String getVoucher() {
        return ReaderPreferenceUtilities.getPreferencesString(VOUCHER, "");
    }

    /** A random id made on first use and kept for this installation. */
    public static synchronized String getDeviceId() {
        // The null default tells a missing id apart from a stored one.
        String deviceId = ReaderPreferenceUtilities.getPreferencesString(ReaderPreferences.PREF_UNIQUE_ID, null);
        if (deviceId == null) {
            // The method is synchronized on the class, so two first calls on different threads
            // cannot each make and store a different id. The commit finishes before the lock is
            // released.
            deviceId = UUID.randomUUID().toString();
            ReaderPreferenceUtilities.setPreferenceValue(ReaderPreferences.PREF_UNIQUE_ID, deviceId);
        }
        return deviceId;
    }
}
