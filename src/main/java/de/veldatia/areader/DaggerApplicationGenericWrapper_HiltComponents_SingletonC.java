/*
 * Builds the application's object graph as nested components: a singleton layer, a service layer,
 * and an activity-retained layer that opens view-model, activity, fragment, view and
 * view-with-fragment layers. Scoped singletons are built on first request behind a per-field
 * sentinel lock and then reused. Unscoped values such as repositories, helpers and content modules
 * are rebuilt on every call. Numeric SwitchingProvider ids turn accessors into lazy Providers for
 * the tab bar factory, the module factory, the worker factory and the view-model factories.
 * Callers start with Builder, which requires an application context module, and then open each
 * inner layer through the builder of the layer above it.
 */
package de.veldatia.areader;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.squareup.moshi.Moshi;
import com.velrotor.reader.Application_MembersInjector;
import com.velrotor.reader.BaseActivity_MembersInjector;
import com.velrotor.reader.DebugSettingsActivity;
import com.velrotor.reader.DynamicActivity;
import com.velrotor.reader.DynamicActivityViewModel_AssistedFactory;
import com.velrotor.reader.DynamicActivityViewModel_AssistedFactory_Factory;
import com.velrotor.reader.ForegroundBackgroundListener;
import com.velrotor.reader.ImageGalleryActivity;
import com.velrotor.reader.SplashScreenActivity;
import com.velrotor.reader.SplashScreenActivity_MembersInjector;
import com.velrotor.reader.SpreadActivity;
import com.velrotor.reader.audio.universe.AudioUniverseFragment;
import com.velrotor.reader.audio.universe.AudioUniverseViewModel_AssistedFactory;
import com.velrotor.reader.audio.universe.AudioUniverseViewModel_AssistedFactory_Factory;
import com.velrotor.reader.audio.universe.module.PodcastModule;
import com.velrotor.reader.audio.universe.module.PodcastModule_Factory;
import com.velrotor.reader.audio.universe.module.PodcastModule_MembersInjector;
import com.velrotor.reader.audio.universe.overview.PodcastOverviewActivity;
import com.velrotor.reader.audio.universe.overview.PodcastOverviewFragment;
import com.velrotor.reader.audio.universe.overview.PodcastOverviewViewModel_AssistedFactory;
import com.velrotor.reader.audio.universe.overview.PodcastOverviewViewModel_AssistedFactory_Factory;
import com.velrotor.reader.audio.universe.queue.AudioQueueActivity;
import com.velrotor.reader.audio.universe.queue.AudioQueueFragment;
import com.velrotor.reader.audio.universe.queue.AudioQueueFragment_MembersInjector;
import com.velrotor.reader.audio.universe.queue.AudioQueueViewModel_AssistedFactory;
import com.velrotor.reader.audio.universe.queue.AudioQueueViewModel_AssistedFactory_Factory;
import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.BaseFragment;
import com.velrotor.reader.base.BaseFragment_MembersInjector;
import com.velrotor.reader.base.BaseKtActivity;
import com.velrotor.reader.base.BaseKtActivity_MembersInjector;
import com.velrotor.reader.base.ContextHolder;
import com.velrotor.reader.base.audio.AudioFileCleanupWorker;
import com.velrotor.reader.base.audio.AudioFileCleanupWorker_AssistedFactory;
import com.velrotor.reader.base.audio.AudioPlayerHelper;
import com.velrotor.reader.base.audio.AudioRepository;
import com.velrotor.reader.base.audio.FloatingAudioPlayerViewModel_AssistedFactory;
import com.velrotor.reader.base.audio.FloatingAudioPlayerViewModel_AssistedFactory_Factory;
import com.velrotor.reader.base.audio.download.AudioDownloadQueueService;
import com.velrotor.reader.base.audio.download.AudioDownloadQueueService_MembersInjector;
import com.velrotor.reader.base.audio.download.AudioDownloadService;
import com.velrotor.reader.base.audio.download.AudioDownloadService_MembersInjector;
import com.velrotor.reader.base.audio.download.AudioDownloadTracker;
import com.velrotor.reader.base.audio.player.AudioPlayerUIBottomSheet;
import com.velrotor.reader.base.audio.player.AudioPlayerUIBottomSheet_MembersInjector;
import com.velrotor.reader.base.audio.player.AudioPlayerUIViewModel_AssistedFactory;
import com.velrotor.reader.base.audio.player.AudioPlayerUIViewModel_AssistedFactory_Factory;
import com.velrotor.reader.base.audio.utils.AudioPlayerManager;
import com.velrotor.reader.base.audio.utils.AudioStreamingService;
import com.velrotor.reader.base.audio.utils.AudioStreamingService_MembersInjector;
import com.velrotor.reader.base.authenticate.AuthenticateApi;
import com.velrotor.reader.base.authenticate.AuthenticateManager;
import com.velrotor.reader.base.database.DatabaseHelper;
import com.velrotor.reader.base.database.VelrotorDatabase;
import com.velrotor.reader.base.database.dao.PodcastDaoHelper;
import com.velrotor.reader.base.di.CoreAudioModule;
import com.velrotor.reader.base.di.CoreAudioModule_GetAudioHttpClientFactory;
import com.velrotor.reader.base.di.CoreAudioModule_ProvideAudioCacheFactory;
import com.velrotor.reader.base.di.CoreAudioModule_ProvideAudioDatabaseProviderFactory;
import com.velrotor.reader.base.di.CoreAudioModule_ProvideAudioDownloadManagerFactory;
import com.velrotor.reader.base.di.CoreAudioModule_ProvideDefaultDataSourceFactoryFactory;
import com.velrotor.reader.base.di.CoreModule;
import com.velrotor.reader.base.di.CoreModule_ProvideAppPrefFactory;
import com.velrotor.reader.base.di.CoreModule_ProvideAppResourcesFactory;
import com.velrotor.reader.base.di.CoreModule_ProvideAudioPreferencesFactory;
import com.velrotor.reader.base.di.CoreModule_ProvideContextHolderFactory;
import com.velrotor.reader.base.di.CoreModule_ProvideDatabaseHelperFactory;
import com.velrotor.reader.base.di.CoreModule_ProvideMoshiBuilderFactory;
import com.velrotor.reader.base.di.CoreModule_ProvideNavigatorFactory;
import com.velrotor.reader.base.di.CoreModule_ProvideRoomDatabaseFactory;
import com.velrotor.reader.base.di.CoreModule_ProvideStorageFactory;
import com.velrotor.reader.base.di.CoreModule_ProvideUserPreferencesFactory;
import com.velrotor.reader.base.di.CoreModule_ProvideVolatileResourcesFactory;
import com.velrotor.reader.base.di.CoreNetworkModule;
import com.velrotor.reader.base.di.CoreNetworkModule_ProvideAuthenticateApiFactory;
import com.velrotor.reader.base.di.CoreNetworkModule_ProvideCacheApiFactory;
import com.velrotor.reader.base.di.CoreNetworkModule_ProvideContentApiFactory;
import com.velrotor.reader.base.di.CoreNetworkModule_ProvideOkHttpClientFactory;
import com.velrotor.reader.base.di.CoreNetworkModule_ProvideRetrofitBaseFactory;
import com.velrotor.reader.base.modules.VLModuleContainerViewModel;
import com.velrotor.reader.base.modules.VLModuleContainerViewModel_Factory;
import com.velrotor.reader.base.modules.VLModuleContainerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velrotor.reader.base.modules.VLModuleContainerViewModel_MembersInjector;
import com.velrotor.reader.base.modules.factory.TabBarItemFactory;
import com.velrotor.reader.base.modules.factory.VLModuleFactory;
import com.velrotor.reader.base.modules.managers.OpenCatalogHelper;
import com.velrotor.reader.base.navigator.Navigator;
import com.velrotor.reader.base.network.AutoDownloadReceiver;
import com.velrotor.reader.base.network.AutoDownloadReceiver_MembersInjector;
import com.velrotor.reader.base.network.DownloadJobService;
import com.velrotor.reader.base.network.DownloadJobService_MembersInjector;
import com.velrotor.reader.base.network.DownloadService;
import com.velrotor.reader.base.network.DownloadService_MembersInjector;
import com.velrotor.reader.base.network.api.CacheApi;
import com.velrotor.reader.base.network.api.ContentApi;
import com.velrotor.reader.base.network.repository.KioskRepository;
import com.velrotor.reader.base.network.repository.TeaserRepository;
import com.velrotor.reader.base.preferences.AppPrefs;
import com.velrotor.reader.base.preferences.AudioPreferences;
import com.velrotor.reader.base.preferences.UserPreferences;
import com.velrotor.reader.base.utils.ConnectivityManager;
import com.velrotor.reader.base.utils.VolatileResources;
import com.velrotor.reader.base.utils.storage.Storage;
import com.velrotor.reader.login.StandardLoginFragment;
import com.velrotor.reader.login.StandardLoginFragmentViewModel_AssistedFactory;
import com.velrotor.reader.login.StandardLoginFragmentViewModel_AssistedFactory_Factory;
import com.velrotor.reader.login.StandardLoginFragment_MembersInjector;
import com.velrotor.reader.ui.ArticlesActivity;
import com.velrotor.reader.ui.BuyFragment;
import com.velrotor.reader.ui.BuyFragment_MembersInjector;
import com.velrotor.reader.ui.LoginBuyActivity;
import com.velrotor.reader.ui.LoginBuyActivity_MembersInjector;
import com.velrotor.reader.ui.PagesOverviewActivity;
import com.velrotor.reader.ui.SectionsOverviewActivity;
import com.velrotor.reader.ui.SubscriptionFragment;
import com.velrotor.reader.ui.SubscriptionFragment_MembersInjector;
import com.velrotor.reader.ui.VoucherFragment;
import com.velrotor.reader.ui.VoucherFragment_MembersInjector;
import com.velrotor.reader.ui.WebActivity;
import com.velrotor.reader.ui.tracking.consent.Consent3SharedViewModel_AssistedFactory;
import com.velrotor.reader.ui.tracking.consent.Consent3SharedViewModel_AssistedFactory_Factory;
import com.velrotor.reader.ui.tracking.consent.ConsentSharedViewModel_AssistedFactory;
import com.velrotor.reader.ui.tracking.consent.ConsentSharedViewModel_AssistedFactory_Factory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import dk.velrotor.app_switch.AppSwitchModule;
import dk.velrotor.archive.ArchiveModule;
import dk.velrotor.archive.ArchiveModule_Factory;
import dk.velrotor.archive.ArchiveModule_MembersInjector;
import dk.velrotor.archive_teaser.ArchiveTeaserModule;
import dk.velrotor.archive_teaser.ArchiveTeaserRepository;
import dk.velrotor.article_teaser.ArticleTeaserModule;
import dk.velrotor.bookmarks.BookmarksFragment;
import dk.velrotor.bookmarks.BookmarksFragment_MembersInjector;
import dk.velrotor.demo.DemoFragment;
import dk.velrotor.demo.DemoFragment_MembersInjector;
import dk.velrotor.demo.DemoModule;
import dk.velrotor.dfp.DFPModule;
import dk.velrotor.live_feed.LiveFeedModule;
import dk.velrotor.live_feed.LiveFeedModule_Factory;
import dk.velrotor.live_feed.LiveFeedModule_MembersInjector;
import dk.velrotor.live_feed.tabbaritem.LiveFeedContentFragment;
import dk.velrotor.live_feed.tabbaritem.LiveFeedContentFragment_MembersInjector;
import dk.velrotor.live_feed.tabbaritem.LiveFeedFragment;
import dk.velrotor.mobile_edition.MobileEditionModule;
import dk.velrotor.my_downloads.MyDownloadsFragment;
import dk.velrotor.my_downloads.MyDownloadsFragment_MembersInjector;
import dk.velrotor.newest_issue.NewestIssueModule;
import dk.velrotor.news_modules.BaseModuleContainer;
import dk.velrotor.news_modules.LiveFeedTabBarItem;
import dk.velrotor.news_modules.MenuTabBarFragment;
import dk.velrotor.news_modules.MenuTabBarFragment_MembersInjector;
import dk.velrotor.news_modules.ModulesPagesContainer;
import dk.velrotor.news_modules.ModulesPagesContainer_MembersInjector;
import dk.velrotor.news_modules.UniverseActivity;
import dk.velrotor.news_modules.UniverseActivity_MembersInjector;
import dk.velrotor.news_modules.di.PodcastHiltModule;
import dk.velrotor.news_modules.di.PodcastHiltModule_ProvidePodcastModuleClicksInterfaceFactory;
import dk.velrotor.news_modules.di.VLModuleFactoryProvider;
import dk.velrotor.news_modules.di.VLModuleFactoryProvider_ProvideVLModuleFactoryProviderFactory;
import dk.velrotor.news_modules.di.VlTabBarFactoryProvider;
import dk.velrotor.news_modules.di.VlTabBarFactoryProvider_ProvideTabbarFactoryFactory;
import dk.velrotor.news_modules.tabbar.AppSwitchTabbarItem;
import dk.velrotor.news_modules.tabbar.BookmarksTabbarItem;
import dk.velrotor.news_modules.tabbar.DebugTabbarItem;
import dk.velrotor.news_modules.tabbar.DemoTabbarItem;
import dk.velrotor.news_modules.tabbar.GDPRTabbarItem;
import dk.velrotor.news_modules.tabbar.HelpTabbarItem;
import dk.velrotor.news_modules.tabbar.InfoTabbarItem;
import dk.velrotor.news_modules.tabbar.KioskTabBarItem;
import dk.velrotor.news_modules.tabbar.LoginBuyTabbarItem;
import dk.velrotor.news_modules.tabbar.MyDownloadsTabbarItem;
import dk.velrotor.news_modules.tabbar.PodcastTabbarItem;
import dk.velrotor.news_modules.tabbar.SettingsTabbarItem;
import dk.velrotor.news_modules.tabbar.WebViewTabbarItem;
import dk.velrotor.news_modules.tabbar.YoutubeTabbarItem;
import dk.velrotor.news_modules.ui.HelpTabBarFragment;
import dk.velrotor.news_modules.ui.HelpTabBarFragment_MembersInjector;
import dk.velrotor.news_modules.ui.InfoTabBarFragment;
import dk.velrotor.news_modules.ui.InfoTabBarFragment_MembersInjector;
import dk.velrotor.news_modules.ui.PodcastTabBarFragment;
import dk.velrotor.news_modules.ui.PodcastTabBarFragment_MembersInjector;
import dk.velrotor.news_modules.ui.VersionPreferenceFragment;
import dk.velrotor.news_modules.ui.settings.SettingsTabBarFragment;
import dk.velrotor.news_modules.ui.settings.SettingsTabBarFragment_MembersInjector;
import dk.velrotor.publication.PublicationModule;
import dk.velrotor.search.SearchModule;
import dk.velrotor.search.SearchModule_Factory;
import dk.velrotor.search.SearchModule_MembersInjector;
import dk.velrotor.section.SectionModule;
import dk.velrotor.spacer.SpacerModule;
import dk.velrotor.webview.WebViewModuleContainer;
import dk.velrotor.webview.WebviewModule;
import dk.velrotor.youtube.kiosk.YoutubeModule;
import dk.velrotor.youtube.tabbar.YoutubeTabBarFragment;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/*
 * Singleton dependency-injection component: cached providers and lazily created
 * singleton accessors for the application's core services.
 */
/**
 * Singleton-level object graph for the application. Scoped bindings are built once and cached in
 * the sentinel fields below; the rest are built on every call.
 *
 * Holds the app-wide object graph. Fields ending in Provider are created lazily, and Object fields
 * hold each shared instance once it is built.
 *
 * Application-scoped component. Each singleton binding is built on first request and then reused;
 * the service and activity-retained components it builds draw their shared objects from here.
 *
 * Generated Hilt singleton component with the activity-level member injection wiring.
 *
 * Dagger-generated singleton component with its activity-retained, activity,
 * fragment and view-with-fragment subcomponents and its module builder.
 */
public final class DaggerApplicationGenericWrapper_HiltComponents_SingletonC extends ApplicationGenericWrapper_HiltComponents.SingletonC {
  /**
   * Created lazily with SwitchingProvider id 40. Each get() returns a new AppSwitchModule, because
   * that case calls the no-argument constructor rather than a cached accessor.
   */
  private volatile Provider<AppSwitchModule> appSwitchModuleProvider;

  /**
   * Provider for id 13, passed to the tab bar factory. Each get() yields a fresh
   * AppSwitchTabbarItem.
   */
  private volatile Provider<AppSwitchTabbarItem> appSwitchTabbarItemProvider;

  /**
   * Provider for id 30. Each get() builds a new ArchiveModule with a fresh KioskRepository and
   * OpenCatalogHelper, and then sets its user preferences.
   */
  private volatile Provider<ArchiveModule> archiveModuleProvider;

  /**
   * Provider for id 34. Each get() builds a new ArchiveTeaserModule around its own new
   * ArchiveTeaserRepository.
   */
  private volatile Provider<ArchiveTeaserModule> archiveTeaserModuleProvider;

  /**
   * Provider for id 32. Every get() runs articleTeaserModule(), which allocates three separate
   * TeaserRepository objects; that method shows the count.
   */
  private volatile Provider<ArticleTeaserModule> articleTeaserModuleProvider;

  /**
   * Provider for id 0 and the single value in the worker factory map. Each get() returns a new
   * anonymous assisted factory that creates workers through audioFileCleanupWorker.
   */
  private volatile Provider<AudioFileCleanupWorker_AssistedFactory> audioFileCleanupWorker_AssistedFactoryProvider;

  /**
   * Provider for id 18. Unlike the module providers, its get() returns the one shared
   * AudioPlayerHelper held in the audioPlayerHelper sentinel field.
   */
  private volatile Provider<AudioPlayerHelper> audioPlayerHelperProvider;

  /**
   * Provider for id 22, which returns the shared AudioPlayerManager. View-model factories receive
   * this provider instead of the instance, so the manager and its long dependency chain are built
   * only when a view model first asks.
   */
  private volatile Provider<AudioPlayerManager> audioPlayerManagerProvider;

  /**
   * Left null until first requested. Volatile so a thread reading it without a lock sees a fully
   * constructed provider.
   *
   * Created lazily on first request and then reused; volatile so other threads see the stored
   * provider.
   */
  private volatile Provider<AudioRepository> audioRepositoryProvider;

  /**
   * Provider for id 24, which returns the shared AuthenticateManager. The login view-model factory
   * receives it.
   */
  private volatile Provider<AuthenticateManager> authenticateManagerProvider;

  /**
   * Provider for id 11. Each get() yields a new BookmarksTabbarItem.
   */
  private volatile Provider<BookmarksTabbarItem> bookmarksTabbarItemProvider;

  /**
   * Provider for id 16. Each get() creates a new item and injects appResources into it. The
   * application object receives this provider rather than a single item.
   */
  private volatile Provider<CSsupportShareTabbaritem> cSsupportShareTabbaritemProvider;

  /**
   * Provider for id 36. Each get() builds a new DFPModule from the application context.
   */
  private volatile Provider<DFPModule> dFPModuleProvider;

  /**
   * Provider for id 15. Each get() yields a new DebugTabbarItem.
   */
  private volatile Provider<DebugTabbarItem> debugTabbarItemProvider;

  /**
   * Provider for id 41. Each get() builds a new DemoModule with its own OpenCatalogHelper and
   * KioskRepository.
   */
  private volatile Provider<DemoModule> demoModuleProvider;

  /**
   * Provider for id 14. Each get() yields a new DemoTabbarItem.
   */
  private volatile Provider<DemoTabbarItem> demoTabbarItemProvider;

  /**
   * Provider for id 10. Each get() yields a new GDPRTabbarItem.
   */
  private volatile Provider<GDPRTabbarItem> gDPRTabbarItemProvider;

  /**
   * Provider for id 8. Each get() yields a new HelpTabbarItem.
   */
  private volatile Provider<HelpTabbarItem> helpTabbarItemProvider;

  /**
   * Provider for id 7. Each get() yields a new InfoTabbarItem.
   */
  private volatile Provider<InfoTabbarItem> infoTabbarItemProvider;

  /**
   * Provider for id 1, the first of the fifteen item providers passed to the tab bar factory. Each
   * get() yields a new KioskTabBarItem.
   */
  private volatile Provider<KioskTabBarItem> kioskTabBarItemProvider;

  /**
   * Provider for id 31. Each get() builds a new LiveFeedModule and then sets the shared
   * AuthenticateManager on it.
   */
  private volatile Provider<LiveFeedModule> liveFeedModuleProvider;

  /**
   * Provider for id 3. Each get() yields a new LiveFeedTabBarItem.
   */
  private volatile Provider<LiveFeedTabBarItem> liveFeedTabBarItemProvider;

  /**
   * Provider for id 6. Each get() yields a new LoginBuyTabbarItem.
   */
  private volatile Provider<LoginBuyTabbarItem> loginBuyTabbarItemProvider;

  /**
   * Provider for id 39. Each get() builds a new MobileEditionModule.
   */
  private volatile Provider<MobileEditionModule> mobileEditionModuleProvider;

  /**
   * Provider for id 2. Each get() yields a new MyDownloadsTabbarItem.
   */
  private volatile Provider<MyDownloadsTabbarItem> myDownloadsTabbarItemProvider;

  /**
   * Provider for id 26, the first of the sixteen module providers passed to the module factory.
   * Each get() builds a new NewestIssueModule.
   */
  private volatile Provider<NewestIssueModule> newestIssueModuleProvider;

  /**
   * Provider for id 23, which returns the shared PodcastDaoHelper.
   */
  private volatile Provider<PodcastDaoHelper> podcastDaoHelperProvider;

  /**
   * Provider for id 37. Each get() builds a new PodcastModule and sets the shared
   * AudioPlayerManager on it.
   */
  private volatile Provider<PodcastModule> podcastModuleProvider;

  /**
   * Provider for id 9. Each get() yields a new PodcastTabbarItem.
   */
  private volatile Provider<PodcastTabbarItem> podcastTabbarItemProvider;

  /**
   * Provider for id 20, which returns the shared AppResources. Several view-model factories in the
   * activity layer use it.
   */
  private volatile Provider<AppResources> provideAppResourcesProvider;

  /**
   * Provider for id 21, which returns the shared AudioPreferences.
   */
  private volatile Provider<AudioPreferences> provideAudioPreferencesProvider;

  /**
   * Provider for id 19, which returns the shared Navigator.
   */
  private volatile Provider<Navigator> provideNavigatorProvider;

  /**
   * Provider for id 25, which returns the shared UserPreferences.
   */
  private volatile Provider<UserPreferences> provideUserPreferencesProvider;

  /**
   * Provider for id 28. Each get() builds a new PublicationModule.
   */
  private volatile Provider<PublicationModule> publicationModuleProvider;

  /**
   * Provider for id 33. Each get() builds a new SearchModule and sets user preferences on it
   * afterwards.
   */
  private volatile Provider<SearchModule> searchModuleProvider;

  /**
   * Provider for id 27. Each get() builds a new SectionModule.
   */
  private volatile Provider<SectionModule> sectionModuleProvider;

  /**
   * Provider for id 5. Each get() yields a new SettingsTabbarItem.
   */
  private volatile Provider<SettingsTabbarItem> settingsTabbarItemProvider;

  /**
   * Provider for id 35. Each get() yields a new SpacerModule from its no-argument constructor.
   */
  private volatile Provider<SpacerModule> spacerModuleProvider;

  /**
   * Provider for id 4. Each get() yields a new WebViewTabbarItem.
   */
  private volatile Provider<WebViewTabbarItem> webViewTabbarItemProvider;

  /**
   * Provider for id 38. Each get() yields a new WebviewModule from its no-argument constructor.
   */
  private volatile Provider<WebviewModule> webviewModuleProvider;

  /**
   * Provider for id 29. Each get() yields a new YoutubeModule from its no-argument constructor.
   */
  private volatile Provider<YoutubeModule> youtubeModuleProvider;

  /**
   * Provider for id 12, the last item provider before the app-switch, demo and debug items. Each
   * get() yields a new YoutubeTabbarItem.
   */
  private volatile Provider<YoutubeTabbarItem> youtubeTabbarItemProvider;

  /**
   * Each lazily built singleton field starts as its own MemoizedSentinel. The sentinel means "not
   * built yet" and is also the lock for that one binding, so building one service never blocks
   * callers of another. The fields are volatile so the unlocked first read in each accessor sees a
   * fully constructed object once it has been stored.
   *
   * Every memoized field starts out holding its own sentinel instance. The sentinel doubles as
   * that field's lock, so building one binding never blocks callers of another.
   */
  private volatile Object volatileResources = new MemoizedSentinel();

  // Lazily created singletons; each holds a MemoizedSentinel until first requested.
  /**
   * Each scoped field starts as its own MemoizedSentinel and later holds the built instance. The
   * sentinel object is also the lock for that one field, so different bindings never block one
   * another while they are first built.
   *
   * The field starts as a MemoizedSentinel rather than null, so an unset value cannot be confused
   * with a stored null. It is volatile so that a value written by one thread is visible to the
   * others.
   *
   * Each slot starts as a MemoizedSentinel rather than null, so "not created yet" stays distinct
   * from any stored value. Volatile makes an instance written by one thread visible to others.
   * The slot must never be reset to a sentinel after it is filled, or a second instance could be
   * created.
   *
   * Each cached binding starts as a MemoizedSentinel, a marker object that no built value can
   * equal, so "not built yet" stays distinct even from a null result. The field is volatile, so a
   * value stored by one thread is seen by other threads that read it without a lock. The same
   * holds for every sentinel field below.
   */
  private volatile Object appResources = new MemoizedSentinel();

  /**
   * Built from the application alone. Both cache() and downloadManager() read it, so the audio
   * cache and the download manager share one database provider.
   */
  private volatile Object databaseProvider = new MemoizedSentinel();

  /**
   * Built from appResources and databaseProvider. Read by downloadManager, podcastDaoHelper and
   * audioPlayerHelper, and also exposed publicly through cache().
   */
  private volatile Object cache = new MemoizedSentinel();

  /**
   * Built with no inputs beyond coreModule. Read by retrofitBuilder, by both openCatalogHelper
   * methods and by the activity injectors, and exposed publicly through appPrefs().
   */
  private volatile Object appPrefs = new MemoizedSentinel();

  /**
   * The base HTTP client. Read by retrofitBuilder directly, and wrapped by namedOkHttpClient,
   * which keeps its own cached result.
   */
  private volatile Object okHttpClient = new MemoizedSentinel();

  /**
   * Read only by retrofitBuilder. All three API objects therefore start from this one Moshi
   * builder.
   */
  private volatile Object moshiBuilder = new MemoizedSentinel();

  /**
   * Holds one Retrofit builder. contentApi, authenticateApi and cacheApi each pass it to their own
   * provide method.
   */
  private volatile Object retrofitBuilder = new MemoizedSentinel();

  /**
   * Read by teaserRepository, kioskRepository, both openCatalogHelper methods, searchModule and
   * archiveTeaserRepository. Every unscoped repository built from these methods shares this one
   * instance.
   */
  private volatile Object contentApi = new MemoizedSentinel();

  /**
   * Read by teaserRepository, kioskRepository, audioRepository, newestIssueModule and
   * MyDownloadsFragment injection.
   */
  private volatile Object databaseHelper = new MemoizedSentinel();

  /**
   * Read only while the AuthenticateManager is being built.
   */
  private volatile Object authenticateApi = new MemoizedSentinel();

  /**
   * Read by many injectors and modules, and handed to view-model factories through
   * navigatorProvider.
   */
  private volatile Object navigator = new MemoizedSentinel();

  /**
   * Read by authenticateManager, namedOkHttpClient, member injection of the archive and search
   * modules, and several activities and fragments.
   */
  private volatile Object userPreferences = new MemoizedSentinel();

  /**
   * Holds the one AuthenticateManager. Its constructor captures its own KioskRepository, which
   * other callers never share.
   */
  private volatile Object authenticateManager = new MemoizedSentinel();

  /**
   * Read only when the application object itself is injected.
   */
  private volatile Object contextHolder = new MemoizedSentinel();

  /**
   * A second OkHttpClient derived from the base client and user preferences. It is cached in its
   * own field, so both clients exist side by side.
   */
  private volatile Object namedOkHttpClient = new MemoizedSentinel();

  /**
   * Built from the application and namedOkHttpClient. Shared by downloadManager and
   * audioPlayerHelper.
   */
  private volatile Object defaultDataSourceFactory = new MemoizedSentinel();

  /**
   * Read by audioDownloadTracker and by AudioDownloadService injection.
   */
  private volatile Object downloadManager = new MemoizedSentinel();

  /**
   * Read by the cleanup worker, audioPlayerHelper and audioPlayerManager. All three therefore
   * observe one tracker over one download manager.
   */
  private volatile Object audioDownloadTracker = new MemoizedSentinel();

  /**
   * Holds the Room database object. Read by podcastDaoHelper, audioPlayerHelper,
   * audioPlayerManager and AudioDownloadQueueService injection.
   */
  private volatile Object velrotorDatabase = new MemoizedSentinel();

  /**
   * Read by podcastDaoHelper, audioRepository, audioPlayerHelper, audioPlayerManager,
   * podcastModule and the bottom sheet injector.
   */
  private volatile Object audioPreferences = new MemoizedSentinel();

  /**
   * Read only by podcastDaoHelper.
   */
  private volatile Object storage = new MemoizedSentinel();

  /**
   * Built from the database, audio preferences, storage and cache. Shared by audioRepository,
   * audioPlayerHelper, audioPlayerManager and the bottom sheet.
   */
  private volatile Object podcastDaoHelper = new MemoizedSentinel();

  /**
   * Read only by audioRepository. Every new AudioRepository therefore gets this same API object.
   */
  private volatile Object cacheApi = new MemoizedSentinel();

  /**
   * Holds the one tab bar factory. The application object, UniverseActivity and MenuTabBarFragment
   * all receive it.
   */
  private volatile Object tabBarItemFactory = new MemoizedSentinel();

  /**
   * Holds the one AudioPlayerHelper. It captures the first AudioRepository built, which is a
   * different object from any repository made afterwards.
   */
  private volatile Object audioPlayerHelper = new MemoizedSentinel();

  /**
   * Holds the one AudioPlayerManager. It captures its own KioskRepository and the shared
   * AuthenticateManager.
   */
  private volatile Object audioPlayerManager = new MemoizedSentinel();

  /**
   * Built from the application. Injected into ModulesPagesContainer, HelpTabBarFragment and
   * InfoTabBarFragment.
   */
  private volatile Object connectivityManager = new MemoizedSentinel();

  /**
   * Read only by podcastModule. Every PodcastModule created therefore shares one clicks handler.
   */
  private volatile Object podcastModuleClicks = new MemoizedSentinel();

  /**
   * Holds the one module factory. Every VLModuleContainerViewModel receives this instance.
   */
  private volatile Object vLModuleFactory = new MemoizedSentinel();

  /**
   * Passed into each CoreModule provide method. It comes from the Builder, which creates a default
   * instance when none was given.
   */
  private final CoreModule coreModule;

  /**
   * Supplies the Application passed to the view-model factory in getHiltInternalFactoryFactory.
   *
   * This is the only source of the Application in this file. Both fragment factory paths below
   * read it through ApplicationContextModule_ProvideApplicationFactory.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Passed into the audio cache, database provider, HTTP client, data source and download manager
   * provide methods.
   */
  private final CoreAudioModule coreAudioModule;

  /**
   * Passed into the HTTP client, Retrofit and API provide methods.
   */
  private final CoreNetworkModule coreNetworkModule;

  /**
   * Used once, when tabBarItemFactory() first builds the factory.
   */
  private final VlTabBarFactoryProvider vlTabBarFactoryProvider;

  /**
   * Used once, when vLModuleFactory() first builds the factory.
   */
  private final VLModuleFactoryProvider vLModuleFactoryProvider;

  /**
   * Used once, when podcastModuleClicks() first builds its value.
   */
  private final PodcastHiltModule podcastHiltModule;

  /**
   * Only stores the modules and builds nothing. Every binding is created later, on first request.
   */
  private DaggerApplicationGenericWrapper_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam,
      CoreAudioModule coreAudioModuleParam, CoreModule coreModuleParam,
      CoreNetworkModule coreNetworkModuleParam, PodcastHiltModule podcastHiltModuleParam,
      VLModuleFactoryProvider vLModuleFactoryProviderParam,
      VlTabBarFactoryProvider vlTabBarFactoryProviderParam) {
    this.coreModule = coreModuleParam;
    this.applicationContextModule = applicationContextModuleParam;
    this.coreAudioModule = coreAudioModuleParam;
    this.coreNetworkModule = coreNetworkModuleParam;
    this.vlTabBarFactoryProvider = vlTabBarFactoryProviderParam;
    this.vLModuleFactoryProvider = vLModuleFactoryProviderParam;
    this.podcastHiltModule = podcastHiltModuleParam;
  }

  /**
   * The only way to get a Builder, because the Builder constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * On the first call, builds the AppResources from the application and volatileResources(), which
   * may build its own value first under its own lock. Later calls return the cached object after
   * one volatile read. If the provide method throws, nothing is stored and the field keeps its
   * sentinel, so the next call tries again.
   */
  private AppResources appResources() {
    Object local = appResources;
    // Fast path: once the field holds a built object, this test fails and no lock is taken.
    if (local instanceof MemoizedSentinel) {
      // Locks on the sentinel object just read, which is unique to this field. Callers of other
      // accessors are not blocked.
      synchronized (local) {
        // Re-reads the field inside the lock. Another thread may have stored a value while this
        // one waited; skipping the re-read would build a second AppResources.
        local = appResources;
        if (local instanceof MemoizedSentinel) {
          local = CoreModule_ProvideAppResourcesFactory.provideAppResources(coreModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), volatileResources());
          // reentrantCheck returns the new value if the field still holds the sentinel. If a
          // recursive call on this thread stored a different object during construction, it throws
          // IllegalStateException instead.
          appResources = DoubleCheck.reentrantCheck(appResources, local);
        }
      }
    }
    // The cast holds because the only value ever stored in this field is the result of
    // provideAppResources.
    return (AppResources) local;
  }

  /**
   * Same memoized pattern as appResources(), with the application as the only input. cache() and
   * downloadManager() both call it, and whichever runs first builds it.
   */
  private DatabaseProvider databaseProvider() {
    Object local = databaseProvider;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = databaseProvider;
        if (local instanceof MemoizedSentinel) {
          local = CoreAudioModule_ProvideAudioDatabaseProviderFactory.provideAudioDatabaseProvider(coreAudioModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          databaseProvider = DoubleCheck.reentrantCheck(databaseProvider, local);
        }
      }
    }
    return (DatabaseProvider) local;
  }

  /**
   * Its only input is coreNetworkModule, so its first build never triggers any other accessor.
   */
  private OkHttpClient okHttpClient() {
    Object local = okHttpClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = okHttpClient;
        if (local instanceof MemoizedSentinel) {
          local = CoreNetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(coreNetworkModule);
          okHttpClient = DoubleCheck.reentrantCheck(okHttpClient, local);
        }
      }
    }
    return (OkHttpClient) local;
  }

  /**
   * Cached like the other singletons. All Retrofit users therefore start from one Moshi builder
   * object.
   */
  private Moshi.Builder moshiBuilder() {
    Object local = moshiBuilder;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = moshiBuilder;
        if (local instanceof MemoizedSentinel) {
          local = CoreModule_ProvideMoshiBuilderFactory.provideMoshiBuilder(coreModule);
          moshiBuilder = DoubleCheck.reentrantCheck(moshiBuilder, local);
        }
      }
    }
    return (Moshi.Builder) local;
  }

  /**
   * The first call builds its four inputs in argument order, each under its own lock while this
   * lock is held: okHttpClient, appResources (which first builds volatileResources), moshiBuilder
   * and appPrefs. After that, contentApi, authenticateApi and cacheApi all reuse the result.
   */
  private Retrofit.Builder retrofitBuilder() {
    Object local = retrofitBuilder;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = retrofitBuilder;
        if (local instanceof MemoizedSentinel) {
          local = CoreNetworkModule_ProvideRetrofitBaseFactory.provideRetrofitBase(coreNetworkModule, okHttpClient(), appResources(), moshiBuilder(), appPrefs());
          retrofitBuilder = DoubleCheck.reentrantCheck(retrofitBuilder, local);
        }
      }
    }
    return (Retrofit.Builder) local;
  }

  /**
   * A cold first call triggers retrofitBuilder, and through it the four network and resource
   * singletons. appResources is already cached by the time this method passes it as its second
   * argument.
   */
  private ContentApi contentApi() {
    Object local = contentApi;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = contentApi;
        if (local instanceof MemoizedSentinel) {
          local = CoreNetworkModule_ProvideContentApiFactory.provideContentApi(coreNetworkModule, retrofitBuilder(), appResources());
          contentApi = DoubleCheck.reentrantCheck(contentApi, local);
        }
      }
    }
    return (ContentApi) local;
  }

  /**
   * Built only from coreModule. Shared by every repository and by MyDownloadsFragment.
   */
  private DatabaseHelper databaseHelper() {
    Object local = databaseHelper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = databaseHelper;
        if (local instanceof MemoizedSentinel) {
          local = CoreModule_ProvideDatabaseHelperFactory.provideDatabaseHelper(coreModule);
          databaseHelper = DoubleCheck.reentrantCheck(databaseHelper, local);
        }
      }
    }
    return (DatabaseHelper) local;
  }

  /**
   * Unscoped, so every call returns a new TeaserRepository over the shared contentApi,
   * appResources and databaseHelper. For example, kioskRepository() and audioRepository() each
   * make their own.
   */
  private TeaserRepository teaserRepository() {
    return new TeaserRepository(contentApi(), appResources(), databaseHelper());
  }

  /**
   * Unscoped, so each call makes two new objects: this KioskRepository and the TeaserRepository
   * created inside it as its third argument. The API, helper and resources it receives are shared
   * singletons.
   */
  private KioskRepository kioskRepository() {
    return new KioskRepository(contentApi(), databaseHelper(), teaserRepository(), appResources());
  }

  /**
   * Shares the cached Retrofit builder and appResources. Only authenticateManager() requests it.
   */
  private AuthenticateApi authenticateApi() {
    Object local = authenticateApi;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = authenticateApi;
        if (local instanceof MemoizedSentinel) {
          local = CoreNetworkModule_ProvideAuthenticateApiFactory.provideAuthenticateApi(coreNetworkModule, retrofitBuilder(), appResources());
          authenticateApi = DoubleCheck.reentrantCheck(authenticateApi, local);
        }
      }
    }
    return (AuthenticateApi) local;
  }

  /**
   * Built from the application on first request and then shared by modules, services, activities,
   * fragments and view-model factories.
   */
  private Navigator navigator() {
    Object local = navigator;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = navigator;
        if (local instanceof MemoizedSentinel) {
          local = CoreModule_ProvideNavigatorFactory.provideNavigator(coreModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          navigator = DoubleCheck.reentrantCheck(navigator, local);
        }
      }
    }
    return (Navigator) local;
  }

  /**
   * Built from coreModule only. Its first build never triggers any other accessor.
   */
  private UserPreferences userPreferences() {
    Object local = userPreferences;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = userPreferences;
        if (local instanceof MemoizedSentinel) {
          local = CoreModule_ProvideUserPreferencesFactory.provideUserPreferences(coreModule);
          userPreferences = DoubleCheck.reentrantCheck(userPreferences, local);
        }
      }
    }
    return (UserPreferences) local;
  }

  /**
   * The first call builds authenticateApi (and through it the Retrofit chain), then a fresh
   * kioskRepository, navigator, userPreferences and appResources. The manager keeps that
   * KioskRepository, so later kioskRepository() calls elsewhere return different objects.
   */
  private AuthenticateManager authenticateManager() {
    Object local = authenticateManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = authenticateManager;
        if (local instanceof MemoizedSentinel) {
          local = new AuthenticateManager(authenticateApi(), kioskRepository(), navigator(), userPreferences(), appResources());
          authenticateManager = DoubleCheck.reentrantCheck(authenticateManager, local);
        }
      }
    }
    return (AuthenticateManager) local;
  }

  /**
   * Built from the application on first request. Read only during application injection.
   */
  private ContextHolder contextHolder() {
    Object local = contextHolder;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = contextHolder;
        if (local instanceof MemoizedSentinel) {
          local = CoreModule_ProvideContextHolderFactory.provideContextHolder(coreModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          contextHolder = DoubleCheck.reentrantCheck(contextHolder, local);
        }
      }
    }
    return (ContextHolder) local;
  }

  /**
   * Builds the base okHttpClient first if needed, then derives this client from it and
   * userPreferences. The result is stored separately from okHttpClient, so both clients stay
   * available.
   */
  private OkHttpClient namedOkHttpClient() {
    Object local = namedOkHttpClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = namedOkHttpClient;
        if (local instanceof MemoizedSentinel) {
          local = CoreAudioModule_GetAudioHttpClientFactory.getAudioHttpClient(coreAudioModule, okHttpClient(), userPreferences());
          namedOkHttpClient = DoubleCheck.reentrantCheck(namedOkHttpClient, local);
        }
      }
    }
    return (OkHttpClient) local;
  }

  /**
   * The first call builds namedOkHttpClient, and through it the base client and userPreferences.
   * The resulting factory is shared by downloadManager and audioPlayerHelper.
   */
  private DefaultDataSourceFactory defaultDataSourceFactory() {
    Object local = defaultDataSourceFactory;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = defaultDataSourceFactory;
        if (local instanceof MemoizedSentinel) {
          local = CoreAudioModule_ProvideDefaultDataSourceFactoryFactory.provideDefaultDataSourceFactory(coreAudioModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), namedOkHttpClient());
          defaultDataSourceFactory = DoubleCheck.reentrantCheck(defaultDataSourceFactory, local);
        }
      }
    }
    return (DefaultDataSourceFactory) local;
  }

  /**
   * The first call resolves databaseProvider, then cache() (which needs appResources and the
   * now-cached databaseProvider), then defaultDataSourceFactory. It then builds the manager with
   * the application.
   */
  private DownloadManager downloadManager() {
    Object local = downloadManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = downloadManager;
        if (local instanceof MemoizedSentinel) {
          local = CoreAudioModule_ProvideAudioDownloadManagerFactory.provideAudioDownloadManager(coreAudioModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), databaseProvider(), cache(), defaultDataSourceFactory());
          downloadManager = DoubleCheck.reentrantCheck(downloadManager, local);
        }
      }
    }
    return (DownloadManager) local;
  }

  /**
   * Constructed directly around the shared downloadManager. A cold first call builds the whole
   * audio download chain.
   */
  private AudioDownloadTracker audioDownloadTracker() {
    Object local = audioDownloadTracker;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = audioDownloadTracker;
        if (local instanceof MemoizedSentinel) {
          local = new AudioDownloadTracker(downloadManager());
          audioDownloadTracker = DoubleCheck.reentrantCheck(audioDownloadTracker, local);
        }
      }
    }
    return (AudioDownloadTracker) local;
  }

  /**
   * Built from the application. Shared by every audio component that needs the database.
   */
  private VelrotorDatabase velrotorDatabase() {
    Object local = velrotorDatabase;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = velrotorDatabase;
        if (local instanceof MemoizedSentinel) {
          local = CoreModule_ProvideRoomDatabaseFactory.provideRoomDatabase(coreModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          velrotorDatabase = DoubleCheck.reentrantCheck(velrotorDatabase, local);
        }
      }
    }
    return (VelrotorDatabase) local;
  }

  /**
   * Built from the application. Shared by the audio helpers, repositories and view-model
   * factories.
   */
  private AudioPreferences audioPreferences() {
    Object local = audioPreferences;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = audioPreferences;
        if (local instanceof MemoizedSentinel) {
          local = CoreModule_ProvideAudioPreferencesFactory.provideAudioPreferences(coreModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          audioPreferences = DoubleCheck.reentrantCheck(audioPreferences, local);
        }
      }
    }
    return (AudioPreferences) local;
  }

  /**
   * Built from coreModule alone. Its only reader is podcastDaoHelper.
   */
  private Storage storage() {
    Object local = storage;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = storage;
        if (local instanceof MemoizedSentinel) {
          local = CoreModule_ProvideStorageFactory.provideStorage(coreModule);
          storage = DoubleCheck.reentrantCheck(storage, local);
        }
      }
    }
    return (Storage) local;
  }

  /**
   * The first call resolves the database, audio preferences, storage and cache, in that order. The
   * resulting helper is then shared.
   */
  private PodcastDaoHelper podcastDaoHelper() {
    Object local = podcastDaoHelper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = podcastDaoHelper;
        if (local instanceof MemoizedSentinel) {
          local = new PodcastDaoHelper(velrotorDatabase(), audioPreferences(), storage(), cache());
          podcastDaoHelper = DoubleCheck.reentrantCheck(podcastDaoHelper, local);
        }
      }
    }
    return (PodcastDaoHelper) local;
  }

  /**
   * Shares the cached Retrofit builder and appResources. Its only caller is audioRepository().
   */
  private CacheApi cacheApi() {
    Object local = cacheApi;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = cacheApi;
        if (local instanceof MemoizedSentinel) {
          local = CoreNetworkModule_ProvideCacheApiFactory.provideCacheApi(coreNetworkModule, retrofitBuilder(), appResources());
          cacheApi = DoubleCheck.reentrantCheck(cacheApi, local);
        }
      }
    }
    return (CacheApi) local;
  }

  /**
   * Unscoped, so each call returns a new AudioRepository with its own new TeaserRepository. The
   * other five arguments are shared singletons. For example, one activity injection plus one
   * service injection create two repositories.
   */
  private AudioRepository audioRepository() {
    return new AudioRepository(databaseHelper(), podcastDaoHelper(), appResources(), teaserRepository(), cacheApi(), audioPreferences());
  }

  /**
   * WorkManager supplies the context and parameters. The shared download tracker and a new
   * AudioRepository fill in the rest.
   */
  private AudioFileCleanupWorker audioFileCleanupWorker(Context context,
      WorkerParameters parameters) {
    return new AudioFileCleanupWorker(context, parameters, audioDownloadTracker(), audioRepository());
  }

  /**
   * Each call returns a new anonymous factory. Its create method forwards to
   * audioFileCleanupWorker on the enclosing component, so every worker it makes draws from this
   * singleton graph.
   */
  private AudioFileCleanupWorker_AssistedFactory audioFileCleanupWorker_AssistedFactory() {
    return new AudioFileCleanupWorker_AssistedFactory() {
      @Override
      public AudioFileCleanupWorker create(Context context, WorkerParameters parameters) {
        return DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioFileCleanupWorker(context, parameters);
      }
    };
  }

  /**
   * The null check takes no lock. Two threads racing here can each store a SwitchingProvider with
   * id 0; both resolve through the same switch case, so callers get identical behaviour from
   * either.
   */
  @SuppressWarnings("unchecked")
  private Provider<AudioFileCleanupWorker_AssistedFactory> audioFileCleanupWorker_AssistedFactoryProvider() {
    Object local = audioFileCleanupWorker_AssistedFactoryProvider;
    if (local == null) {
      local = new SwitchingProvider<AudioFileCleanupWorker_AssistedFactory>(0);
      audioFileCleanupWorker_AssistedFactoryProvider = (Provider<AudioFileCleanupWorker_AssistedFactory>) local;
    }
    return (Provider<AudioFileCleanupWorker_AssistedFactory>) local;
  }

  /**
   * Maps the worker's fully qualified class name to its factory provider. The key has to match the
   * class name the worker factory looks up. The raw Provider cast fits the concrete provider type
   * into the wildcard map type.
   */
  private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
      ) {
    return Collections.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>singletonMap("com.velrotor.reader.base.audio.AudioFileCleanupWorker", ((Provider) audioFileCleanupWorker_AssistedFactoryProvider()));
  }

  /**
   * Unscoped, so each call builds a new HiltWorkerFactory over a new one-entry map. It is called
   * once per application injection.
   */
  private HiltWorkerFactory hiltWorkerFactory() {
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
  }

  /**
   * Ids 1 to 15 in the following accessors follow the argument order of the tab bar factory call.
   * Changing an id here without changing the matching switch case would hand that slot the wrong
   * type.
   */
  @SuppressWarnings("unchecked")
  private Provider<KioskTabBarItem> kioskTabBarItemProvider() {
    Object local = kioskTabBarItemProvider;
    if (local == null) {
      local = new SwitchingProvider<KioskTabBarItem>(1);
      kioskTabBarItemProvider = (Provider<KioskTabBarItem>) local;
    }
    return (Provider<KioskTabBarItem>) local;
  }

  @SuppressWarnings("unchecked")
  private Provider<MyDownloadsTabbarItem> myDownloadsTabbarItemProvider() {
    Object local = myDownloadsTabbarItemProvider;
    if (local == null) {
      local = new SwitchingProvider<MyDownloadsTabbarItem>(2);
      myDownloadsTabbarItemProvider = (Provider<MyDownloadsTabbarItem>) local;
    }
    return (Provider<MyDownloadsTabbarItem>) local;
  }

  @SuppressWarnings("unchecked")
  private Provider<LiveFeedTabBarItem> liveFeedTabBarItemProvider() {
    Object local = liveFeedTabBarItemProvider;
    if (local == null) {
      local = new SwitchingProvider<LiveFeedTabBarItem>(3);
      liveFeedTabBarItemProvider = (Provider<LiveFeedTabBarItem>) local;
    }
    return (Provider<LiveFeedTabBarItem>) local;
  }

  @SuppressWarnings("unchecked")
  private Provider<WebViewTabbarItem> webViewTabbarItemProvider() {
    Object local = webViewTabbarItemProvider;
    if (local == null) {
      local = new SwitchingProvider<WebViewTabbarItem>(4);
      webViewTabbarItemProvider = (Provider<WebViewTabbarItem>) local;
    }
    return (Provider<WebViewTabbarItem>) local;
  }

  @SuppressWarnings("unchecked")
  private Provider<SettingsTabbarItem> settingsTabbarItemProvider() {
    Object local = settingsTabbarItemProvider;
    if (local == null) {
      local = new SwitchingProvider<SettingsTabbarItem>(5);
      settingsTabbarItemProvider = (Provider<SettingsTabbarItem>) local;
    }
    return (Provider<SettingsTabbarItem>) local;
  }

  @SuppressWarnings("unchecked")
  private Provider<LoginBuyTabbarItem> loginBuyTabbarItemProvider() {
    Object local = loginBuyTabbarItemProvider;
    if (local == null) {
      local = new SwitchingProvider<LoginBuyTabbarItem>(6);
      loginBuyTabbarItemProvider = (Provider<LoginBuyTabbarItem>) local;
    }
    return (Provider<LoginBuyTabbarItem>) local;
  }

  @SuppressWarnings("unchecked")
  private Provider<InfoTabbarItem> infoTabbarItemProvider() {
    Object local = infoTabbarItemProvider;
    if (local == null) {
      local = new SwitchingProvider<InfoTabbarItem>(7);
      infoTabbarItemProvider = (Provider<InfoTabbarItem>) local;
    }
    return (Provider<InfoTabbarItem>) local;
  }

  @SuppressWarnings("unchecked")
  private Provider<HelpTabbarItem> helpTabbarItemProvider() {
    Object local = helpTabbarItemProvider;
    if (local == null) {
      local = new SwitchingProvider<HelpTabbarItem>(8);
      helpTabbarItemProvider = (Provider<HelpTabbarItem>) local;
    }
    return (Provider<HelpTabbarItem>) local;
  }

  @SuppressWarnings("unchecked")
  private Provider<PodcastTabbarItem> podcastTabbarItemProvider() {
    Object local = podcastTabbarItemProvider;
    if (local == null) {
      local = new SwitchingProvider<PodcastTabbarItem>(9);
      podcastTabbarItemProvider = (Provider<PodcastTabbarItem>) local;
    }
    return (Provider<PodcastTabbarItem>) local;
  }

  @SuppressWarnings("unchecked")
  private Provider<GDPRTabbarItem> gDPRTabbarItemProvider() {
    Object local = gDPRTabbarItemProvider;
    if (local == null) {
      local = new SwitchingProvider<GDPRTabbarItem>(10);
      gDPRTabbarItemProvider = (Provider<GDPRTabbarItem>) local;
    }
    return (Provider<GDPRTabbarItem>) local;
  }

  @SuppressWarnings("unchecked")
  private Provider<BookmarksTabbarItem> bookmarksTabbarItemProvider() {
    Object local = bookmarksTabbarItemProvider;
    if (local == null) {
      local = new SwitchingProvider<BookmarksTabbarItem>(11);
      bookmarksTabbarItemProvider = (Provider<BookmarksTabbarItem>) local;
    }
    return (Provider<BookmarksTabbarItem>) local;
  }

  @SuppressWarnings("unchecked")
  private Provider<YoutubeTabbarItem> youtubeTabbarItemProvider() {
    Object local = youtubeTabbarItemProvider;
    if (local == null) {
      local = new SwitchingProvider<YoutubeTabbarItem>(12);
      youtubeTabbarItemProvider = (Provider<YoutubeTabbarItem>) local;
    }
    return (Provider<YoutubeTabbarItem>) local;
  }

  @SuppressWarnings("unchecked")
  private Provider<AppSwitchTabbarItem> appSwitchTabbarItemProvider() {
    Object local = appSwitchTabbarItemProvider;
    if (local == null) {
      local = new SwitchingProvider<AppSwitchTabbarItem>(13);
      appSwitchTabbarItemProvider = (Provider<AppSwitchTabbarItem>) local;
    }
    return (Provider<AppSwitchTabbarItem>) local;
  }

  @SuppressWarnings("unchecked")
  private Provider<DemoTabbarItem> demoTabbarItemProvider() {
    Object local = demoTabbarItemProvider;
    if (local == null) {
      local = new SwitchingProvider<DemoTabbarItem>(14);
      demoTabbarItemProvider = (Provider<DemoTabbarItem>) local;
    }
    return (Provider<DemoTabbarItem>) local;
  }

  @SuppressWarnings("unchecked")
  private Provider<DebugTabbarItem> debugTabbarItemProvider() {
    Object local = debugTabbarItemProvider;
    if (local == null) {
      local = new SwitchingProvider<DebugTabbarItem>(15);
      debugTabbarItemProvider = (Provider<DebugTabbarItem>) local;
    }
    return (Provider<DebugTabbarItem>) local;
  }

  /**
   * Receives fifteen Providers rather than items. The factory therefore creates an item whenever
   * it calls get(), and each such call makes a new instance, because no tab bar item case is
   * cached.
   */
  private TabBarItemFactory tabBarItemFactory() {
    Object local = tabBarItemFactory;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = tabBarItemFactory;
        if (local instanceof MemoizedSentinel) {
          // The argument order matches ids 1 through 15, from kiosk to debug. The factory's own
          // signature decides which slot means which tab type.
          local = VlTabBarFactoryProvider_ProvideTabbarFactoryFactory.provideTabbarFactory(vlTabBarFactoryProvider, kioskTabBarItemProvider(), myDownloadsTabbarItemProvider(), liveFeedTabBarItemProvider(), webViewTabbarItemProvider(), settingsTabbarItemProvider(), loginBuyTabbarItemProvider(), infoTabbarItemProvider(), helpTabbarItemProvider(), podcastTabbarItemProvider(), gDPRTabbarItemProvider(), bookmarksTabbarItemProvider(), youtubeTabbarItemProvider(), appSwitchTabbarItemProvider(), demoTabbarItemProvider(), debugTabbarItemProvider());
          tabBarItemFactory = DoubleCheck.reentrantCheck(tabBarItemFactory, local);
        }
      }
    }
    return (TabBarItemFactory) local;
  }

  /**
   * Creates the item through its static factory, then sets appResources through member injection.
   * Each call yields a new, fully injected item.
   */
  private CSsupportShareTabbaritem cSsupportShareTabbaritem() {
    return injectCSsupportShareTabbaritem(CSsupportShareTabbaritem_Factory.newInstance());
  }

  /**
   * Id 16. This provider, not an item, is what the application object receives, so the application
   * can create items on demand.
   */
  @SuppressWarnings("unchecked")
  private Provider<CSsupportShareTabbaritem> cSsupportShareTabbaritemProvider() {
    Object local = cSsupportShareTabbaritemProvider;
    if (local == null) {
      local = new SwitchingProvider<CSsupportShareTabbaritem>(16);
      cSsupportShareTabbaritemProvider = (Provider<CSsupportShareTabbaritem>) local;
    }
    return (Provider<CSsupportShareTabbaritem>) local;
  }

  /**
   * The first call resolves, in argument order: cache, data source factory, application, audio
   * preferences, a new AudioRepository, the download tracker and the database. The helper keeps
   * that particular AudioRepository for its lifetime.
   */
  private AudioPlayerHelper audioPlayerHelper() {
    Object local = audioPlayerHelper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = audioPlayerHelper;
        if (local instanceof MemoizedSentinel) {
          local = new AudioPlayerHelper(cache(), defaultDataSourceFactory(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), audioPreferences(), audioRepository(), audioDownloadTracker(), velrotorDatabase());
          audioPlayerHelper = DoubleCheck.reentrantCheck(audioPlayerHelper, local);
        }
      }
    }
    return (AudioPlayerHelper) local;
  }

  /**
   * Id 17. Because audioRepository() is unscoped, each get() on this provider builds a new
   * repository; the provider itself is reused.
   */
  private Provider<AudioRepository> audioRepositoryProvider() {
    Provider<AudioRepository> localProvider = audioRepositoryProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(17);
      audioRepositoryProvider = localProvider;
    }
    return (Provider<AudioRepository>) localProvider;
  }

  /**
   * Id 18. get() returns the cached helper, so every view model that holds this provider sees the
   * same AudioPlayerHelper.
   */
  private Provider<AudioPlayerHelper> audioPlayerHelperProvider() {
    Provider<AudioPlayerHelper> localProvider = audioPlayerHelperProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(18);
      audioPlayerHelperProvider = localProvider;
    }
    return (Provider<AudioPlayerHelper>) localProvider;
  }

  /**
   * Id 19. The backing field is named provideNavigatorProvider, while the accessor drops the
   * provide prefix.
   */
  private Provider<Navigator> navigatorProvider() {
    Provider<Navigator> localProvider = provideNavigatorProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(19);
      provideNavigatorProvider = localProvider;
    }
    return (Provider<Navigator>) localProvider;
  }

  /**
   * Id 20. get() returns the cached AppResources.
   */
  private Provider<AppResources> appResourcesProvider() {
    Provider<AppResources> localProvider = provideAppResourcesProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(20);
      provideAppResourcesProvider = localProvider;
    }
    return (Provider<AppResources>) localProvider;
  }

  /**
   * Id 21. get() returns the cached AudioPreferences.
   */
  private Provider<AudioPreferences> audioPreferencesProvider() {
    Provider<AudioPreferences> localProvider = provideAudioPreferencesProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(21);
      provideAudioPreferencesProvider = localProvider;
    }
    return (Provider<AudioPreferences>) localProvider;
  }

  /**
   * The first call resolves the auth manager, the player helper, a new KioskRepository, the
   * database, the DAO helper, audio preferences and the download tracker, in that order. A cold
   * start can therefore build most of the audio and network graph here.
   */
  private AudioPlayerManager audioPlayerManager() {
    Object local = audioPlayerManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = audioPlayerManager;
        if (local instanceof MemoizedSentinel) {
          local = new AudioPlayerManager(authenticateManager(), audioPlayerHelper(), kioskRepository(), velrotorDatabase(), podcastDaoHelper(), audioPreferences(), audioDownloadTracker());
          audioPlayerManager = DoubleCheck.reentrantCheck(audioPlayerManager, local);
        }
      }
    }
    return (AudioPlayerManager) local;
  }

  /**
   * Id 22. get() returns the cached manager.
   */
  private Provider<AudioPlayerManager> audioPlayerManagerProvider() {
    Provider<AudioPlayerManager> localProvider = audioPlayerManagerProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(22);
      audioPlayerManagerProvider = localProvider;
    }
    return (Provider<AudioPlayerManager>) localProvider;
  }

  /**
   * Id 23. get() returns the cached DAO helper.
   */
  private Provider<PodcastDaoHelper> podcastDaoHelperProvider() {
    Provider<PodcastDaoHelper> localProvider = podcastDaoHelperProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(23);
      podcastDaoHelperProvider = localProvider;
    }
    return (Provider<PodcastDaoHelper>) localProvider;
  }

  /**
   * Id 24. get() returns the cached AuthenticateManager.
   */
  private Provider<AuthenticateManager> authenticateManagerProvider() {
    Provider<AuthenticateManager> localProvider = authenticateManagerProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(24);
      authenticateManagerProvider = localProvider;
    }
    return (Provider<AuthenticateManager>) localProvider;
  }

  /**
   * Id 25. get() returns the cached UserPreferences.
   */
  private Provider<UserPreferences> userPreferencesProvider() {
    Provider<UserPreferences> localProvider = provideUserPreferencesProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(25);
      provideUserPreferencesProvider = localProvider;
    }
    return (Provider<UserPreferences>) localProvider;
  }

  /**
   * Built from the application on first request. The three fragments that need it share this one
   * instance.
   */
  private ConnectivityManager connectivityManager() {
    Object local = connectivityManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = connectivityManager;
        if (local instanceof MemoizedSentinel) {
          local = new ConnectivityManager(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          connectivityManager = DoubleCheck.reentrantCheck(connectivityManager, local);
        }
      }
    }
    return (ConnectivityManager) local;
  }

  /**
   * Unscoped, so each call returns a new helper over five shared singletons. Content modules use
   * this copy, while activity and fragment injection use the equivalent method on ActivityCImpl.
   */
  private OpenCatalogHelper openCatalogHelper() {
    return new OpenCatalogHelper(appResources(), navigator(), appPrefs(), contentApi(), authenticateManager());
  }

  /**
   * Each call creates a new module, a new KioskRepository with its own TeaserRepository, and a new
   * OpenCatalogHelper. It reuses the shared databaseHelper.
   */
  private NewestIssueModule newestIssueModule() {
    return new NewestIssueModule(kioskRepository(), openCatalogHelper(), databaseHelper());
  }

  private Provider<NewestIssueModule> newestIssueModuleProvider() {
    Provider<NewestIssueModule> localProvider = newestIssueModuleProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(26);
      newestIssueModuleProvider = localProvider;
    }
    return (Provider<NewestIssueModule>) localProvider;
  }

  /**
   * Each call creates a new SectionModule, KioskRepository and OpenCatalogHelper.
   */
  private SectionModule sectionModule() {
    return new SectionModule(kioskRepository(), openCatalogHelper());
  }

  private Provider<SectionModule> sectionModuleProvider() {
    Provider<SectionModule> localProvider = sectionModuleProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(27);
      sectionModuleProvider = localProvider;
    }
    return (Provider<SectionModule>) localProvider;
  }

  /**
   * Each call creates a new PublicationModule, KioskRepository and OpenCatalogHelper.
   */
  private PublicationModule publicationModule() {
    return new PublicationModule(kioskRepository(), openCatalogHelper());
  }

  private Provider<PublicationModule> publicationModuleProvider() {
    Provider<PublicationModule> localProvider = publicationModuleProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(28);
      publicationModuleProvider = localProvider;
    }
    return (Provider<PublicationModule>) localProvider;
  }

  /**
   * Id 29. The switch calls the YoutubeModule constructor directly, because that module takes no
   * arguments.
   */
  private Provider<YoutubeModule> youtubeModuleProvider() {
    Provider<YoutubeModule> localProvider = youtubeModuleProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(29);
      youtubeModuleProvider = localProvider;
    }
    return (Provider<YoutubeModule>) localProvider;
  }

  /**
   * The constructor receives the repository and helper first. injectArchiveModule then sets user
   * preferences, so that field is unset while the constructor runs.
   */
  private ArchiveModule archiveModule() {
    return injectArchiveModule(ArchiveModule_Factory.newInstance(kioskRepository(), openCatalogHelper()));
  }

  private Provider<ArchiveModule> archiveModuleProvider() {
    Provider<ArchiveModule> localProvider = archiveModuleProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(30);
      archiveModuleProvider = localProvider;
    }
    return (Provider<ArchiveModule>) localProvider;
  }

  /**
   * Constructed with the navigator, then given the shared AuthenticateManager by member injection.
   */
  private LiveFeedModule liveFeedModule() {
    return injectLiveFeedModule(LiveFeedModule_Factory.newInstance(navigator()));
  }

  private Provider<LiveFeedModule> liveFeedModuleProvider() {
    Provider<LiveFeedModule> localProvider = liveFeedModuleProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(31);
      liveFeedModuleProvider = localProvider;
    }
    return (Provider<LiveFeedModule>) localProvider;
  }

  /**
   * Each call allocates three TeaserRepository objects: one passed directly, one inside the new
   * KioskRepository and one inside the new AudioRepository. Only the AudioPlayerManager argument
   * is shared.
   */
  private ArticleTeaserModule articleTeaserModule() {
    return new ArticleTeaserModule(audioPlayerManager(), teaserRepository(), kioskRepository(), openCatalogHelper(), audioRepository());
  }

  private Provider<ArticleTeaserModule> articleTeaserModuleProvider() {
    Provider<ArticleTeaserModule> localProvider = articleTeaserModuleProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(32);
      articleTeaserModuleProvider = localProvider;
    }
    return (Provider<ArticleTeaserModule>) localProvider;
  }

  /**
   * Constructed with resources, the content API and a new OpenCatalogHelper. User preferences are
   * set afterwards.
   */
  private SearchModule searchModule() {
    return injectSearchModule(SearchModule_Factory.newInstance(appResources(), contentApi(), openCatalogHelper()));
  }

  private Provider<SearchModule> searchModuleProvider() {
    Provider<SearchModule> localProvider = searchModuleProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(33);
      searchModuleProvider = localProvider;
    }
    return (Provider<SearchModule>) localProvider;
  }

  /**
   * Unscoped wrapper over the shared contentApi. Each ArchiveTeaserModule gets its own.
   */
  private ArchiveTeaserRepository archiveTeaserRepository() {
    return new ArchiveTeaserRepository(contentApi());
  }

  /**
   * Each call creates a new module, a new ArchiveTeaserRepository and a new OpenCatalogHelper.
   */
  private ArchiveTeaserModule archiveTeaserModule() {
    return new ArchiveTeaserModule(archiveTeaserRepository(), openCatalogHelper());
  }

  private Provider<ArchiveTeaserModule> archiveTeaserModuleProvider() {
    Provider<ArchiveTeaserModule> localProvider = archiveTeaserModuleProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(34);
      archiveTeaserModuleProvider = localProvider;
    }
    return (Provider<ArchiveTeaserModule>) localProvider;
  }

  /**
   * Id 35. The switch calls the SpacerModule constructor directly.
   */
  private Provider<SpacerModule> spacerModuleProvider() {
    Provider<SpacerModule> localProvider = spacerModuleProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(35);
      spacerModuleProvider = localProvider;
    }
    return (Provider<SpacerModule>) localProvider;
  }

  /**
   * Uses provideContext rather than provideApplication, and is the only binding in the singleton
   * layer that does.
   */
  private DFPModule dFPModule() {
    return new DFPModule(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
  }

  private Provider<DFPModule> dFPModuleProvider() {
    Provider<DFPModule> localProvider = dFPModuleProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(36);
      dFPModuleProvider = localProvider;
    }
    return (Provider<DFPModule>) localProvider;
  }

  /**
   * Built once from podcastHiltModule and then shared by every PodcastModule.
   */
  private PodcastModule.PodcastModuleClicks podcastModuleClicks() {
    Object local = podcastModuleClicks;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = podcastModuleClicks;
        if (local instanceof MemoizedSentinel) {
          local = PodcastHiltModule_ProvidePodcastModuleClicksInterfaceFactory.providePodcastModuleClicksInterface(podcastHiltModule);
          podcastModuleClicks = DoubleCheck.reentrantCheck(podcastModuleClicks, local);
        }
      }
    }
    return (PodcastModule.PodcastModuleClicks) local;
  }

  /**
   * The constructor receives a new AudioRepository plus four shared values. injectPodcastModule
   * then sets the shared AudioPlayerManager.
   */
  private PodcastModule podcastModule() {
    return injectPodcastModule(PodcastModule_Factory.newInstance(audioRepository(), audioPreferences(), appResources(), navigator(), podcastModuleClicks()));
  }

  private Provider<PodcastModule> podcastModuleProvider() {
    Provider<PodcastModule> localProvider = podcastModuleProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(37);
      podcastModuleProvider = localProvider;
    }
    return (Provider<PodcastModule>) localProvider;
  }

  /**
   * Id 38. The switch calls the WebviewModule constructor directly.
   */
  private Provider<WebviewModule> webviewModuleProvider() {
    Provider<WebviewModule> localProvider = webviewModuleProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(38);
      webviewModuleProvider = localProvider;
    }
    return (Provider<WebviewModule>) localProvider;
  }

  /**
   * Each call creates a new module, OpenCatalogHelper, KioskRepository and TeaserRepository. The
   * KioskRepository holds its own, second TeaserRepository.
   */
  private MobileEditionModule mobileEditionModule() {
    return new MobileEditionModule(openCatalogHelper(), kioskRepository(), teaserRepository());
  }

  private Provider<MobileEditionModule> mobileEditionModuleProvider() {
    Provider<MobileEditionModule> localProvider = mobileEditionModuleProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(39);
      mobileEditionModuleProvider = localProvider;
    }
    return (Provider<MobileEditionModule>) localProvider;
  }

  /**
   * Id 40. The switch calls the AppSwitchModule constructor directly.
   */
  private Provider<AppSwitchModule> appSwitchModuleProvider() {
    Provider<AppSwitchModule> localProvider = appSwitchModuleProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(40);
      appSwitchModuleProvider = localProvider;
    }
    return (Provider<AppSwitchModule>) localProvider;
  }

  /**
   * Each call creates a new DemoModule, OpenCatalogHelper and KioskRepository.
   */
  private DemoModule demoModule() {
    return new DemoModule(openCatalogHelper(), kioskRepository());
  }

  private Provider<DemoModule> demoModuleProvider() {
    Provider<DemoModule> localProvider = demoModuleProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(41);
      demoModuleProvider = localProvider;
    }
    return (Provider<DemoModule>) localProvider;
  }

  /**
   * Public accessor declared by the component. appResources() calls it before building its own
   * value, so a first call to appResources() builds this too.
   */
  @Override
  public VolatileResources volatileResources() {
    Object local = volatileResources;
    if (local instanceof MemoizedSentinel) {
      synchronized(local) {
        local = volatileResources;
        if (local instanceof MemoizedSentinel) {
          local = CoreModule_ProvideVolatileResourcesFactory.provideVolatileResources(coreModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          volatileResources = DoubleCheck.reentrantCheck(volatileResources, local);
        }
      }
    }
    return (VolatileResources) local;
  }

  /**
   * Public accessor. Its first call builds appResources (and volatileResources) and
   * databaseProvider before the cache. downloadManager(), podcastDaoHelper() and
   * audioPlayerHelper() share the result.
   */
  @Override
  public Cache cache() {
    Object local = cache;
    if (local instanceof MemoizedSentinel) {
      synchronized(local) {
        local = cache;
        if (local instanceof MemoizedSentinel) {
          local = CoreAudioModule_ProvideAudioCacheFactory.provideAudioCache(coreAudioModule, appResources(), databaseProvider());
          cache = DoubleCheck.reentrantCheck(cache, local);
        }
      }
    }
    return (Cache) local;
  }

  /**
   * Public accessor. Built from coreModule alone, so its first call triggers nothing else.
   */
  @Override
  public AppPrefs appPrefs() {
    Object local = appPrefs;
    if (local instanceof MemoizedSentinel) {
      synchronized(local) {
        local = appPrefs;
        if (local instanceof MemoizedSentinel) {
          local = CoreModule_ProvideAppPrefFactory.provideAppPref(coreModule);
          appPrefs = DoubleCheck.reentrantCheck(appPrefs, local);
        }
      }
    }
    return (AppPrefs) local;
  }

  /**
   * Forwards to the private injector, which gives the receiver a new KioskRepository and the
   * shared AuthenticateManager.
   */
  @Override
  public void injectAutoDownloadReceiver(AutoDownloadReceiver autoDownloadReceiver) {
    injectAutoDownloadReceiver2(autoDownloadReceiver);
  }

  /**
   * Returns a new builder on every call. Each retained component built from it owns its own
   * lifecycle and activity builders.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  /**
   * Returns a new builder on every call. The caller must pass a service before build().
   */
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  /**
   * Entry point for injecting the application object; the work happens in
   * injectApplicationGenericWrapper2.
   */
  @Override
  public void injectApplicationGenericWrapper(ApplicationGenericWrapper applicationGenericWrapper) {
    injectApplicationGenericWrapper2(applicationGenericWrapper);
  }

  /**
   * Returns the instance so the call can be chained. The kiosk repository is new, and the
   * authenticate manager is shared.
   */
  private AutoDownloadReceiver injectAutoDownloadReceiver2(AutoDownloadReceiver instance) {
    AutoDownloadReceiver_MembersInjector.injectKioskRepository(instance, kioskRepository());
    AutoDownloadReceiver_MembersInjector.injectAuthenticateManager(instance, authenticateManager());
    return instance;
  }

  private CSsupportShareTabbaritem injectCSsupportShareTabbaritem(
      CSsupportShareTabbaritem instance) {
    CSsupportShareTabbaritem_MembersInjector.injectAppResources(instance, appResources());
    return instance;
  }

  /**
   * The steps run top to bottom. The first few resolve contextHolder, appResources, a new worker
   * factory and authenticateManager, the last of which may build most of the network graph. The
   * tab bar factory and the support item provider come last.
   */
  private ApplicationGenericWrapper injectApplicationGenericWrapper2(
      ApplicationGenericWrapper instance) {
    Application_MembersInjector.injectNonStaticContextHolder(instance, contextHolder());
    // A new listener is created for each application injection; it is not held by this component.
    Application_MembersInjector.injectDaggerForegroundBackground(instance, new ForegroundBackgroundListener());
    Application_MembersInjector.injectAppResources(instance, appResources());
    Application_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
    Application_MembersInjector.injectAuthenticateManager(instance, authenticateManager());
    ApplicationGenericWrapper_MembersInjector.injectTabBarItemFactory(instance, tabBarItemFactory());
    // Passes the provider itself. Each get() by the application creates a new,
    // appResources-injected item.
    ApplicationGenericWrapper_MembersInjector.injectSupportTabbaritem(instance, cSsupportShareTabbaritemProvider());
    return instance;
  }

  /**
   * Runs after construction, so ArchiveModule cannot rely on user preferences inside its
   * constructor.
   */
  private ArchiveModule injectArchiveModule(ArchiveModule instance) {
    ArchiveModule_MembersInjector.injectUserPreferences(instance, userPreferences());
    return instance;
  }

  /**
   * Runs after construction and sets the shared AuthenticateManager.
   */
  private LiveFeedModule injectLiveFeedModule(LiveFeedModule instance) {
    LiveFeedModule_MembersInjector.injectAuthenticateManager(instance, authenticateManager());
    return instance;
  }

  /**
   * Runs after construction and sets the shared UserPreferences.
   */
  private SearchModule injectSearchModule(SearchModule instance) {
    SearchModule_MembersInjector.injectUserPreferences(instance, userPreferences());
    return instance;
  }

  /**
   * Runs after construction. The first PodcastModule created may trigger the full
   * AudioPlayerManager build here.
   */
  private PodcastModule injectPodcastModule(PodcastModule instance) {
    PodcastModule_MembersInjector.injectAudioPlayerManager(instance, audioPlayerManager());
    return instance;
  }

  /**
   * Built once from sixteen module providers, in the order newest issue, section, publication,
   * youtube, archive, live feed, article teaser, search, archive teaser, spacer, DFP, podcast,
   * webview, mobile edition, app switch and demo. Because each provider builds unscoped modules,
   * the factory gets a new module on every get().
   */
  private VLModuleFactory vLModuleFactory() {
    Object local = vLModuleFactory;
    if (local instanceof MemoizedSentinel) {
      synchronized(local) {
        local = vLModuleFactory;
        if (local instanceof MemoizedSentinel) {
          local = VLModuleFactoryProvider_ProvideVLModuleFactoryProviderFactory.provideVLModuleFactoryProvider(vLModuleFactoryProvider, newestIssueModuleProvider(), sectionModuleProvider(), publicationModuleProvider(), youtubeModuleProvider(), archiveModuleProvider(), liveFeedModuleProvider(), articleTeaserModuleProvider(), searchModuleProvider(), archiveTeaserModuleProvider(), spacerModuleProvider(), dFPModuleProvider(), podcastModuleProvider(), webviewModuleProvider(), mobileEditionModuleProvider(), appSwitchModuleProvider(), demoModuleProvider());
          vLModuleFactory = DoubleCheck.reentrantCheck(vLModuleFactory, local);
        }
      }
    }
    return (VLModuleFactory) local;
  }

  // Resolves a binding by its numeric id.
  private final class SwitchingProvider<T> implements Provider<T> {
    /**
     * Fixed at construction. It selects one branch of get() for the life of the provider.
     */
    private final int id;

    SwitchingProvider(int id) {
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Ids 0 to 41 match the accessor that created each provider. Cases backed by sentinel fields
      // (17 is not one) return shared objects; the others, including every module and tab bar
      // item, return new objects on every call. For example, get() on id 20 always returns the
      // same AppResources, while id 1 yields a different KioskTabBarItem each time.
      switch (id) {
        case 0: return (T) audioFileCleanupWorker_AssistedFactory();
        case 1: return (T) new KioskTabBarItem();
        case 2: return (T) new MyDownloadsTabbarItem();
        case 3: return (T) new LiveFeedTabBarItem();
        case 4: return (T) new WebViewTabbarItem();
        case 5: return (T) new SettingsTabbarItem();
        case 6: return (T) new LoginBuyTabbarItem();
        case 7: return (T) new InfoTabbarItem();
        case 8: return (T) new HelpTabbarItem();
        case 9: return (T) new PodcastTabbarItem();
        case 10: return (T) new GDPRTabbarItem();
        case 11: return (T) new BookmarksTabbarItem();
        case 12: return (T) new YoutubeTabbarItem();
        case 13: return (T) new AppSwitchTabbarItem();
        case 14: return (T) new DemoTabbarItem();
        case 15: return (T) new DebugTabbarItem();
        case 16: return (T) cSsupportShareTabbaritem();
        case 17: return (T) audioRepository();
        case 18: return (T) audioPlayerHelper();
        case 19: return (T) navigator();
        case 20: return (T) appResources();
        case 21: return (T) audioPreferences();
        case 22: return (T) audioPlayerManager();
        case 23: return (T) podcastDaoHelper();
        case 24: return (T) authenticateManager();
        case 25: return (T) userPreferences();
        case 26: return (T) newestIssueModule();
        case 27: return (T) sectionModule();
        case 28: return (T) publicationModule();
        case 29: return (T) new YoutubeModule();
        case 30: return (T) archiveModule();
        case 31: return (T) liveFeedModule();
        case 32: return (T) articleTeaserModule();
        case 33: return (T) searchModule();
        case 34: return (T) archiveTeaserModule();
        case 35: return (T) new SpacerModule();
        case 36: return (T) dFPModule();
        case 37: return (T) podcastModule();
        case 38: return (T) new WebviewModule();
        case 39: return (T) mobileEditionModule();
        case 40: return (T) new AppSwitchModule();
        case 41: return (T) demoModule();
        // Only an id that no accessor above creates reaches this branch. It fails loudly instead
        // of returning a wrong type.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Each build() returns a new ActivityRetainedCImpl, and each one has its own lifecycle memo.
   *
   * Takes no inputs, so every build() returns a new ActivityRetainedCImpl that has no state of its
   * own.
   */
  private final class ActivityRetainedCBuilder implements ApplicationGenericWrapper_HiltComponents.ActivityRetainedC.Builder {
    @Override
    public ApplicationGenericWrapper_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl();
    }
  }

  /**
   * One builder per serviceComponentBuilder() call. The service must be set before build().
   */
  private final class ServiceCBuilder implements ApplicationGenericWrapper_HiltComponents.ServiceC.Builder {
    private Service service;

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service fails here, at the setter.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ApplicationGenericWrapper_HiltComponents.ServiceC build() {
      // Throws IllegalStateException when service(...) was never called.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(service);
    }
  }

  /**
   * Its injectors draw every value from the enclosing singleton component through the implicit
   * outer reference.
   */
  private final class ServiceCImpl extends ApplicationGenericWrapper_HiltComponents.ServiceC {
    private ServiceCImpl(Service service) {

    }

    /**
     * Each public inject method in this class only forwards to a private helper that sets the
     * fields.
     */
    @Override
    public void injectAudioDownloadService(AudioDownloadService audioDownloadService) {
      injectAudioDownloadService2(audioDownloadService);
    }

    @Override
    public void injectAudioDownloadQueueService(
        AudioDownloadQueueService audioDownloadQueueService) {
      injectAudioDownloadQueueService2(audioDownloadQueueService);
    }

    @Override
    public void injectAudioStreamingService(AudioStreamingService audioStreamingService) {
      injectAudioStreamingService2(audioStreamingService);
    }

    @Override
    public void injectDownloadService(DownloadService downloadService) {
      injectDownloadService2(downloadService);
    }

    @Override
    public void injectDownloadJobService(DownloadJobService downloadJobService) {
      injectDownloadJobService2(downloadJobService);
    }

    /**
     * velrotorDatabase is set before audioRepository. Both come from the singleton scope, so
     * every service shares the same instances.
     */
    private AudioDownloadQueueService injectAudioDownloadQueueService2(
        AudioDownloadQueueService instance) {
      AudioDownloadQueueService_MembersInjector.injectVelrotorDatabase(instance, velrotorDatabase());
      AudioDownloadQueueService_MembersInjector.injectAudioRepository(instance, audioRepository());
      return instance;
    }

    /**
     * downloadManager and audioPlayerHelper are shared. audioRepository() builds a new repository
     * for this service, so it differs from the one the helper holds.
     */
    private AudioDownloadService injectAudioDownloadService2(AudioDownloadService instance) {
      AudioDownloadService_MembersInjector.injectAudioDownloadManager(instance, downloadManager());
      AudioDownloadService_MembersInjector.injectAudioPlayerHelper(instance, audioPlayerHelper());
      AudioDownloadService_MembersInjector.injectAudioRepository(instance, audioRepository());
      return instance;
    }

    /**
     * The helper and navigator are shared, and the audio repository is a new instance.
     */
    private AudioStreamingService injectAudioStreamingService2(AudioStreamingService instance) {
      AudioStreamingService_MembersInjector.injectAudioPlayerHelper(instance, audioPlayerHelper());
      AudioStreamingService_MembersInjector.injectNavigator(instance, navigator());
      AudioStreamingService_MembersInjector.injectAudioRepository(instance, audioRepository());
      return instance;
    }

    /**
     * Only sets the shared AuthenticateManager.
     */
    private DownloadService injectDownloadService2(DownloadService instance) {
      DownloadService_MembersInjector.injectAuthenticateManager(instance, authenticateManager());
      return instance;
    }

    /**
     * The kiosk repository is new for this service; the auth manager and resources are shared.
     */
    private DownloadJobService injectDownloadJobService2(DownloadJobService instance) {
      DownloadJobService_MembersInjector.injectKioskRepository(instance, kioskRepository());
      DownloadJobService_MembersInjector.injectAuthenticateManager(instance, authenticateManager());
      DownloadJobService_MembersInjector.injectResources(instance, appResources());
      return instance;
    }
  }

  /**
   * Holds the wiring that lives across configuration changes. Its nested classes are inner, not
   * static, so they reach the singleton accessors through the enclosing component's this.
   *
   * The nested classes here are inner (non-static), so every level can reach the singleton-level
   * accessors through the outer this.
   *
   * This class is not static, so each instance keeps a reference to the enclosing singleton
   * component and reaches app-wide bindings through it.
   */
  private final class ActivityRetainedCImpl extends ApplicationGenericWrapper_HiltComponents.ActivityRetainedC {
    /**
     * One lifecycle memo per retained component. It starts as its own sentinel, just like the
     * singleton fields.
     */
    private volatile Object lifecycle = new MemoizedSentinel();

    /**
     * Same double-checked pattern as the singleton accessors. The first call creates the lifecycle
     * object, and later calls on this retained component return it. The return type is Object, and
     * getActivityRetainedLifecycle casts it.
     */
    private Object lifecycle() {
      Object local = lifecycle;
      if (local instanceof MemoizedSentinel) {
        synchronized(local) {
          local = lifecycle;
          if (local instanceof MemoizedSentinel) {
            local = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
            lifecycle = DoubleCheck.reentrantCheck(lifecycle, local);
          }
        }
      }
      return (Object) local;
    }

    /**
     * A new builder on every call. Each activity component it builds is bound to the activity
     * passed in.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder();
    }

    /**
     * Returns the memoized lifecycle, so repeated calls on one retained component yield the same
     * object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return ((ActivityRetainedLifecycle) lifecycle());
    }

    /**
     * Collects the single required input of an activity component.
     */
    private final class ActivityCBuilder implements ApplicationGenericWrapper_HiltComponents.ActivityC.Builder {
      private Activity activity;

      @Override
      public ActivityCBuilder activity(Activity activity) {
        // A null activity fails here with NullPointerException, before build() is reached.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public ApplicationGenericWrapper_HiltComponents.ActivityC build() {
        // build() without a prior activity(...) call throws IllegalStateException naming Activity.
        // Throws IllegalStateException naming Activity when activity() was never called, so no
        // activity component can exist without its activity.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }

    /**
     * Collects the SavedStateHandle that each ViewModelCImpl needs.
     *
     * A fresh builder is created on every getHiltInternalFactoryFactory call, so builders are
     * never shared between ViewModel creations.
     */
    private final class ViewModelCBuilder implements ApplicationGenericWrapper_HiltComponents.ViewModelC.Builder {
      /**
       * Set only through savedStateHandle(...); build() checks that it was set.
       */
      private SavedStateHandle savedStateHandle;

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        // A null handle is rejected when it is set, not at build().
        // A null handle fails here at the setter, not later at build().
        // A null handle fails here, at the call that sets it, not later in build().
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ApplicationGenericWrapper_HiltComponents.ViewModelC build() {
        // The handle is required; build() without a prior savedStateHandle(...) call throws
        // IllegalStateException.
        // Throws IllegalStateException when savedStateHandle() was never called, so build() cannot
        // yield a ViewModelCImpl without a handle.
        // If build() is called before savedStateHandle(...), this throws instead of
        // creating a ViewModelC without a handle.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelCImpl(savedStateHandle);
      }
    }

    /**
     * Holds the view-model layer. Its one binding, VLModuleContainerViewModel, draws the module
     * factory and resources from the singleton layer.
     */
    private final class ViewModelCImpl extends ApplicationGenericWrapper_HiltComponents.ViewModelC {
      /**
       * Created lazily by its accessor. It is per ViewModelCImpl, so each view-model component
       * gets its own provider.
       */
      private volatile Provider<VLModuleContainerViewModel> vLModuleContainerViewModelProvider;

      private ViewModelCImpl(SavedStateHandle savedStateHandle) {
      }

      /**
       * Each call creates a new view model around the shared module factory, then sets
       * appResources through member injection.
       */
      private VLModuleContainerViewModel vLModuleContainerViewModel() {
        return injectVLModuleContainerViewModel(VLModuleContainerViewModel_Factory.newInstance(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.vLModuleFactory()));
      }

      /**
       * The null check takes no lock. The provider it creates holds only id 0 of this class's own
       * SwitchingProvider, not the singleton one.
       */
      private Provider<VLModuleContainerViewModel> vLModuleContainerViewModelProvider() {
        Provider<VLModuleContainerViewModel> local = this.vLModuleContainerViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(0);
          this.vLModuleContainerViewModelProvider = local;
        }
        return local;
      }

      /**
       * Maps the view model's fully qualified class name to its provider. The map holds exactly
       * one entry, matching the single key returned by keySetSetOfString.
       */
      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        return Collections.<String, Provider<ViewModel>>singletonMap("com.velrotor.reader.base.modules.VLModuleContainerViewModel", ((Provider) vLModuleContainerViewModelProvider()));
      }

      private VLModuleContainerViewModel injectVLModuleContainerViewModel(
          VLModuleContainerViewModel instance) {
        VLModuleContainerViewModel_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
        return instance;
      }

      /**
       * A switch that resolves a single id; it is separate from the singleton and activity
       * switches of the same name.
       */
      private final class SwitchingProvider<T> implements Provider<T> {
        private final int id;

        SwitchingProvider(int id) {
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Only case 0 exists, so any other id throws AssertionError.
          switch (id) {
            case 0: // com.velrotor.reader.base.modules.VLModuleContainerViewModel 
            return (T) ViewModelCImpl.this.vLModuleContainerViewModel();

            default: throw new AssertionError(id);
          }
        }
      }
    }

    /**
     * Activity-scoped wiring. It hands out Fragment and View sub-builders and runs the
     * per-activity member injection.
     *
     * Nested inside ActivityRetainedCImpl, so an activity component can reach both the retained
     * layer and the singleton layer.
     */
    private final class ActivityCImpl extends ApplicationGenericWrapper_HiltComponents.ActivityC {
      /**
       * Kept so provideFactory() can build the activity-level view-model factory from it.
       */
      private final Activity activity;

      /**
       * These nine provider fields are per activity component. Their ids 0 to 8 refer to this
       * class's SwitchingProvider, and each get() builds a new assisted factory.
       */
      private volatile Provider<AudioPlayerUIViewModel_AssistedFactory> audioPlayerUIViewModel_AssistedFactoryProvider;

      private volatile Provider<AudioQueueViewModel_AssistedFactory> audioQueueViewModel_AssistedFactoryProvider;

      private volatile Provider<AudioUniverseViewModel_AssistedFactory> audioUniverseViewModel_AssistedFactoryProvider;

      private volatile Provider<Consent3SharedViewModel_AssistedFactory> consent3SharedViewModel_AssistedFactoryProvider;

      private volatile Provider<ConsentSharedViewModel_AssistedFactory> consentSharedViewModel_AssistedFactoryProvider;

      private volatile Provider<DynamicActivityViewModel_AssistedFactory> dynamicActivityViewModel_AssistedFactoryProvider;

      private volatile Provider<FloatingAudioPlayerViewModel_AssistedFactory> floatingAudioPlayerViewModel_AssistedFactoryProvider;

      private volatile Provider<PodcastOverviewViewModel_AssistedFactory> podcastOverviewViewModel_AssistedFactoryProvider;

      private volatile Provider<StandardLoginFragmentViewModel_AssistedFactory> standardLoginFragmentViewModel_AssistedFactoryProvider;

      private ActivityCImpl(Activity activity) {
        this.activity = activity;
      }

      /**
       * Same five shared inputs as the singleton-level helper, but each call creates a new
       * OpenCatalogHelper. Every activity injection therefore receives its own helper.
       */
      private OpenCatalogHelper openCatalogHelper() {
        return new OpenCatalogHelper(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appPrefs(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.contentApi(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
      }

      /**
       * Returns a one-element set naming the view model that the ViewModelC path can build. It
       * must name the same class as the key in getHiltViewModelMap.
       */
      private Set<String> keySetSetOfString() {
        return Collections.<String>singleton(VLModuleContainerViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      }

      /**
       * Passes providers, not instances, so the factory resolves repository, helper and navigator
       * only when it needs them. Each get() on the repository provider builds a new
       * AudioRepository.
       */
      private AudioPlayerUIViewModel_AssistedFactory audioPlayerUIViewModel_AssistedFactory(
          ) {
        return AudioPlayerUIViewModel_AssistedFactory_Factory.newInstance(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioRepositoryProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerHelperProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigatorProvider());
      }

      /**
       * Created on first use and then reused for this activity component; id 0 maps back to the
       * method above.
       */
      private Provider<AudioPlayerUIViewModel_AssistedFactory> audioPlayerUIViewModel_AssistedFactoryProvider(
          ) {
        Provider<AudioPlayerUIViewModel_AssistedFactory> local = this.audioPlayerUIViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(0);
          this.audioPlayerUIViewModel_AssistedFactoryProvider = local;
        }
        return local;
      }

      /**
       * Passes five singleton providers. Only the audio repository provider yields a new object
       * per get().
       */
      private AudioQueueViewModel_AssistedFactory audioQueueViewModel_AssistedFactory() {
        return AudioQueueViewModel_AssistedFactory_Factory.newInstance(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResourcesProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPreferencesProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioRepositoryProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerHelperProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerManagerProvider());
      }

      /**
       * Id 1 in this class's switch.
       */
      private Provider<AudioQueueViewModel_AssistedFactory> audioQueueViewModel_AssistedFactoryProvider(
          ) {
        Provider<AudioQueueViewModel_AssistedFactory> local = this.audioQueueViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(1);
          this.audioQueueViewModel_AssistedFactoryProvider = local;
        }
        return local;
      }

      /**
       * Passes four singleton providers; the repository provider is the only one that creates new
       * objects.
       */
      private AudioUniverseViewModel_AssistedFactory audioUniverseViewModel_AssistedFactory() {
        return AudioUniverseViewModel_AssistedFactory_Factory.newInstance(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioRepositoryProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPreferencesProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResourcesProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigatorProvider());
      }

      /**
       * Id 2 in this class's switch.
       */
      private Provider<AudioUniverseViewModel_AssistedFactory> audioUniverseViewModel_AssistedFactoryProvider(
          ) {
        Provider<AudioUniverseViewModel_AssistedFactory> local = this.audioUniverseViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(2);
          this.audioUniverseViewModel_AssistedFactoryProvider = local;
        }
        return local;
      }

      /**
       * Needs only the AppResources provider.
       */
      private Consent3SharedViewModel_AssistedFactory consent3SharedViewModel_AssistedFactory() {
        return Consent3SharedViewModel_AssistedFactory_Factory.newInstance(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResourcesProvider());
      }

      /**
       * Id 3 in this class's switch.
       */
      private Provider<Consent3SharedViewModel_AssistedFactory> consent3SharedViewModel_AssistedFactoryProvider(
          ) {
        Provider<Consent3SharedViewModel_AssistedFactory> local = this.consent3SharedViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(3);
          this.consent3SharedViewModel_AssistedFactoryProvider = local;
        }
        return local;
      }

      /**
       * Needs only the AppResources provider, like the Consent3 factory.
       */
      private ConsentSharedViewModel_AssistedFactory consentSharedViewModel_AssistedFactory() {
        return ConsentSharedViewModel_AssistedFactory_Factory.newInstance(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResourcesProvider());
      }

      /**
       * Id 4 in this class's switch.
       */
      private Provider<ConsentSharedViewModel_AssistedFactory> consentSharedViewModel_AssistedFactoryProvider(
          ) {
        Provider<ConsentSharedViewModel_AssistedFactory> local = this.consentSharedViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(4);
          this.consentSharedViewModel_AssistedFactoryProvider = local;
        }
        return local;
      }

      /**
       * Passes the shared manager and helper providers.
       */
      private DynamicActivityViewModel_AssistedFactory dynamicActivityViewModel_AssistedFactory(
          ) {
        return DynamicActivityViewModel_AssistedFactory_Factory.newInstance(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerManagerProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerHelperProvider());
      }

      /**
       * Id 5 in this class's switch.
       */
      private Provider<DynamicActivityViewModel_AssistedFactory> dynamicActivityViewModel_AssistedFactoryProvider(
          ) {
        Provider<DynamicActivityViewModel_AssistedFactory> local = this.dynamicActivityViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(5);
          this.dynamicActivityViewModel_AssistedFactoryProvider = local;
        }
        return local;
      }

      /**
       * Id 6. Its switch case creates the factory directly with no arguments, so there is no
       * separate builder method for it.
       */
      private Provider<FloatingAudioPlayerViewModel_AssistedFactory> floatingAudioPlayerViewModel_AssistedFactoryProvider(
          ) {
        Provider<FloatingAudioPlayerViewModel_AssistedFactory> local = this.floatingAudioPlayerViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(6);
          this.floatingAudioPlayerViewModel_AssistedFactoryProvider = local;
        }
        return local;
      }

      /**
       * Passes six singleton providers, covering resources, audio manager, helper, DAO helper,
       * navigator and audio preferences.
       */
      private PodcastOverviewViewModel_AssistedFactory podcastOverviewViewModel_AssistedFactory(
          ) {
        return PodcastOverviewViewModel_AssistedFactory_Factory.newInstance(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResourcesProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerManagerProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerHelperProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.podcastDaoHelperProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigatorProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPreferencesProvider());
      }

      /**
       * Id 7 in this class's switch.
       */
      private Provider<PodcastOverviewViewModel_AssistedFactory> podcastOverviewViewModel_AssistedFactoryProvider(
          ) {
        Provider<PodcastOverviewViewModel_AssistedFactory> local = this.podcastOverviewViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(7);
          this.podcastOverviewViewModel_AssistedFactoryProvider = local;
        }
        return local;
      }

      /**
       * Passes the auth manager, resources and user preferences providers.
       */
      private StandardLoginFragmentViewModel_AssistedFactory standardLoginFragmentViewModel_AssistedFactory(
          ) {
        return StandardLoginFragmentViewModel_AssistedFactory_Factory.newInstance(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManagerProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResourcesProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.userPreferencesProvider());
      }

      /**
       * Id 8 in this class's switch.
       */
      private Provider<StandardLoginFragmentViewModel_AssistedFactory> standardLoginFragmentViewModel_AssistedFactoryProvider(
          ) {
        Provider<StandardLoginFragmentViewModel_AssistedFactory> local = this.standardLoginFragmentViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(8);
          this.standardLoginFragmentViewModel_AssistedFactoryProvider = local;
        }
        return local;
      }

      /**
       * Builds a new nine-entry map on every call, keyed by each view model's fully qualified
       * class name. The capacity of nine matches the nine put calls. provideFactory() in both the
       * activity and the fragment layer call this method.
       */
      private Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> mapOfStringAndProviderOfViewModelAssistedFactoryOf(
          ) {
        return MapBuilder.<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>>newMapBuilder(9).put("com.velrotor.reader.base.audio.player.AudioPlayerUIViewModel", ((Provider) audioPlayerUIViewModel_AssistedFactoryProvider())).put("com.velrotor.reader.audio.universe.queue.AudioQueueViewModel", ((Provider) audioQueueViewModel_AssistedFactoryProvider())).put("com.velrotor.reader.audio.universe.AudioUniverseViewModel", ((Provider) audioUniverseViewModel_AssistedFactoryProvider())).put("com.velrotor.reader.ui.tracking.consent.Consent3SharedViewModel", ((Provider) consent3SharedViewModel_AssistedFactoryProvider())).put("com.velrotor.reader.ui.tracking.consent.ConsentSharedViewModel", ((Provider) consentSharedViewModel_AssistedFactoryProvider())).put("com.velrotor.reader.DynamicActivityViewModel", ((Provider) dynamicActivityViewModel_AssistedFactoryProvider())).put("com.velrotor.reader.base.audio.FloatingAudioPlayerViewModel", ((Provider) floatingAudioPlayerViewModel_AssistedFactoryProvider())).put("com.velrotor.reader.audio.universe.overview.PodcastOverviewViewModel", ((Provider) podcastOverviewViewModel_AssistedFactoryProvider())).put("com.velrotor.reader.login.StandardLoginFragmentViewModel", ((Provider) standardLoginFragmentViewModel_AssistedFactoryProvider())).build();
      }

      /**
       * Each call creates a new factory over the activity, the application and a freshly built
       * assisted-factory map.
       */
      private ViewModelProvider.Factory provideFactory() {
        return ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.applicationContextModule), mapOfStringAndProviderOfViewModelAssistedFactoryOf());
      }

      /**
       * A one-element set. getHiltInternalFactoryFactory passes it in as the activity-level
       * default factories.
       */
      private Set<ViewModelProvider.Factory> defaultActivityViewModelFactorySetOfViewModelProviderFactory(
          ) {
        return Collections.<ViewModelProvider.Factory>singleton(provideFactory());
      }

      /**
       * Collects the View that each ViewCImpl is built around.
       *
       * The view is required. A null view fails in view(...), and calling build() without
       * view(...) fails at build time.
       */
      private final class ViewCBuilder implements ApplicationGenericWrapper_HiltComponents.ViewC.Builder {
        /**
         * Set only through view(...) and checked in build().
         */
        private View view;

        @Override
        public ViewCBuilder view(View view) {
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public ApplicationGenericWrapper_HiltComponents.ViewC build() {
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl(view);
        }
      }

      /**
       * One builder per fragmentComponentBuilder() call. The fragment is required, checked first
       * at the setter and again at build().
       */
      private final class FragmentCBuilder implements ApplicationGenericWrapper_HiltComponents.FragmentC.Builder {
        private Fragment fragment;

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public ApplicationGenericWrapper_HiltComponents.FragmentC build() {
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(fragment);
        }
      }

      /**
       * Each public inject method here forwards to a private helper that performs the member
       * injection.
       */
      @Override
      public void injectDebugSettingsActivity(DebugSettingsActivity activity) {
        injectDebugSettingsActivity2(activity);
      }

      @Override
      public void injectDynamicActivity(DynamicActivity activity) {
        injectDynamicActivity2(activity);
      }

      @Override
      public void injectImageGalleryActivity(ImageGalleryActivity activity) {
        injectImageGalleryActivity2(activity);
      }

      @Override
      public void injectSplashScreenActivity(SplashScreenActivity activity) {
        injectSplashScreenActivity2(activity);
      }

      @Override
      public void injectSpreadActivity(SpreadActivity activity) {
        injectSpreadActivity2(activity);
      }

      @Override
      public void injectPodcastOverviewActivity(PodcastOverviewActivity activity) {
        injectPodcastOverviewActivity2(activity);
      }

      @Override
      public void injectAudioQueueActivity(AudioQueueActivity activity) {
        injectAudioQueueActivity2(activity);
      }

      @Override
      public void injectBaseKtActivity(BaseKtActivity activity) {
        injectBaseKtActivity2(activity);
      }

      @Override
      public void injectArticlesActivity(ArticlesActivity activity) {
        injectArticlesActivity2(activity);
      }

      @Override
      public void injectLoginBuyActivity(LoginBuyActivity activity) {
        injectLoginBuyActivity2(activity);
      }

      @Override
      public void injectPagesOverviewActivity(PagesOverviewActivity activity) {
        injectPagesOverviewActivity2(activity);
      }

      @Override
      public void injectSectionsOverviewActivity(SectionsOverviewActivity activity) {
        injectSectionsOverviewActivity2(activity);
      }

      @Override
      public void injectWebActivity(WebActivity activity) {
        injectWebActivity2(activity);
      }

      /**
       * Creates a new InternalFactoryFactory on each call, with a new ViewModelCBuilder and a
       * fresh activity factory set. The fragment factory set is empty at this level.
       */
      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.applicationContextModule), keySetSetOfString(), new ViewModelCBuilder(), defaultActivityViewModelFactorySetOfViewModelProviderFactory(), Collections.emptySet());
      }

      /**
       * Each call returns a new builder bound to this activity component.
       */
      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder();
      }

      /**
       * Each call returns a new builder. The views it builds carry no bindings.
       */
      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder();
      }

      @Override
      public void injectUniverseActivity(UniverseActivity activity) {
        injectUniverseActivity2(activity);
      }

      /**
       * The BaseKtActivity fields are set first, then the BaseActivity fields, so
       * authenticateManager and navigator are injected twice, both times as the shared instance.
       * One call creates a new OpenCatalogHelper, a new AudioRepository and a new KioskRepository,
       * each of the last two with its own TeaserRepository.
       */
      private final DebugSettingsActivity injectDebugSettingsActivity2(
          DebugSettingsActivity instance) {
        BaseKtActivity_MembersInjector.injectOpenCatalogHelper(instance, openCatalogHelper());
        BaseKtActivity_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
        BaseKtActivity_MembersInjector.injectAppPrefs(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appPrefs());
        BaseKtActivity_MembersInjector.injectAudioPlayerHelper(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerHelper());
        BaseKtActivity_MembersInjector.injectAudioRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioRepository());
        BaseKtActivity_MembersInjector.injectAuthenticateManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        BaseKtActivity_MembersInjector.injectKioskRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.kioskRepository());
        BaseKtActivity_MembersInjector.injectNavigator(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        BaseActivity_MembersInjector.injectAuthenticateManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        BaseActivity_MembersInjector.injectUserPrefs(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.userPreferences());
        BaseActivity_MembersInjector.injectNavigator(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        return instance;
      }

      /**
       * Same eleven injections as DebugSettingsActivity, with the same mix of shared singletons
       * and per-call repositories.
       */
      private final DynamicActivity injectDynamicActivity2(DynamicActivity instance) {
        BaseKtActivity_MembersInjector.injectOpenCatalogHelper(instance, openCatalogHelper());
        BaseKtActivity_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
        BaseKtActivity_MembersInjector.injectAppPrefs(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appPrefs());
        BaseKtActivity_MembersInjector.injectAudioPlayerHelper(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerHelper());
        BaseKtActivity_MembersInjector.injectAudioRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioRepository());
        BaseKtActivity_MembersInjector.injectAuthenticateManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        BaseKtActivity_MembersInjector.injectKioskRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.kioskRepository());
        BaseKtActivity_MembersInjector.injectNavigator(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        BaseActivity_MembersInjector.injectAuthenticateManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        BaseActivity_MembersInjector.injectUserPrefs(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.userPreferences());
        BaseActivity_MembersInjector.injectNavigator(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        return instance;
      }

      /**
       * Same eleven injections as DebugSettingsActivity.
       */
      private final ImageGalleryActivity injectImageGalleryActivity2(ImageGalleryActivity instance) {
        BaseKtActivity_MembersInjector.injectOpenCatalogHelper(instance, openCatalogHelper());
        BaseKtActivity_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
        BaseKtActivity_MembersInjector.injectAppPrefs(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appPrefs());
        BaseKtActivity_MembersInjector.injectAudioPlayerHelper(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerHelper());
        BaseKtActivity_MembersInjector.injectAudioRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioRepository());
        BaseKtActivity_MembersInjector.injectAuthenticateManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        BaseKtActivity_MembersInjector.injectKioskRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.kioskRepository());
        BaseKtActivity_MembersInjector.injectNavigator(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        BaseActivity_MembersInjector.injectAuthenticateManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        BaseActivity_MembersInjector.injectUserPrefs(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.userPreferences());
        BaseActivity_MembersInjector.injectNavigator(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        return instance;
      }

      /**
       * Adds three SplashScreenActivity injections after the base ones. The two audioRepository()
       * calls create two different repositories, so the BaseKtActivity and SplashScreenActivity
       * fields receive separate objects. appPrefs and appResources are the shared instances.
       */
      private final SplashScreenActivity injectSplashScreenActivity2(SplashScreenActivity instance) {
        BaseKtActivity_MembersInjector.injectOpenCatalogHelper(instance, openCatalogHelper());
        BaseKtActivity_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
        BaseKtActivity_MembersInjector.injectAppPrefs(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appPrefs());
        BaseKtActivity_MembersInjector.injectAudioPlayerHelper(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerHelper());
        BaseKtActivity_MembersInjector.injectAudioRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioRepository());
        BaseKtActivity_MembersInjector.injectAuthenticateManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        BaseKtActivity_MembersInjector.injectKioskRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.kioskRepository());
        BaseKtActivity_MembersInjector.injectNavigator(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        BaseActivity_MembersInjector.injectAuthenticateManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        BaseActivity_MembersInjector.injectUserPrefs(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.userPreferences());
        BaseActivity_MembersInjector.injectNavigator(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        SplashScreenActivity_MembersInjector.injectAudioRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioRepository());
        SplashScreenActivity_MembersInjector.injectAppPrefs(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appPrefs());
        SplashScreenActivity_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
        return instance;
      }

      /**
       * Same eleven injections as DebugSettingsActivity.
       */
      private final SpreadActivity injectSpreadActivity2(SpreadActivity instance) {
        BaseKtActivity_MembersInjector.injectOpenCatalogHelper(instance, openCatalogHelper());
        BaseKtActivity_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
        BaseKtActivity_MembersInjector.injectAppPrefs(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appPrefs());
        BaseKtActivity_MembersInjector.injectAudioPlayerHelper(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerHelper());
        BaseKtActivity_MembersInjector.injectAudioRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioRepository());
        BaseKtActivity_MembersInjector.injectAuthenticateManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        BaseKtActivity_MembersInjector.injectKioskRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.kioskRepository());
        BaseKtActivity_MembersInjector.injectNavigator(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        BaseActivity_MembersInjector.injectAuthenticateManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        BaseActivity_MembersInjector.injectUserPrefs(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.userPreferences());
        BaseActivity_MembersInjector.injectNavigator(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        return instance;
      }

      /**
       * Only the eight BaseKtActivity injections, without the BaseActivity group.
       */
      private final PodcastOverviewActivity injectPodcastOverviewActivity2(
          PodcastOverviewActivity instance) {
        BaseKtActivity_MembersInjector.injectOpenCatalogHelper(instance, openCatalogHelper());
        BaseKtActivity_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
        BaseKtActivity_MembersInjector.injectAppPrefs(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appPrefs());
        BaseKtActivity_MembersInjector.injectAudioPlayerHelper(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerHelper());
        BaseKtActivity_MembersInjector.injectAudioRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioRepository());
        BaseKtActivity_MembersInjector.injectAuthenticateManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        BaseKtActivity_MembersInjector.injectKioskRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.kioskRepository());
        BaseKtActivity_MembersInjector.injectNavigator(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        return instance;
      }

      /**
       * Only the eight BaseKtActivity injections.
       */
      private final AudioQueueActivity injectAudioQueueActivity2(AudioQueueActivity instance) {
        BaseKtActivity_MembersInjector.injectOpenCatalogHelper(instance, openCatalogHelper());
        BaseKtActivity_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
        BaseKtActivity_MembersInjector.injectAppPrefs(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appPrefs());
        BaseKtActivity_MembersInjector.injectAudioPlayerHelper(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerHelper());
        BaseKtActivity_MembersInjector.injectAudioRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioRepository());
        BaseKtActivity_MembersInjector.injectAuthenticateManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        BaseKtActivity_MembersInjector.injectKioskRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.kioskRepository());
        BaseKtActivity_MembersInjector.injectNavigator(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        return instance;
      }

      /**
       * Only the eight BaseKtActivity injections; this is the set every BaseKtActivity-derived
       * injector starts from.
       */
      private final BaseKtActivity injectBaseKtActivity2(BaseKtActivity instance) {
        BaseKtActivity_MembersInjector.injectOpenCatalogHelper(instance, openCatalogHelper());
        BaseKtActivity_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
        BaseKtActivity_MembersInjector.injectAppPrefs(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appPrefs());
        BaseKtActivity_MembersInjector.injectAudioPlayerHelper(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerHelper());
        BaseKtActivity_MembersInjector.injectAudioRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioRepository());
        BaseKtActivity_MembersInjector.injectAuthenticateManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        BaseKtActivity_MembersInjector.injectKioskRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.kioskRepository());
        BaseKtActivity_MembersInjector.injectNavigator(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        return instance;
      }

      /**
       * Same eleven injections as DebugSettingsActivity.
       */
      private ArticlesActivity injectArticlesActivity2(ArticlesActivity activity) {
        BaseKtActivity_MembersInjector.injectOpenCatalogHelper(activity, openCatalogHelper());
        BaseKtActivity_MembersInjector.injectAppResources(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
        BaseKtActivity_MembersInjector.injectAppPrefs(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appPrefs());
        BaseKtActivity_MembersInjector.injectAudioPlayerHelper(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerHelper());
        BaseKtActivity_MembersInjector.injectAudioRepository(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioRepository());
        BaseKtActivity_MembersInjector.injectAuthenticateManager(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        BaseKtActivity_MembersInjector.injectKioskRepository(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.kioskRepository());
        BaseKtActivity_MembersInjector.injectNavigator(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        BaseActivity_MembersInjector.injectAuthenticateManager(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        BaseActivity_MembersInjector.injectUserPrefs(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.userPreferences());
        BaseActivity_MembersInjector.injectNavigator(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        return activity;
      }

      /**
       * Adds a third AuthenticateManager injection. All three calls return the same shared
       * instance.
       */
      private LoginBuyActivity injectLoginBuyActivity2(LoginBuyActivity activity) {
        BaseKtActivity_MembersInjector.injectOpenCatalogHelper(activity, openCatalogHelper());
        BaseKtActivity_MembersInjector.injectAppResources(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
        BaseKtActivity_MembersInjector.injectAppPrefs(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appPrefs());
        BaseKtActivity_MembersInjector.injectAudioPlayerHelper(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerHelper());
        BaseKtActivity_MembersInjector.injectAudioRepository(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioRepository());
        BaseKtActivity_MembersInjector.injectAuthenticateManager(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        BaseKtActivity_MembersInjector.injectKioskRepository(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.kioskRepository());
        BaseKtActivity_MembersInjector.injectNavigator(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        BaseActivity_MembersInjector.injectAuthenticateManager(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        BaseActivity_MembersInjector.injectUserPrefs(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.userPreferences());
        BaseActivity_MembersInjector.injectNavigator(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        LoginBuyActivity_MembersInjector.injectAuthenticateManager(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        return activity;
      }

      /**
       * Same eleven injections as DebugSettingsActivity.
       */
      private PagesOverviewActivity injectPagesOverviewActivity2(PagesOverviewActivity activity) {
        BaseKtActivity_MembersInjector.injectOpenCatalogHelper(activity, openCatalogHelper());
        BaseKtActivity_MembersInjector.injectAppResources(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
        BaseKtActivity_MembersInjector.injectAppPrefs(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appPrefs());
        BaseKtActivity_MembersInjector.injectAudioPlayerHelper(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerHelper());
        BaseKtActivity_MembersInjector.injectAudioRepository(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioRepository());
        BaseKtActivity_MembersInjector.injectAuthenticateManager(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        BaseKtActivity_MembersInjector.injectKioskRepository(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.kioskRepository());
        BaseKtActivity_MembersInjector.injectNavigator(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        BaseActivity_MembersInjector.injectAuthenticateManager(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        BaseActivity_MembersInjector.injectUserPrefs(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.userPreferences());
        BaseActivity_MembersInjector.injectNavigator(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        return activity;
      }

      /**
       * Same eleven injections as DebugSettingsActivity.
       */
      private SectionsOverviewActivity injectSectionsOverviewActivity2(SectionsOverviewActivity activity) {
        BaseKtActivity_MembersInjector.injectOpenCatalogHelper(activity, openCatalogHelper());
        BaseKtActivity_MembersInjector.injectAppResources(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
        BaseKtActivity_MembersInjector.injectAppPrefs(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appPrefs());
        BaseKtActivity_MembersInjector.injectAudioPlayerHelper(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerHelper());
        BaseKtActivity_MembersInjector.injectAudioRepository(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioRepository());
        BaseKtActivity_MembersInjector.injectAuthenticateManager(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        BaseKtActivity_MembersInjector.injectKioskRepository(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.kioskRepository());
        BaseKtActivity_MembersInjector.injectNavigator(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        BaseActivity_MembersInjector.injectAuthenticateManager(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        BaseActivity_MembersInjector.injectUserPrefs(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.userPreferences());
        BaseActivity_MembersInjector.injectNavigator(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        return activity;
      }

      /**
       * Same eleven injections as DebugSettingsActivity.
       */
      private WebActivity injectWebActivity2(WebActivity activity) {
        BaseKtActivity_MembersInjector.injectOpenCatalogHelper(activity, openCatalogHelper());
        BaseKtActivity_MembersInjector.injectAppResources(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
        BaseKtActivity_MembersInjector.injectAppPrefs(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appPrefs());
        BaseKtActivity_MembersInjector.injectAudioPlayerHelper(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerHelper());
        BaseKtActivity_MembersInjector.injectAudioRepository(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioRepository());
        BaseKtActivity_MembersInjector.injectAuthenticateManager(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        BaseKtActivity_MembersInjector.injectKioskRepository(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.kioskRepository());
        BaseKtActivity_MembersInjector.injectNavigator(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        BaseActivity_MembersInjector.injectAuthenticateManager(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        BaseActivity_MembersInjector.injectUserPrefs(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.userPreferences());
        BaseActivity_MembersInjector.injectNavigator(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        return activity;
      }

      /**
       * Eight BaseKtActivity injections, then UniverseActivity's own fields. The second
       * kioskRepository() call creates a repository different from the first, while the tab bar
       * factory and navigator are shared.
       */
      private UniverseActivity injectUniverseActivity2(UniverseActivity activity) {
        BaseKtActivity_MembersInjector.injectOpenCatalogHelper(activity, openCatalogHelper());
        BaseKtActivity_MembersInjector.injectAppResources(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
        BaseKtActivity_MembersInjector.injectAppPrefs(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appPrefs());
        BaseKtActivity_MembersInjector.injectAudioPlayerHelper(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerHelper());
        BaseKtActivity_MembersInjector.injectAudioRepository(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioRepository());
        BaseKtActivity_MembersInjector.injectAuthenticateManager(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        BaseKtActivity_MembersInjector.injectKioskRepository(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.kioskRepository());
        BaseKtActivity_MembersInjector.injectNavigator(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        UniverseActivity_MembersInjector.injectTabbarItemFactory(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.tabBarItemFactory());
        UniverseActivity_MembersInjector.injectKioskRepository(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.kioskRepository());
        UniverseActivity_MembersInjector.injectNavigator(activity, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        return activity;
      }

      /**
       * Resolves this activity component's nine assisted factories by id.
       */
      private final class SwitchingProvider<T> implements Provider<T> {
        private final int id;

        SwitchingProvider(int id) {
          this.id = id;
        }

        @Override
        public T get() {
          // Each case builds a new assisted factory. Ids 0 to 8 follow the nine provider accessors
          // above and must stay in step with them.
          switch (id) {
            case 0:
            return (T) ActivityCImpl.this.audioPlayerUIViewModel_AssistedFactory();

            case 1:
            return (T) ActivityCImpl.this.audioQueueViewModel_AssistedFactory();

            case 2:
            return (T) ActivityCImpl.this.audioUniverseViewModel_AssistedFactory();

            case 3:
            return (T) ActivityCImpl.this.consent3SharedViewModel_AssistedFactory();

            case 4:
            return (T) ActivityCImpl.this.consentSharedViewModel_AssistedFactory();

            case 5:
            return (T) ActivityCImpl.this.dynamicActivityViewModel_AssistedFactory();

            case 6:
            // The only case that does not go through an ActivityCImpl method.
            return (T) FloatingAudioPlayerViewModel_AssistedFactory_Factory.newInstance();

            case 7:
            return (T) ActivityCImpl.this.podcastOverviewViewModel_AssistedFactory();

            case 8:
            return (T) ActivityCImpl.this.standardLoginFragmentViewModel_AssistedFactory();

            default: throw new AssertionError(id);
          }
        }
      }

      private final class ViewCImpl extends ApplicationGenericWrapper_HiltComponents.ViewC {
        private ViewCImpl(View view) {

        }
      }

      /**
       * The fragment is kept only so provideFactory() can build the fragment-level ViewModel
       * factory from it.
       *
       * Its injectors get most values from the singleton through the outer-class reference.
       * openCatalogHelper instead comes from the enclosing activity component.
       */
      private final class FragmentCImpl extends ApplicationGenericWrapper_HiltComponents.FragmentC {
        /**
         * This follows the same rule as ViewCBuilder: the view must be non-null and must
         * be set before build().
         *
         * The view must be non-null and set before build(). As with the activity and fragment
         * builders, null fails at the setter, and a missing view fails at build().
         */
        private final class ViewWithFragmentCBuilder implements ApplicationGenericWrapper_HiltComponents.ViewWithFragmentC.Builder {
          private View view;

          @Override
          public ViewWithFragmentCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
          }

          @Override
          public ApplicationGenericWrapper_HiltComponents.ViewWithFragmentC build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(view);
          }
        }

        /**
         * Used only by provideFactory() to build the fragment-level view-model factory.
         */
        private final Fragment fragment;

        private FragmentCImpl(Fragment fragment) {

          this.fragment = fragment;
        }

        /**
         * Reuses ActivityCImpl's assisted-factory map, so fragment and activity factories know the
         * same nine view models. The map is rebuilt on each call.
         */
        private ViewModelProvider.Factory provideFactory() {
          return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.applicationContextModule), ActivityCImpl.this.mapOfStringAndProviderOfViewModelAssistedFactoryOf());
        }

        /**
         * A one-element set. getHiltInternalFactoryFactory passes it in as the fragment-level
         * default factories.
         */
        private Set<ViewModelProvider.Factory> defaultFragmentViewModelFactorySetOfViewModelProviderFactory() {
          return Collections.<ViewModelProvider.Factory>singleton(provideFactory());
        }

        /**
         * Each public inject method here forwards to a private helper, apart from two whose bodies
         * are empty.
         */
        @Override
        public void injectAudioUniverseFragment(AudioUniverseFragment audioUniverseFragment) {
          injectAudioUniverseFragment2(audioUniverseFragment);
        }

        @Override
        public void injectPodcastOverviewFragment(PodcastOverviewFragment podcastOverviewFragment) {
          injectPodcastOverviewFragment2(podcastOverviewFragment);
        }

        @Override
        public void injectAudioQueueFragment(AudioQueueFragment audioQueueFragment) {
          injectAudioQueueFragment2(audioQueueFragment);
        }

        @Override
        public void injectBaseFragment(BaseFragment baseFragment) {
          injectBaseFragment2(baseFragment);
        }

        @Override
        public void injectAudioPlayerUIBottomSheet(AudioPlayerUIBottomSheet audioPlayerUIBottomSheet) {
          injectAudioPlayerUIBottomSheet2(audioPlayerUIBottomSheet);
        }

        @Override
        public void injectStandardLoginFragment(StandardLoginFragment standardLoginFragment) {
          injectStandardLoginFragment2(standardLoginFragment);
        }

        @Override
        public void injectBuyFragment(BuyFragment buyFragment) {
          injectBuyFragment2(buyFragment);
        }

        @Override
        public void injectSubscriptionFragment(SubscriptionFragment subscriptionFragment) {
          injectSubscriptionFragment2(subscriptionFragment);
        }

        @Override
        public void injectVoucherFragment(VoucherFragment voucherFragment) {
          injectVoucherFragment2(voucherFragment);
        }

        /**
         * Unlike the activity version, this passes both the activity and fragment factory sets. It
         * also creates a new ViewModelCBuilder on each call.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
          return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.applicationContextModule), ActivityCImpl.this.keySetSetOfString(), new ViewModelCBuilder(), ActivityCImpl.this.defaultActivityViewModelFactorySetOfViewModelProviderFactory(), defaultFragmentViewModelFactorySetOfViewModelProviderFactory());
        }

        /**
         * Each call returns a new builder bound to this fragment component.
         */
        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
          return new ViewWithFragmentCBuilder();
        }

        @Override
        public void injectBookmarksFragment(BookmarksFragment bookmarksFragment) {
          injectBookmarksFragment2(bookmarksFragment);
        }

        @Override
        public void injectDemoFragment(DemoFragment demoFragment) {
          injectDemoFragment2(demoFragment);
        }

        @Override
        public void injectLiveFeedContentFragment(LiveFeedContentFragment liveFeedContentFragment) {
          injectLiveFeedContentFragment2(liveFeedContentFragment);
        }

        @Override
        public void injectLiveFeedFragment(LiveFeedFragment liveFeedFragment) {
          injectLiveFeedFragment2(liveFeedFragment);
        }

        @Override
        public void injectMyDownloadsFragment(MyDownloadsFragment myDownloadsFragment) {
          injectMyDownloadsFragment2(myDownloadsFragment);
        }

        @Override
        public void injectBaseModuleContainer(BaseModuleContainer baseModuleContainer) {
          injectBaseModuleContainer2(baseModuleContainer);
        }

        @Override
        public void injectMenuTabBarFragment(MenuTabBarFragment menuTabBarFragment) {
          injectMenuTabBarFragment2(menuTabBarFragment);
        }

        @Override
        public void injectModulesPagesContainer(ModulesPagesContainer modulesPagesContainer) {
          injectModulesPagesContainer2(modulesPagesContainer);
        }

        @Override
        public void injectHelpTabBarFragment(HelpTabBarFragment helpTabBarFragment) {
          injectHelpTabBarFragment2(helpTabBarFragment);
        }

        /**
         * No members are injected for this fragment type, so the call returns without touching it.
         */
        @Override
        public void injectVersionPreferenceFragment(VersionPreferenceFragment versionPreferenceFragment) {
        }

        @Override
        public void injectPodcastTabBarFragment(PodcastTabBarFragment podcastTabBarFragment) {
          injectPodcastTabBarFragment2(podcastTabBarFragment);
        }

        /**
         * No members are injected for this fragment type either.
         */
        @Override
        public void injectYoutubeTabBarFragment(YoutubeTabBarFragment youtubeTabBarFragment) {
        }

        @Override
        public void injectInfoTabBarFragment(InfoTabBarFragment infoTabBarFragment) {
          injectInfoTabBarFragment2(infoTabBarFragment);
        }

        @Override
        public void injectSettingsTabBarFragment(SettingsTabBarFragment settingsTabBarFragment) {
          injectSettingsTabBarFragment2(settingsTabBarFragment);
        }

        @Override
        public void injectWebViewModuleContainer(WebViewModuleContainer webViewModuleContainer) {
          injectWebViewModuleContainer2(webViewModuleContainer);
        }

        /**
         * Sets BaseFragment resources first, then the shared auth manager and navigator.
         */
        private LiveFeedContentFragment injectLiveFeedContentFragment2(
            LiveFeedContentFragment instance) {
          BaseFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          LiveFeedContentFragment_MembersInjector.injectAuthenticateManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
          LiveFeedContentFragment_MembersInjector.injectNavigator(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
          return instance;
        }

        /**
         * Only the BaseFragment resources field is set.
         */
        private LiveFeedFragment injectLiveFeedFragment2(LiveFeedFragment instance) {
          BaseFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          return instance;
        }

        /**
         * BaseFragment resources, then the shared auth manager and user preferences.
         */
        private SubscriptionFragment injectSubscriptionFragment2(SubscriptionFragment instance) {
          BaseFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          SubscriptionFragment_MembersInjector.injectAuthenticateManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
          SubscriptionFragment_MembersInjector.injectUserPrefs(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.userPreferences());
          return instance;
        }

        /**
         * Same three injections as SubscriptionFragment.
         */
        private VoucherFragment injectVoucherFragment2(VoucherFragment instance) {
          BaseFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          VoucherFragment_MembersInjector.injectAuthenticateManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
          VoucherFragment_MembersInjector.injectUserPrefs(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.userPreferences());
          return instance;
        }

        /**
         * Only sets the shared navigator.
         */
        private BookmarksFragment injectBookmarksFragment2(BookmarksFragment instance) {
          BookmarksFragment_MembersInjector.injectNavigator(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
          return instance;
        }

        /**
         * BaseFragment resources, then the shared user preferences.
         */
        private StandardLoginFragment injectStandardLoginFragment2(StandardLoginFragment instance) {
          BaseFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          StandardLoginFragment_MembersInjector.injectUserPrefs(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.userPreferences());
          return instance;
        }

        /**
         * Also receives the shared ConnectivityManager, which the first such injection builds.
         */
        private ModulesPagesContainer injectModulesPagesContainer2(
            ModulesPagesContainer instance) {
          BaseFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          ModulesPagesContainer_MembersInjector.injectUserPreferences(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.userPreferences());
          ModulesPagesContainer_MembersInjector.injectConnectivityManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.connectivityManager());
          return instance;
        }

        /**
         * Only sets the shared ConnectivityManager.
         */
        private HelpTabBarFragment injectHelpTabBarFragment2(HelpTabBarFragment instance) {
          HelpTabBarFragment_MembersInjector.injectConnectivityManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.connectivityManager());
          return instance;
        }

        /**
         * The audio repository is a new instance, and the player helper is shared.
         */
        private AudioQueueFragment injectAudioQueueFragment2(AudioQueueFragment instance) {
          BaseFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          AudioQueueFragment_MembersInjector.injectAudioRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioRepository());
          AudioQueueFragment_MembersInjector.injectAudioPlayerHelper(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerHelper());
          return instance;
        }

        /**
         * appResources is injected twice, through the BaseFragment and BuyFragment injectors, and
         * both receive the shared instance. The kiosk repository is new.
         */
        private BuyFragment injectBuyFragment2(BuyFragment instance) {
          BaseFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          BuyFragment_MembersInjector.injectKioskRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.kioskRepository());
          BuyFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          return instance;
        }

        /**
         * Sets the shared navigator and resources.
         */
        private PodcastTabBarFragment injectPodcastTabBarFragment2(PodcastTabBarFragment instance) {
          PodcastTabBarFragment_MembersInjector.injectNavigator(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
          PodcastTabBarFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          return instance;
        }

        /**
         * Only sets the shared ConnectivityManager.
         */
        private InfoTabBarFragment injectInfoTabBarFragment2(InfoTabBarFragment instance) {
          InfoTabBarFragment_MembersInjector.injectConnectivityManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.connectivityManager());
          return instance;
        }

        /**
         * Sets four shared singletons: the player helper, the DAO helper, resources and audio
         * preferences.
         */
        private AudioPlayerUIBottomSheet injectAudioPlayerUIBottomSheet2(
            AudioPlayerUIBottomSheet instance) {
          AudioPlayerUIBottomSheet_MembersInjector.injectAudioPlayerHelper(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerHelper());
          AudioPlayerUIBottomSheet_MembersInjector.injectPodcastDaoHelper(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.podcastDaoHelper());
          AudioPlayerUIBottomSheet_MembersInjector.injectResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          AudioPlayerUIBottomSheet_MembersInjector.injectAudioPreferences(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPreferences());
          return instance;
        }

        /**
         * Sets the shared tab bar factory, resources and auth manager.
         */
        private MenuTabBarFragment injectMenuTabBarFragment2(MenuTabBarFragment instance) {
          MenuTabBarFragment_MembersInjector.injectTabbarItemFactory(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.tabBarItemFactory());
          MenuTabBarFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          MenuTabBarFragment_MembersInjector.injectAuthenticateManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
          return instance;
        }

        /**
         * Only the BaseFragment resources field is set.
         */
        private AudioUniverseFragment injectAudioUniverseFragment2(AudioUniverseFragment instance) {
          BaseFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          return instance;
        }

        /**
         * Only the BaseFragment resources field is set.
         */
        private PodcastOverviewFragment injectPodcastOverviewFragment2(
            PodcastOverviewFragment instance) {
          BaseFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          return instance;
        }

        /**
         * Only sets the shared auth manager.
         */
        private SettingsTabBarFragment injectSettingsTabBarFragment2(
            SettingsTabBarFragment instance) {
          SettingsTabBarFragment_MembersInjector.injectAuthenticateManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
          return instance;
        }

        /**
         * Only the BaseFragment resources field is set.
         */
        private WebViewModuleContainer injectWebViewModuleContainer2(
            WebViewModuleContainer instance) {
          BaseFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          return instance;
        }

        /**
         * Only the BaseFragment resources field is set.
         */
        private BaseModuleContainer injectBaseModuleContainer2(BaseModuleContainer instance) {
          BaseFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          return instance;
        }

        /**
         * The OpenCatalogHelper comes from the enclosing activity component and is new for this
         * call; the kiosk repository is new as well.
         */
        private DemoFragment injectDemoFragment2(DemoFragment instance) {
          DemoFragment_MembersInjector.injectOpenCatalogHelper(instance, ActivityCImpl.this.openCatalogHelper());
          DemoFragment_MembersInjector.injectKioskRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.kioskRepository());
          return instance;
        }

        /**
         * The auth manager and database helper are shared. The OpenCatalogHelper from the activity
         * component and the kiosk repository are new per call.
         */
        private MyDownloadsFragment injectMyDownloadsFragment2(MyDownloadsFragment instance) {
          MyDownloadsFragment_MembersInjector.injectAuthenticateManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
          MyDownloadsFragment_MembersInjector.injectDatabaseHelper(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.databaseHelper());
          MyDownloadsFragment_MembersInjector.injectOpenCatalogHelper(instance, ActivityCImpl.this.openCatalogHelper());
          MyDownloadsFragment_MembersInjector.injectKioskRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.kioskRepository());
          return instance;
        }

        private BaseFragment injectBaseFragment2(BaseFragment instance) {
          BaseFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          return instance;
        }

        private final class ViewWithFragmentCImpl extends ApplicationGenericWrapper_HiltComponents.ViewWithFragmentC {
          private ViewWithFragmentCImpl(View view) {
          }
        }
      }
    }
  }

  /**
   * Collects the modules for the singleton component. Only applicationContextModule is required;
   * the others get default instances in build().
   */
  public static final class Builder {
    /**
     * The only module without a default. build() fails when it is still null.
     */
    private ApplicationContextModule applicationContextModule;

    private CoreAudioModule coreAudioModule;

    private CoreModule coreModule;

    private CoreNetworkModule coreNetworkModule;

    private PodcastHiltModule podcastHiltModule;

    private VLModuleFactoryProvider vLModuleFactoryProvider;

    private VlTabBarFactoryProvider vlTabBarFactoryProvider;

    private Builder() {
    }

    /**
     * Checks that the argument is non-null and then discards it, since no binding reads it.
     */
    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(
        HiltWrapper_WorkerFactoryModule hiltWrapper_WorkerFactoryModule) {
      Preconditions.checkNotNull(hiltWrapper_WorkerFactoryModule);
      return this;
    }

    /**
     * A null argument fails here with NullPointerException.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder podcastHiltModule(PodcastHiltModule podcastHiltModule) {
      this.podcastHiltModule = Preconditions.checkNotNull(podcastHiltModule);
      return this;
    }

    public Builder coreModule(CoreModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    public Builder coreAudioModule(CoreAudioModule coreAudioModule) {
      this.coreAudioModule = Preconditions.checkNotNull(coreAudioModule);
      return this;
    }

    public Builder coreNetworkModule(CoreNetworkModule coreNetworkModule) {
      this.coreNetworkModule = Preconditions.checkNotNull(coreNetworkModule);
      return this;
    }

    public Builder vLModuleFactoryProvider(VLModuleFactoryProvider vLModuleFactoryProvider) {
      this.vLModuleFactoryProvider = Preconditions.checkNotNull(vLModuleFactoryProvider);
      return this;
    }

    public Builder vlTabBarFactoryProvider(VlTabBarFactoryProvider vlTabBarFactoryProvider) {
      this.vlTabBarFactoryProvider = Preconditions.checkNotNull(vlTabBarFactoryProvider);
      return this;
    }

    /**
     * Each build() creates a new component with its own sentinel fields. Two builds from one
     * Builder share module objects but not singletons.
     */
    public ApplicationGenericWrapper_HiltComponents.SingletonC build() {
      // Throws IllegalStateException when applicationContextModule(...) was never called.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Missing optional modules are replaced here and stored back on the Builder. A second
      // build() therefore reuses these defaults rather than creating new ones.
      if (coreAudioModule == null) {
        this.coreAudioModule = new CoreAudioModule();
      }
      if (coreModule == null) {
        this.coreModule = new CoreModule();
      }
      if (coreNetworkModule == null) {
        this.coreNetworkModule = new CoreNetworkModule();
      }
      if (podcastHiltModule == null) {
        this.podcastHiltModule = new PodcastHiltModule();
      }
      if (vLModuleFactoryProvider == null) {
        this.vLModuleFactoryProvider = new VLModuleFactoryProvider();
      }
      if (vlTabBarFactoryProvider == null) {
        this.vlTabBarFactoryProvider = new VlTabBarFactoryProvider();
      }
      // Argument order follows the private constructor's parameter order, which differs from the
      // order the modules are defaulted above.
      return new DaggerApplicationGenericWrapper_HiltComponents_SingletonC(applicationContextModule, coreAudioModule, coreModule, coreNetworkModule, podcastHiltModule, vLModuleFactoryProvider, vlTabBarFactoryProvider);
    }
  }
}
