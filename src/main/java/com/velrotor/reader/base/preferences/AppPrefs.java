package com.velrotor.reader.base.preferences;

/**
 * The app-wide switches: tracking consent, the GDPR dialog, and downloading on a mobile network.
 * The keys are those of the settings screens, so both read the same values.
 */
public class AppPrefs {

    private static final String TRACKING_ENABLED = "com.velrotor.reader.google_analytics_enabled";
    private static final String HAVE_SEEN_GDPR_DIALOG = "have_seen_gdpr_dialog";

    private static final AppPrefs INSTANCE = new AppPrefs();

    public static AppPrefs instance() {
        return INSTANCE;
    }

    /** Off until the user consents. */
    public boolean getTrackingEnabled() {
        return ReaderPreferenceUtilities.getPreferenceBoolean(TRACKING_ENABLED, false);
    }

    public void setTrackingEnabled(boolean enabled) {
        ReaderPreferenceUtilities.setPreferenceValue(TRACKING_ENABLED, enabled);
    }

    public boolean getHaveSeenGDPRDialog() {
        return ReaderPreferenceUtilities.getPreferenceBoolean(HAVE_SEEN_GDPR_DIALOG, false);
    }

    public void setHaveSeenGDPRDialog(boolean seen) {
        ReaderPreferenceUtilities.setPreferenceValue(HAVE_SEEN_GDPR_DIALOG, seen);
    }

    public boolean getDownloadOnMobileNetwork() {
        return ReaderPreferenceUtilities.getPreferenceBoolean(ReaderPreferences.DOWNLOAD_ON_MOBILE_NETWORK, false);
    }

    public void setDownloadOnMobileNetwork(boolean download) {
        ReaderPreferenceUtilities.setPreferenceValue(ReaderPreferences.DOWNLOAD_ON_MOBILE_NETWORK, download);
    }

    /** Whether to ask before a download on a mobile network; on until the user turns it off. */
    public boolean getAskToDownloadOnMobileNetwork() {
        return ReaderPreferenceUtilities.getPreferenceBoolean(ReaderPreferences.SEE_MOBILE_NETWORK_DIALOG, true);
    }
}
