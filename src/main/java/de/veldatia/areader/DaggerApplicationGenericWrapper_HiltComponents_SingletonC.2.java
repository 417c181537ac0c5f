package de.veldatia.areader;

import android.content.Context;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.velrotor.reader.base.audio.AudioFileCleanupWorker;
import com.velrotor.reader.base.audio.AudioFileCleanupWorker_AssistedFactory;
import com.velrotor.reader.base.audio.AudioRepository;
import com.velrotor.reader.base.audio.download.AudioDownloadTracker;
import com.velrotor.reader.base.database.VelrotorDatabase;
import com.velrotor.reader.base.database.dao.PodcastDaoHelper;
import com.velrotor.reader.base.di.CoreAudioModule;
import com.velrotor.reader.base.di.CoreAudioModule_ProvideAudioDownloadManagerFactory;
import com.velrotor.reader.base.di.CoreModule;
import com.velrotor.reader.base.di.CoreModule_ProvideAudioPreferencesFactory;
import com.velrotor.reader.base.di.CoreModule_ProvideRoomDatabaseFactory;
import com.velrotor.reader.base.di.CoreModule_ProvideStorageFactory;
import com.velrotor.reader.base.di.CoreNetworkModule;
import com.velrotor.reader.base.di.CoreNetworkModule_ProvideCacheApiFactory;
import com.velrotor.reader.base.modules.factory.TabBarItemFactory;
import com.velrotor.reader.base.network.api.CacheApi;
import com.velrotor.reader.base.preferences.AudioPreferences;
import com.velrotor.reader.base.utils.storage.Storage;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dk.velrotor.news_modules.LiveFeedTabBarItem;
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

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Singleton-level object graph for the application. Scoped bindings are built once and cached in
 * the sentinel fields below; the rest are built on every call.
 */
public final class DaggerApplicationGenericWrapper_HiltComponents_SingletonC extends ApplicationGenericWrapper_HiltComponents.SingletonC {
  /**
   * Provider fields stay null until their accessor first runs. They are volatile so that a
   * provider written by one thread is seen fully built by another. Their accessors take no lock,
   * so two threads racing on first use may each build a provider, and the later write is the one
   * kept.
   */
  private volatile Provider<AppSwitchTabbarItem> appSwitchTabbarItemProvider;

  private volatile Provider<AudioFileCleanupWorker_AssistedFactory> audioFileCleanupWorker_AssistedFactoryProvider;

  private volatile Provider<BookmarksTabbarItem> bookmarksTabbarItemProvider;

  private volatile Provider<CSsupportShareTabbaritem> cSsupportShareTabbaritemProvider;

  private volatile Provider<DebugTabbarItem> debugTabbarItemProvider;

  private volatile Provider<DemoTabbarItem> demoTabbarItemProvider;

  private volatile Provider<GDPRTabbarItem> gDPRTabbarItemProvider;

  private volatile Provider<HelpTabbarItem> helpTabbarItemProvider;

  private volatile Provider<InfoTabbarItem> infoTabbarItemProvider;

  private volatile Provider<KioskTabBarItem> kioskTabBarItemProvider;

  private volatile Provider<LiveFeedTabBarItem> liveFeedTabBarItemProvider;

  private volatile Provider<LoginBuyTabbarItem> loginBuyTabbarItemProvider;

  private volatile Provider<MyDownloadsTabbarItem> myDownloadsTabbarItemProvider;

  private volatile Provider<PodcastTabbarItem> podcastTabbarItemProvider;

  private volatile Provider<SettingsTabbarItem> settingsTabbarItemProvider;

  private volatile Provider<WebViewTabbarItem> webViewTabbarItemProvider;

  private volatile Provider<YoutubeTabbarItem> youtubeTabbarItemProvider;

  private final ApplicationContextModule applicationContextModule;

  private final CoreNetworkModule coreNetworkModule;

  private final CoreModule coreModule;

  private final CoreAudioModule coreAudioModule;

  private final VlTabBarFactoryProvider vlTabBarFactoryProvider;

  /**
   * Each scoped field starts as its own MemoizedSentinel and later holds the built instance. The
   * sentinel object is also the lock for that one field, so different bindings never block one
   * another while they are first built.
   */
  private volatile Object appResources = new MemoizedSentinel();

  private volatile Object databaseProvider = new MemoizedSentinel();

  private volatile Object cache = new MemoizedSentinel();

  private volatile Object retrofitBuilder = new MemoizedSentinel();

  private volatile Object databaseHelper = new MemoizedSentinel();

  private volatile Object defaultDataSourceFactory = new MemoizedSentinel();

  private volatile Object downloadManager = new MemoizedSentinel();

  private volatile Object audioDownloadTracker = new MemoizedSentinel();

  private volatile Object velrotorDatabase = new MemoizedSentinel();

  private volatile Object audioPreferences = new MemoizedSentinel();

  private volatile Object storage = new MemoizedSentinel();

  private volatile Object podcastDaoHelper = new MemoizedSentinel();

  private volatile Object cacheApi = new MemoizedSentinel();

  private volatile Object tabBarItemFactory = new MemoizedSentinel();

  private DownloadManager downloadManager() {
    Object local = downloadManager;
    // Fast path: once the field holds the instance, reads take no lock.
    if (local instanceof MemoizedSentinel) {
      // This lock is held while databaseProvider(), cache() and defaultDataSourceFactory() run, so
      // their own locks are taken inside this one. Building a dependency must never call back into
      // downloadManager(), or the nesting would loop.
      synchronized (local) {
        // Read the field again inside the lock, because another thread may have stored the
        // instance while this one waited.
        local = downloadManager;
        if (local instanceof MemoizedSentinel) {
          local = CoreAudioModule_ProvideAudioDownloadManagerFactory.provideAudioDownloadManager(coreAudioModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), databaseProvider(), cache(), defaultDataSourceFactory());
          // reentrantCheck throws if the field was set to a different object while the module
          // method ran, as happens when building this binding recursively asks for itself. Storing
          // the same object again is allowed.
          downloadManager = DoubleCheck.reentrantCheck(downloadManager, local);
        }
      }
    }
    return (DownloadManager) local;
  }

  private AudioDownloadTracker audioDownloadTracker() {
    Object local = audioDownloadTracker;
    if (local instanceof MemoizedSentinel) {
      // Holding this lock while downloadManager() runs fixes the nesting order: tracker first,
      // then the download manager, then its dependencies.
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

  private PodcastDaoHelper podcastDaoHelper() {
    Object local = podcastDaoHelper;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = podcastDaoHelper;
        if (local instanceof MemoizedSentinel) {
          // The database, preferences, storage and cache are each built under their own lock
          // before this helper exists. A failure in any of them leaves this field as the sentinel,
          // so the next call tries again.
          local = new PodcastDaoHelper(velrotorDatabase(), audioPreferences(), storage(), cache());
          podcastDaoHelper = DoubleCheck.reentrantCheck(podcastDaoHelper, local);
        }
      }
    }
    return (PodcastDaoHelper) local;
  }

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
   * Not scoped: every call builds a new AudioRepository, while the dependencies it receives are
   * the shared instances.
   */
  private AudioRepository audioRepository() {
    return new AudioRepository(databaseHelper(), podcastDaoHelper(), appResources(), teaserRepository(), cacheApi(), audioPreferences());
  }

  /**
   * Context and WorkerParameters come from WorkManager for each run. Each worker gets a new
   * AudioRepository but shares the single AudioDownloadTracker.
   */
  private AudioFileCleanupWorker audioFileCleanupWorker(Context context,
      WorkerParameters parameters) {
    return new AudioFileCleanupWorker(context, parameters, audioDownloadTracker(), audioRepository());
  }

  private AudioFileCleanupWorker_AssistedFactory audioFileCleanupWorker_AssistedFactory() {
    // The factory keeps no state of its own. Each create() call goes back to the component, so
    // every worker is built from the current singletons.
    return new AudioFileCleanupWorker_AssistedFactory() {
      @Override
      public AudioFileCleanupWorker create(Context context, WorkerParameters parameters) {
        return DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioFileCleanupWorker(context, parameters);
      }
    };
  }

  @SuppressWarnings("unchecked")
  private Provider<AudioFileCleanupWorker_AssistedFactory> audioFileCleanupWorker_AssistedFactoryProvider() {
    Object local = audioFileCleanupWorker_AssistedFactoryProvider;
    if (local == null) {
      // The number passed to SwitchingProvider is the only thing that tells these providers apart,
      // so each binding keeps its own value, 0 to 16 here.
      local = new SwitchingProvider<AudioFileCleanupWorker_AssistedFactory>(0);
      audioFileCleanupWorker_AssistedFactoryProvider = (Provider<AudioFileCleanupWorker_AssistedFactory>) local;
    }
    return (Provider<AudioFileCleanupWorker_AssistedFactory>) local;
  }

  private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
      ) {
    // The key must equal the worker's fully qualified class name, because HiltWorkerFactory looks
    // factories up by that name. A renamed or moved worker class with a stale key would not be
    // found. A singleton map means this is the only worker served here. The raw Provider cast is
    // needed because Java generics do not let a Provider of the concrete factory type count as a
    // Provider of the wildcard type.
    return Collections.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>singletonMap("com.velrotor.reader.base.audio.AudioFileCleanupWorker", ((Provider) audioFileCleanupWorker_AssistedFactoryProvider()));
  }

  private HiltWorkerFactory hiltWorkerFactory() {
    // Not scoped: each call builds a new HiltWorkerFactory over a new map, but the provider inside
    // the map is the cached one.
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
  }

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

  private TabBarItemFactory tabBarItemFactory() {
    Object local = tabBarItemFactory;
    if (local instanceof MemoizedSentinel) {
      synchronized (local) {
        local = tabBarItemFactory;
        if (local instanceof MemoizedSentinel) {
          // The factory gets providers, not tab items, so a tab item is only created when the
          // factory asks for one, and tabs that are never used are never created. Every provider
          // is created here under this field's lock, before the factory is stored.
          local = VlTabBarFactoryProvider_ProvideTabbarFactoryFactory.provideTabbarFactory(vlTabBarFactoryProvider, kioskTabBarItemProvider(), myDownloadsTabbarItemProvider(), liveFeedTabBarItemProvider(), webViewTabbarItemProvider(), settingsTabbarItemProvider(), loginBuyTabbarItemProvider(), infoTabbarItemProvider(), helpTabbarItemProvider(), podcastTabbarItemProvider(), gDPRTabbarItemProvider(), bookmarksTabbarItemProvider(), youtubeTabbarItemProvider(), appSwitchTabbarItemProvider(), demoTabbarItemProvider(), debugTabbarItemProvider());
          tabBarItemFactory = DoubleCheck.reentrantCheck(tabBarItemFactory, local);
        }
      }
    }
    return (TabBarItemFactory) local;
  }

  private CSsupportShareTabbaritem cSsupportShareTabbaritem() {
    // Not scoped: each call creates a new instance, then applies member injection to it. Fields
    // set that way are not available inside the constructor.
    return injectCSsupportShareTabbaritem(CSsupportShareTabbaritem_Factory.newInstance());
  }

  @SuppressWarnings("unchecked")
  private Provider<CSsupportShareTabbaritem> cSsupportShareTabbaritemProvider() {
    Object local = cSsupportShareTabbaritemProvider;
    if (local == null) {
      local = new SwitchingProvider<CSsupportShareTabbaritem>(16);
      cSsupportShareTabbaritemProvider = (Provider<CSsupportShareTabbaritem>) local;
    }
    return (Provider<CSsupportShareTabbaritem>) local;
  }
}
