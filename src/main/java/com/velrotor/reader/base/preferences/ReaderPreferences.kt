/*
 * Collects string constants that name preference entries, preference-screen categories and items,
 * and a few stored values. The object holds no state and has no methods. Each constant is a
 * compile-time string that Kotlin inlines into the code that reads it. Some strings carry the
 * package prefix and others are bare, so the exact string, not the constant's name, identifies
 * each entry.
 */
package com.velrotor.reader.base.preferences

object ReaderPreferences {
    const val CATALOG_READ_KEY = "catalog_read_key"
    const val PRIVACY_POLICY = "privacy_policy"
    const val APP_PREFERENCES_NAME = "reader_preferences"
    /**
     * The string, not the constant name, is what a lookup matches, so the string must stay
     * unchanged if the name is ever edited.
     */
    const val FULL_RSS_XML_LAST_DOWNLOADED_LEY = "com.velrotor.reader.full_rss_xml_last_downloaded_key"
    const val LATEST_LAUNCHED_VERSION_CODE = "latest_launched_version_code"
    const val LATEST_TRACKED_VERSION_CODE = "latest_tracked_version_code"

    /**
     * From here on, package-prefixed strings and bare ones are mixed, and any lookup matches the
     * exact text, prefix included.
     */
    const val NETWORK_CATEGORY = "network_category"
    const val SELECTED_TAB_INDEX = "com.velrotor.reader.selected_tab_index"
    const val SELECTED_KIOSK_ID = "com.velrotor.reader.selected_kiosk_id"
    const val SELECTED_REGION_ID = "com.velrotor.reader.selected_region_id"
    const val DEFAULT_CUSTOMER_PREFIX_KEY = "com.velrotor.reader.default_customer_prefix"
    const val DEFAULT_FOLDER_ID_KEY = "com.velrotor.reader.default_folder_id"
    const val GOOGLE_CLOUD_MESSAGING_ENABLED = "com.velrotor.reader.google_cloud_messaging_enabled"
    const val GOOGLE_CLOUD_MESSAGING_CATEGORY = "com.velrotor.reader.google_push_messaging"
    const val AUTO_DOWNLOAD_CATEGORY = "use_auto_download_category"
    const val AUTO_DOWNLOAD_PREFERENCE = "com.velrotor.reader.use_auto_download"
    const val DOWNLOAD_ON_MOBILE_NETWORK = "download_on_mobile_network"
    const val TRACKING_CATEGORY = "tracking_category"
    const val TRACKING_WARNING_SHOWN = "com.velrotor.reader.tracking_message_shown"
    const val PUSH_CATEGORIES = "push_categories"
    const val PUSH_TITLES = "push_titles"
    const val APP_CATEGORY = "com.velrotor.reader.app"
    const val APP_SUMMARY_ID = "app_summary"
    const val SEE_MOBILE_NETWORK_DIALOG = "see_mobile_network_dialog"

    const val CONFIGURATION = "configuration"
    const val PREFERENCE_SCREEN = "preference_screen"
    const val HAS_DEMO_CATALOG_BEEN_DOWNLOADED = "has_demo_catalog_been_downloaded"
    const val OPEN_SOURCE_LICENSES_ID = "open_source_licenses"
    const val STORAGE_CATEGORY = "storage_category"
    const val STORAGE_LOCATION = "storage_location"
    /**
     * Unlike the lower-case entries around them, these three strings are upper case, and
     * comparisons against them are case-sensitive: "external" would not equal EXTERNAL_STORAGE.
     */
    const val EXTERNAL_STORAGE = "EXTERNAL"
    const val INTERNAL_STORAGE = "INTERNAL"
    const val SD_CARD_STORAGE = "SD_CARD"
    const val AUTO_DELETE = "auto_delete"
    const val PREF_UNIQUE_ID = "preference_unique_id"
    const val DONE_MOVING_FILES_TO_CURRENT_STORAGE_LOCATION = "done_moving_files"
    const val SIGN_OUT = "sign_out"
    const val AUTO_DOWNLOAD_SUGGESTION_MANUAL_DOWNLOAD_COUNT = "auto_download_manual_count"
    const val AUTO_DELETE_SUGGESTION_SHOWN = "auto_delete_suggestion_message_shown"
    const val AUTO_DELETE_SUGGESTION_DISPLAY_MESSAGE = "auto_delete_suggestion_display_message"
    /**
     * Here the string is identical to the constant name in upper case, unlike the other entries.
     */
    const val SELECTED_CUSTOMER = "SELECTED_CUSTOMER"
    const val SPEAK_BUTTON_SHOWN_LAST_TIME = "speak_button_shown_last_time"
}
