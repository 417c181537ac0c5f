/*
 * Dagger module in the singleton component that registers fifteen tab kinds with a new
 * TabBarItemFactory. For each TabbarItemType, insertTabBarItem receives the type's type value and
 * the Provider of the matching item class. The factory is handed providers, not items, and nothing
 * here calls get.
 */
package dk.velrotor.news_modules.di

import com.velrotor.reader.base.modules.TabbarItem
import com.velrotor.reader.base.modules.factory.TabBarItemFactory
import com.velrotor.reader.base.modules.types.TabbarItemType
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dk.velrotor.news_modules.LiveFeedTabBarItem
import dk.velrotor.news_modules.tabbar.AppSwitchTabbarItem
import dk.velrotor.news_modules.tabbar.BookmarksTabbarItem
import dk.velrotor.news_modules.tabbar.DebugTabbarItem
import dk.velrotor.news_modules.tabbar.DemoTabbarItem
import dk.velrotor.news_modules.tabbar.GDPRTabbarItem
import dk.velrotor.news_modules.tabbar.HelpTabbarItem
import dk.velrotor.news_modules.tabbar.InfoTabbarItem
import dk.velrotor.news_modules.tabbar.KioskTabBarItem
import dk.velrotor.news_modules.tabbar.LoginBuyTabbarItem
import dk.velrotor.news_modules.tabbar.MyDownloadsTabbarItem
import dk.velrotor.news_modules.tabbar.PodcastTabbarItem
import dk.velrotor.news_modules.tabbar.SettingsTabbarItem
import dk.velrotor.news_modules.tabbar.WebViewTabbarItem
import dk.velrotor.news_modules.tabbar.YoutubeTabbarItem
import javax.inject.Provider
import javax.inject.Singleton

/** Builds the one TabBarItemFactory: each tab type of the configuration to a provider of its item. */
@Module
@InstallIn(SingletonComponent::class)
class VlTabBarFactoryProvider {

    @Provides
    @Singleton
    fun provideTabbarFactory(
        kiosk: Provider<KioskTabBarItem>,
        myDownloads: Provider<MyDownloadsTabbarItem>,
        liveFeed: Provider<LiveFeedTabBarItem>,
        webView: Provider<WebViewTabbarItem>,
        settings: Provider<SettingsTabbarItem>,
        loginBuy: Provider<LoginBuyTabbarItem>,
        info: Provider<InfoTabbarItem>,
        help: Provider<HelpTabbarItem>,
        podcast: Provider<PodcastTabbarItem>,
        gdpr: Provider<GDPRTabbarItem>,
        bookmarks: Provider<BookmarksTabbarItem>,
        youtube: Provider<YoutubeTabbarItem>,
        appSwitch: Provider<AppSwitchTabbarItem>,
        demo: Provider<DemoTabbarItem>,
        debug: Provider<DebugTabbarItem>
    ): TabBarItemFactory = TabBarItemFactory().apply {
        // Each key appears once in this map, so all fifteen providers are registered, in the
        // listed order. For example, TabbarItemType.LiveFeed is inserted as LiveFeed.type with the
        // Provider of LiveFeedTabBarItem, whose item opens LiveFeedFragment for the tab's url, or
        // an empty url when none is set.
        mapOf(
            TabbarItemType.Kiosk to kiosk, TabbarItemType.MyDownloads to myDownloads, TabbarItemType.LiveFeed to liveFeed,
            TabbarItemType.WebView to webView, TabbarItemType.Settings to settings, TabbarItemType.LoginBuy to loginBuy,
            TabbarItemType.Info to info, TabbarItemType.Help to help, TabbarItemType.Podcasts to podcast,
            TabbarItemType.GDPR to gdpr, TabbarItemType.Bookmarks to bookmarks, TabbarItemType.Youtube to youtube,
            TabbarItemType.AppSwitch to appSwitch, TabbarItemType.Demo to demo, TabbarItemType.Debug to debug
        ).forEach { (type, provider) ->
            // Generics are erased, so the provider of the concrete item stands in for Provider<TabbarItem>.
            @Suppress("UNCHECKED_CAST")
            insertTabBarItem(type.type, provider as Provider<TabbarItem>)
        }
    }
}
