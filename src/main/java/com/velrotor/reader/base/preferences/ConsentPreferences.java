/*
 * Stores the consent record in the reader's preferences through ReaderPreferenceUtilities, with
 * each getter and setter pair sharing one key, behind a stateless singleton.
 */
package com.velrotor.reader.base.preferences;

/**
 * What the user was shown when giving consent: the dialog's texts, the consent groups and links of
 * the configuration (as JSON), and the date it was shown.
 */
public class ConsentPreferences {

    private static final String CONSENT_DIALOG_TEXT = "consent_dialog_text";
    private static final String CONSENT_GROUP_DATA = "consent_group_data";
    private static final String CONSENT_LINK_DATA = "consent_link_data";
    private static final String CONSENT_DATE_SHOWN = "consent_date_shown";

    private static final ConsentPreferences INSTANCE = new ConsentPreferences();

    public static ConsentPreferences instance() {
        return INSTANCE;
    }

    /**
     * Returns the empty string while no text has been stored, and getConsentDateShown does the
     * same.
     */
    public String getConsentDialogText() {
        return ReaderPreferenceUtilities.getPreferencesString(CONSENT_DIALOG_TEXT, "");
    }

    public void setConsentDialogText(String text) {
        ReaderPreferenceUtilities.setPreferenceValue(CONSENT_DIALOG_TEXT, text);
    }

    /**
     * Unlike the texts, this returns null while nothing was stored, so a caller can tell JSON that
     * was never stored from JSON that was stored. getConsentLinkData behaves the same way.
     */
    public String getConsentGroupData() {
        return ReaderPreferenceUtilities.getPreferencesString(CONSENT_GROUP_DATA, null);
    }

    public void setConsentGroupData(String json) {
        ReaderPreferenceUtilities.setPreferenceValue(CONSENT_GROUP_DATA, json);
    }

    public String getConsentLinkData() {
        return ReaderPreferenceUtilities.getPreferencesString(CONSENT_LINK_DATA, null);
    }

    public void setConsentLinkData(String json) {
        ReaderPreferenceUtilities.setPreferenceValue(CONSENT_LINK_DATA, json);
    }

    public String getConsentDateShown() {
        return ReaderPreferenceUtilities.getPreferencesString(CONSENT_DATE_SHOWN, "");
    }

    /**
     * Stores the date as a string in whatever format the caller gives, because nothing here parses
     * it.
     */
    public void setConsentDateShown(String date) {
        ReaderPreferenceUtilities.setPreferenceValue(CONSENT_DATE_SHOWN, date);
    }
}
