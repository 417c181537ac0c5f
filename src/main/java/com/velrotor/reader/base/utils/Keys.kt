/*
 * Holds compile-time constants shared between components: package-prefixed strings used as names
 * for passed values, plus one Int. Because const vals are inlined, senders and readers agree only
 * if both refer to the same constant.
 */
package com.velrotor.reader.base.utils

object Keys {

    const val WIDTH = "com.velrotor.reader.width"
    const val HEIGHT = "com.velrotor.reader.height"
    const val SOFTWARE_LAYER = "com.velrotor.reader.software_layer"
    const val TITLE = "com.velrotor.reader.title"
    const val PROVISIONAL = "com.velrotor.reader.provisional"
    const val CATALOG = "com.velrotor.reader.catalog"
    const val PAGE = "com.velrotor.reader.page"
    const val LINK = "com.velrotor.reader.link"
    const val LINK_FALLBACK = "com.velrotor.reader.link_fallback"
    const val SEARCH_RESULT_SET = "com.velrotor.reader.search_result_set"
    const val WEB_VIEW_HANDLES_LINKS = "com.velrotor.reader.web_view_handles_links"
    const val URL = "com.velrotor.reader.url"
    /**
     * URL_LIVE_FEED, URL_HELP and URL_INFO each add a dotted segment to URL's string, so each is a
     * separate name and never matches URL.
     */
    const val URL_LIVE_FEED = "com.velrotor.reader.url.livefeed"
    const val URL_HELP = "com.velrotor.reader.url.help"
    const val URL_INFO = "com.velrotor.reader.url.info"
    const val BOOKMARKS_SYNC_TIME = "com.velrotor.reader.bookmarks_sync_time"
    const val PAGE_TO_OPEN_ON_START =
        "com.velrotor.reader.action.PAGE_TO_OPEN_ON_START"
    const val IS_STARTED_FROM_NOTIFICATION = "com.velrotor.reader.is_started_from_notification"
    /**
     * The only Int in this object; every other constant is a String.
     */
    const val GOOGLE_CLOUD_NOTIFICATION_ID = 1337
    const val PARENT_ACTIVITY_CLASS_NAME = "com.velrotor.reader.class_name"
    const val PUSH_NOTIFICATION_TITLE = "com.velrotor.reader.push_notification_title"
    const val PUSH_NOTIFICATION_MESSAGE = "com.velrotor.reader.push_notification_message"
    const val PUSH_NOTIFICATION_IMAGE = "com.velrotor.reader.push_notification_image"
}
