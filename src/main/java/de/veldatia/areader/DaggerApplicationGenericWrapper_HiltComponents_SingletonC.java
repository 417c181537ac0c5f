package de.veldatia.areader;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.squareup.moshi.Moshi;
import com.velrotor.reader.audio.universe.module.PodcastModule;
import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.ContextHolder;
import com.velrotor.reader.base.audio.AudioFileCleanupWorker_AssistedFactory;
import com.velrotor.reader.base.audio.AudioPlayerHelper;
import com.velrotor.reader.base.audio.AudioRepository;
import com.velrotor.reader.base.audio.utils.AudioPlayerManager;
import com.velrotor.reader.base.authenticate.AuthenticateApi;
import com.velrotor.reader.base.authenticate.AuthenticateManager;
import com.velrotor.reader.base.database.DatabaseHelper;
import com.velrotor.reader.base.database.dao.PodcastDaoHelper;
import com.velrotor.reader.base.di.CoreAudioModule;
import com.velrotor.reader.base.di.CoreAudioModule_GetAudioHttpClientFactory;
import com.velrotor.reader.base.di.CoreAudioModule_ProvideAudioDatabaseProviderFactory;
import com.velrotor.reader.base.di.CoreAudioModule_ProvideDefaultDataSourceFactoryFactory;
import com.velrotor.reader.base.di.CoreModule;
import com.velrotor.reader.base.di.CoreModule_ProvideAppResourcesFactory;
import com.velrotor.reader.base.di.CoreModule_ProvideContextHolderFactory;
import com.velrotor.reader.base.di.CoreModule_ProvideDatabaseHelperFactory;
import com.velrotor.reader.base.di.CoreModule_ProvideMoshiBuilderFactory;
import com.velrotor.reader.base.di.CoreModule_ProvideNavigatorFactory;
import com.velrotor.reader.base.di.CoreModule_ProvideUserPreferencesFactory;
import com.velrotor.reader.base.di.CoreNetworkModule;
import com.velrotor.reader.base.di.CoreNetworkModule_ProvideAuthenticateApiFactory;
import com.velrotor.reader.base.di.CoreNetworkModule_ProvideContentApiFactory;
import com.velrotor.reader.base.di.CoreNetworkModule_ProvideOkHttpClientFactory;
import com.velrotor.reader.base.di.CoreNetworkModule_ProvideRetrofitBaseFactory;
import com.velrotor.reader.base.navigator.Navigator;
import com.velrotor.reader.base.network.api.ContentApi;
import com.velrotor.reader.base.network.repository.KioskRepository;
import com.velrotor.reader.base.network.repository.TeaserRepository;
import com.velrotor.reader.base.preferences.AudioPreferences;
import com.velrotor.reader.base.preferences.UserPreferences;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;

import dk.velrotor.app_switch.AppSwitchModule;
import dk.velrotor.archive.ArchiveModule;
import dk.velrotor.archive_teaser.ArchiveTeaserModule;
import dk.velrotor.article_teaser.ArticleTeaserModule;
import dk.velrotor.demo.DemoModule;
import dk.velrotor.dfp.DFPModule;
import dk.velrotor.live_feed.LiveFeedModule;
import dk.velrotor.mobile_edition.MobileEditionModule;
import dk.velrotor.newest_issue.NewestIssueModule;
import dk.velrotor.news_modules.LiveFeedTabBarItem;
import dk.velrotor.news_modules.di.PodcastHiltModule;
import dk.velrotor.news_modules.di.VLModuleFactoryProvider;
import dk.velrotor.news_modules.di.VlTabBarFactoryProvider;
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
import dk.velrotor.publication.PublicationModule;
import dk.velrotor.search.SearchModule;
import dk.velrotor.section.SectionModule;
import dk.velrotor.spacer.SpacerModule;
import dk.velrotor.webview.WebviewModule;
import dk.velrotor.youtube.kiosk.YoutubeModule;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/*
 * Singleton dependency-injection component: cached providers and lazily created
 * singleton accessors for the application's core services.
 */
public final class DaggerApplicationGenericWrapper_HiltComponents_SingletonC extends ApplicationGenericWrapper_HiltComponents.SingletonC {
  private volatile Provider<AppSwitchModule> appSwitchModuleProvider;

  private volatile Provider<AppSwitchTabbarItem> appSwitchTabbarItemProvider;

  private volatile Provider<ArchiveModule> archiveModuleProvider;

  private volatile Provider<ArchiveTeaserModule> archiveTeaserModuleProvider;

  private volatile Provider<ArticleTeaserModule> articleTeaserModuleProvider;

  private volatile Provider<AudioFileCleanupWorker_AssistedFactory> audioFileCleanupWorker_AssistedFactoryProvider;

  private volatile Provider<AudioPlayerHelper> audioPlayerHelperProvider;

  private volatile Provider<AudioPlayerManager> audioPlayerManagerProvider;

  private volatile Provider<AudioRepository> audioRepositoryProvider;

  private volatile Provider<AuthenticateManager> authenticateManagerProvider;

  private volatile Provider<BookmarksTabbarItem> bookmarksTabbarItemProvider;

  private volatile Provider<CSsupportShareTabbaritem> cSsupportShareTabbaritemProvider;

  private volatile Provider<DFPModule> dFPModuleProvider;

  private volatile Provider<DebugTabbarItem> debugTabbarItemProvider;

  private volatile Provider<DemoModule> demoModuleProvider;

  private volatile Provider<DemoTabbarItem> demoTabbarItemProvider;

  private volatile Provider<GDPRTabbarItem> gDPRTabbarItemProvider;

  private volatile Provider<HelpTabbarItem> helpTabbarItemProvider;

  private volatile Provider<InfoTabbarItem> infoTabbarItemProvider;

  private volatile Provider<KioskTabBarItem> kioskTabBarItemProvider;

  private volatile Provider<LiveFeedModule> liveFeedModuleProvider;

  private volatile Provider<LiveFeedTabBarItem> liveFeedTabBarItemProvider;

  private volatile Provider<LoginBuyTabbarItem> loginBuyTabbarItemProvider;

  private volatile Provider<MobileEditionModule> mobileEditionModuleProvider;

  private volatile Provider<MyDownloadsTabbarItem> myDownloadsTabbarItemProvider;

  private volatile Provider<NewestIssueModule> newestIssueModuleProvider;

  private volatile Provider<PodcastDaoHelper> podcastDaoHelperProvider;

  private volatile Provider<PodcastModule> podcastModuleProvider;

  private volatile Provider<PodcastTabbarItem> podcastTabbarItemProvider;

  private volatile Provider<AppResources> provideAppResourcesProvider;

  private volatile Provider<AudioPreferences> provideAudioPreferencesProvider;

  private volatile Provider<Navigator> provideNavigatorProvider;

  private volatile Provider<UserPreferences> provideUserPreferencesProvider;

  private volatile Provider<PublicationModule> publicationModuleProvider;

  private volatile Provider<SearchModule> searchModuleProvider;

  private volatile Provider<SectionModule> sectionModuleProvider;

  private volatile Provider<SettingsTabbarItem> settingsTabbarItemProvider;

  private volatile Provider<SpacerModule> spacerModuleProvider;

  private volatile Provider<WebViewTabbarItem> webViewTabbarItemProvider;

  private volatile Provider<WebviewModule> webviewModuleProvider;

  private volatile Provider<YoutubeModule> youtubeModuleProvider;

  private volatile Provider<YoutubeTabbarItem> youtubeTabbarItemProvider;

  /**
   * Each lazily built singleton field starts as its own MemoizedSentinel. The sentinel means "not
   * built yet" and is also the lock for that one binding, so building one service never blocks
   * callers of another. The fields are volatile so the unlocked first read in each accessor sees a
   * fully constructed object once it has been stored.
   */
  private volatile Object volatileResources = new MemoizedSentinel();

  private volatile Object appResources = new MemoizedSentinel();

  private volatile Object databaseProvider = new MemoizedSentinel();

  private volatile Object cache = new MemoizedSentinel();

  private volatile Object appPrefs = new MemoizedSentinel();

  private volatile Object okHttpClient = new MemoizedSentinel();

  private volatile Object moshiBuilder = new MemoizedSentinel();

  private volatile Object retrofitBuilder = new MemoizedSentinel();

  private volatile Object contentApi = new MemoizedSentinel();

  private volatile Object databaseHelper = new MemoizedSentinel();

  private volatile Object authenticateApi = new MemoizedSentinel();

  private volatile Object navigator = new MemoizedSentinel();

  private volatile Object userPreferences = new MemoizedSentinel();

  private volatile Object authenticateManager = new MemoizedSentinel();

  private volatile Object contextHolder = new MemoizedSentinel();

  private volatile Object namedOkHttpClient = new MemoizedSentinel();

  private volatile Object defaultDataSourceFactory = new MemoizedSentinel();

  private volatile Object downloadManager = new MemoizedSentinel();

  private volatile Object audioDownloadTracker = new MemoizedSentinel();

  private volatile Object velrotorDatabase = new MemoizedSentinel();

  private volatile Object audioPreferences = new MemoizedSentinel();

  private volatile Object storage = new MemoizedSentinel();

  private volatile Object podcastDaoHelper = new MemoizedSentinel();

  private volatile Object cacheApi = new MemoizedSentinel();

  private volatile Object tabBarItemFactory = new MemoizedSentinel();

  private volatile Object audioPlayerHelper = new MemoizedSentinel();

  private volatile Object audioPlayerManager = new MemoizedSentinel();

  private volatile Object connectivityManager = new MemoizedSentinel();

  private volatile Object podcastModuleClicks = new MemoizedSentinel();

  private volatile Object vLModuleFactory = new MemoizedSentinel();

  private final CoreModule coreModule;

  private final ApplicationContextModule applicationContextModule;

  private final CoreAudioModule coreAudioModule;

  private final CoreNetworkModule coreNetworkModule;

  private final VlTabBarFactoryProvider vlTabBarFactoryProvider;

  private final VLModuleFactoryProvider vLModuleFactoryProvider;

  private final PodcastHiltModule podcastHiltModule;

  /**
   * Private, so instances come only through builder(). The modules are kept exactly as passed and
   * handed to the provider factories on first use of each binding.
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

  public static Builder builder() {
    return new Builder();
  }

  /**
   * All memoized accessors below follow this pattern. The outer check skips locking once the value
   * exists. The re-read inside the lock is needed because another thread may have finished
   * building while this one waited. Without that re-read, two AppResources instances could be
   * created and one of them published.
   */
  private AppResources appResources() {
    Object local = appResources;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = appResources;
        if (local instanceof MemoizedSentinel) {
          // The Application and volatileResources() are resolved while this binding's lock is
          // held, so any locks they take nest inside this one.
          local = CoreModule_ProvideAppResourcesFactory.provideAppResources(coreModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), volatileResources());
          // reentrantCheck stores local if the field still holds the sentinel. Intrinsic locks are
          // reentrant, so a dependency cycle on the same thread is not blocked and can reach the
          // factory again. If that inner pass has already stored a different object, Dagger throws
          // IllegalStateException rather than keep two singletons.
          appResources = DoubleCheck.reentrantCheck(appResources, local);
        }
      }
    }
    // After the checks the field holds only an AppResources, never the sentinel, so this cast
    // cannot fail.
    return (AppResources) local;
  }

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

  private OkHttpClient okHttpClient() {
    Object local = okHttpClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = okHttpClient;
        if (local instanceof MemoizedSentinel) {
          // This is the single base client. namedOkHttpClient() derives its client from this one,
          // and the Retrofit builder also uses it.
          local = CoreNetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(coreNetworkModule);
          okHttpClient = DoubleCheck.reentrantCheck(okHttpClient, local);
        }
      }
    }
    return (OkHttpClient) local;
  }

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
   * This lock is held while okHttpClient(), appResources(), moshiBuilder() and appPrefs() each
   * take their own sentinel lock. Nested locking therefore always follows the direction of the
   * dependencies. A new dependency pointing back at retrofitBuilder() would create a cycle.
   */
  private Retrofit.Builder retrofitBuilder() {
    Object local = retrofitBuilder;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = retrofitBuilder;
        if (local instanceof MemoizedSentinel) {
          // Java evaluates the arguments left to right, so okHttpClient is built before
          // appResources, moshiBuilder and appPrefs when none exist yet.
          local = CoreNetworkModule_ProvideRetrofitBaseFactory.provideRetrofitBase(coreNetworkModule, okHttpClient(), appResources(), moshiBuilder(), appPrefs());
          retrofitBuilder = DoubleCheck.reentrantCheck(retrofitBuilder, local);
        }
      }
    }
    return (Retrofit.Builder) local;
  }

  private ContentApi contentApi() {
    Object local = contentApi;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = contentApi;
        if (local instanceof MemoizedSentinel) {
          // contentApi and authenticateApi receive the same Retrofit.Builder instance. Any setting
          // one factory applies to that mutable builder is seen by the other.
          local = CoreNetworkModule_ProvideContentApiFactory.provideContentApi(coreNetworkModule, retrofitBuilder(), appResources());
          contentApi = DoubleCheck.reentrantCheck(contentApi, local);
        }
      }
    }
    return (ContentApi) local;
  }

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
   * This binding is not memoized, so every call builds a new TeaserRepository. Its three
   * dependencies are still the shared singletons.
   */
  private TeaserRepository teaserRepository() {
    return new TeaserRepository(contentApi(), appResources(), databaseHelper());
  }

  /**
   * Also unscoped, and each call creates a fresh TeaserRepository as well. For example, two calls
   * produce two KioskRepository and two TeaserRepository objects, all sharing one contentApi, one
   * databaseHelper and one appResources.
   */
  private KioskRepository kioskRepository() {
    return new KioskRepository(contentApi(), databaseHelper(), teaserRepository(), appResources());
  }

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

  private Navigator navigator() {
    Object local = navigator;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = navigator;
        if (local instanceof MemoizedSentinel) {
          // The Navigator is built from the Application supplied by ApplicationContextModule, not
          // from any Activity context.
          local = CoreModule_ProvideNavigatorFactory.provideNavigator(coreModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          navigator = DoubleCheck.reentrantCheck(navigator, local);
        }
      }
    }
    return (Navigator) local;
  }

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

  private AuthenticateManager authenticateManager() {
    Object local = authenticateManager;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = authenticateManager;
        if (local instanceof MemoizedSentinel) {
          // kioskRepository() runs here at most once, because authenticateManager itself is
          // memoized. The manager therefore keeps one KioskRepository for the life of this
          // component.
          local = new AuthenticateManager(authenticateApi(), kioskRepository(), navigator(), userPreferences(), appResources());
          authenticateManager = DoubleCheck.reentrantCheck(authenticateManager, local);
        }
      }
    }
    return (AuthenticateManager) local;
  }

  private ContextHolder contextHolder() {
    Object local = contextHolder;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = contextHolder;
        if (local instanceof MemoizedSentinel) {
          // Like navigator(), the ContextHolder is given the Application from
          // ApplicationContextModule.
          local = CoreModule_ProvideContextHolderFactory.provideContextHolder(coreModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          contextHolder = DoubleCheck.reentrantCheck(contextHolder, local);
        }
      }
    }
    return (ContextHolder) local;
  }

  private OkHttpClient namedOkHttpClient() {
    Object local = namedOkHttpClient;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = namedOkHttpClient;
        if (local instanceof MemoizedSentinel) {
          // This second client is derived from the base okHttpClient() and userPreferences(). It
          // is cached in its own field, so both clients exist side by side and the base client is
          // not replaced.
          local = CoreAudioModule_GetAudioHttpClientFactory.getAudioHttpClient(coreAudioModule, okHttpClient(), userPreferences());
          namedOkHttpClient = DoubleCheck.reentrantCheck(namedOkHttpClient, local);
        }
      }
    }
    return (OkHttpClient) local;
  }

  private DefaultDataSourceFactory defaultDataSourceFactory() {
    Object local = defaultDataSourceFactory;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = defaultDataSourceFactory;
        if (local instanceof MemoizedSentinel) {
          // Audio data sources are built on namedOkHttpClient() rather than the base client, so
          // they get whatever that derived client adds.
          local = CoreAudioModule_ProvideDefaultDataSourceFactoryFactory.provideDefaultDataSourceFactory(coreAudioModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), namedOkHttpClient());
          defaultDataSourceFactory = DoubleCheck.reentrantCheck(defaultDataSourceFactory, local);
        }
      }
    }
    return (DefaultDataSourceFactory) local;
  }
}
