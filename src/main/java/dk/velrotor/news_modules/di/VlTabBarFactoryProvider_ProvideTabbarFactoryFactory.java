/*
 * Forwards fifteen tab-item Providers by position to VlTabBarFactoryProvider.provideTabbarFactory
 * and returns the resulting TabBarItemFactory. A null result becomes a NullPointerException with
 * the given message. The parameter order matches the Kotlin method, kiosk first and debug last,
 * and each Provider's type argument pins it to its slot.
 */
package dk.velrotor.news_modules.di;

import com.velrotor.reader.base.modules.factory.TabBarItemFactory;
import dk.velrotor.news_modules.tabbar.AppSwitchTabbarItem;
import dk.velrotor.news_modules.tabbar.BookmarksTabbarItem;
import dk.velrotor.news_modules.tabbar.DebugTabbarItem;
import dk.velrotor.news_modules.tabbar.DemoTabbarItem;
import dk.velrotor.news_modules.tabbar.GDPRTabbarItem;
import dk.velrotor.news_modules.tabbar.HelpTabbarItem;
import dk.velrotor.news_modules.tabbar.InfoTabbarItem;
import dk.velrotor.news_modules.tabbar.KioskTabBarItem;
import dk.velrotor.news_modules.LiveFeedTabBarItem;
import dk.velrotor.news_modules.tabbar.LoginBuyTabbarItem;
import dk.velrotor.news_modules.tabbar.MyDownloadsTabbarItem;
import dk.velrotor.news_modules.tabbar.PodcastTabbarItem;
import dk.velrotor.news_modules.tabbar.SettingsTabbarItem;
import dk.velrotor.news_modules.tabbar.WebViewTabbarItem;
import dk.velrotor.news_modules.tabbar.YoutubeTabbarItem;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Calls {@link VlTabBarFactoryProvider#provideTabbarFactory}; the component uses the static form. */
public final class VlTabBarFactoryProvider_ProvideTabbarFactoryFactory {
  /**
   * The module instance is passed in rather than held, so the caller chooses which
   * VlTabBarFactoryProvider to use and the class keeps no state.
   */
  public static TabBarItemFactory provideTabbarFactory(VlTabBarFactoryProvider instance,
      Provider<KioskTabBarItem> kiosk,
      Provider<MyDownloadsTabbarItem> myDownloads,
      Provider<LiveFeedTabBarItem> liveFeed,
      Provider<WebViewTabbarItem> webView,
      Provider<SettingsTabbarItem> settings,
      Provider<LoginBuyTabbarItem> loginBuy,
      Provider<InfoTabbarItem> info,
      Provider<HelpTabbarItem> help,
      Provider<PodcastTabbarItem> podcast,
      Provider<GDPRTabbarItem> gdpr,
      Provider<BookmarksTabbarItem> bookmarks,
      Provider<YoutubeTabbarItem> youtube,
      Provider<AppSwitchTabbarItem> appSwitch,
      Provider<DemoTabbarItem> demo,
      Provider<DebugTabbarItem> debug) {
    // The Kotlin method's return type is non-null, yet the result is still checked here. The
    // message names the rule this check enforces.
    return Preconditions.checkNotNull(instance.provideTabbarFactory(kiosk, myDownloads, liveFeed, webView, settings, loginBuy, info, help, podcast, gdpr, bookmarks, youtube, appSwitch, demo, debug), "Cannot return null from a non-@Nullable @Provides method");
  }
}
