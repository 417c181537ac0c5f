package com.velrotor.reader.base.modules.types

/**
 * The tab types of the configuration. A tab that shows its screen inside the main screen may be
 * remembered as the last tab and reopened on resume and back; one that opens another screen or
 * app, or only acts, may not.
 */
enum class TabbarItemType(val type: String, val savable: Boolean) {
    Kiosk("kiosk", true),
    MyDownloads("mydownloads", true),
    LiveFeed("livefeed", true),
    WebView("webview", true),
    Settings("settings", true),
    LoginBuy("loginbuy", false),
    Info("info", true),
    Help("help", true),
    Podcasts("podcasts", true),
    GDPR("gdpr", false),
    Bookmarks("bookmarks", true),
    Youtube("youtube", true),
    AppSwitch("appswitch", false),
    Demo("demo", true),
    Debug("debug", false),
    SupportShare("custom_support_share", false);

    companion object {
        fun permissionToSaveTabBarItem(type: String): Boolean =
            values().firstOrNull { it.type == type }?.savable ?: false
    }
}
