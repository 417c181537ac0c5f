package de.veldatia.areader;

import android.app.Service;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.velrotor.reader.Application_MembersInjector;
import com.velrotor.reader.ForegroundBackgroundListener;
import com.velrotor.reader.audio.universe.module.PodcastModule;
import com.velrotor.reader.audio.universe.module.PodcastModule_MembersInjector;
import com.velrotor.reader.base.audio.download.AudioDownloadQueueService;
import com.velrotor.reader.base.audio.download.AudioDownloadQueueService_MembersInjector;
import com.velrotor.reader.base.audio.download.AudioDownloadService;
import com.velrotor.reader.base.audio.download.AudioDownloadService_MembersInjector;
import com.velrotor.reader.base.audio.utils.AudioStreamingService;
import com.velrotor.reader.base.audio.utils.AudioStreamingService_MembersInjector;
import com.velrotor.reader.base.di.CoreAudioModule;
import com.velrotor.reader.base.di.CoreAudioModule_ProvideAudioCacheFactory;
import com.velrotor.reader.base.di.CoreModule;
import com.velrotor.reader.base.di.CoreModule_ProvideAppPrefFactory;
import com.velrotor.reader.base.di.CoreModule_ProvideVolatileResourcesFactory;
import com.velrotor.reader.base.modules.factory.VLModuleFactory;
import com.velrotor.reader.base.network.AutoDownloadReceiver;
import com.velrotor.reader.base.network.AutoDownloadReceiver_MembersInjector;
import com.velrotor.reader.base.network.DownloadJobService;
import com.velrotor.reader.base.network.DownloadJobService_MembersInjector;
import com.velrotor.reader.base.network.DownloadService;
import com.velrotor.reader.base.network.DownloadService_MembersInjector;
import com.velrotor.reader.base.preferences.AppPrefs;
import com.velrotor.reader.base.utils.VolatileResources;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import dk.velrotor.app_switch.AppSwitchModule;
import dk.velrotor.archive.ArchiveModule;
import dk.velrotor.archive.ArchiveModule_MembersInjector;
import dk.velrotor.archive_teaser.ArchiveTeaserModule;
import dk.velrotor.article_teaser.ArticleTeaserModule;
import dk.velrotor.demo.DemoModule;
import dk.velrotor.dfp.DFPModule;
import dk.velrotor.live_feed.LiveFeedModule;
import dk.velrotor.live_feed.LiveFeedModule_MembersInjector;
import dk.velrotor.mobile_edition.MobileEditionModule;
import dk.velrotor.newest_issue.NewestIssueModule;
import dk.velrotor.news_modules.LiveFeedTabBarItem;
import dk.velrotor.news_modules.di.VLModuleFactoryProvider;
import dk.velrotor.news_modules.di.VLModuleFactoryProvider_ProvideVLModuleFactoryProviderFactory;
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
import dk.velrotor.search.SearchModule_MembersInjector;
import dk.velrotor.section.SectionModule;
import dk.velrotor.spacer.SpacerModule;
import dk.velrotor.webview.WebviewModule;
import dk.velrotor.youtube.kiosk.YoutubeModule;

import javax.inject.Provider;

/**
 * Application-scoped component. Each singleton binding is built on first request and then reused;
 * the service and activity-retained components it builds draw their shared objects from here.
 */
public final class DaggerApplicationGenericWrapper_HiltComponents_SingletonC extends ApplicationGenericWrapper_HiltComponents.SingletonC
{
  private final CoreModule coreModule;

  private final ApplicationContextModule applicationContextModule;

  private final CoreAudioModule coreAudioModule;

  private final VLModuleFactoryProvider vLModuleFactoryProvider;

  private volatile Provider<AppSwitchModule> appSwitchModuleProvider;

  private volatile Provider<ArchiveModule> archiveModuleProvider;

  private volatile Provider<ArchiveTeaserModule> archiveTeaserModuleProvider;

  private volatile Provider<ArticleTeaserModule> articleTeaserModuleProvider;

  private volatile Provider<CSsupportShareTabbaritem> cSsupportShareTabbaritemProvider;

  private volatile Provider<DFPModule> dFPModuleProvider;

  private volatile Provider<DemoModule> demoModuleProvider;

  private volatile Provider<LiveFeedModule> liveFeedModuleProvider;

  private volatile Provider<MobileEditionModule> mobileEditionModuleProvider;

  private volatile Provider<NewestIssueModule> newestIssueModuleProvider;

  private volatile Provider<PodcastModule> podcastModuleProvider;

  private volatile Provider<PublicationModule> publicationModuleProvider;

  private volatile Provider<SearchModule> searchModuleProvider;

  private volatile Provider<SectionModule> sectionModuleProvider;

  private volatile Provider<SpacerModule> spacerModuleProvider;

  private volatile Provider<WebviewModule> webviewModuleProvider;

  private volatile Provider<YoutubeModule> youtubeModuleProvider;

  /**
   * Every memoized field starts out holding its own sentinel instance. The sentinel doubles as
   * that field's lock, so building one binding never blocks callers of another.
   */
  private volatile Object volatileResources = new MemoizedSentinel();

  private volatile Object appResources = new MemoizedSentinel();

  private volatile Object databaseProvider = new MemoizedSentinel();

  private volatile Object cache = new MemoizedSentinel();

  private volatile Object appPrefs = new MemoizedSentinel();

  private volatile Object navigator = new MemoizedSentinel();

  private volatile Object userPreferences = new MemoizedSentinel();

  private volatile Object authenticateManager = new MemoizedSentinel();

  private volatile Object contextHolder = new MemoizedSentinel();

  private volatile Object downloadManager = new MemoizedSentinel();

  private volatile Object velrotorDatabase = new MemoizedSentinel();

  private volatile Object audioPreferences = new MemoizedSentinel();

  private volatile Object podcastDaoHelper = new MemoizedSentinel();

  private volatile Object tabBarItemFactory = new MemoizedSentinel();

  private volatile Object audioPlayerHelper = new MemoizedSentinel();

  private volatile Object audioPlayerManager = new MemoizedSentinel();

  private volatile Object vLModuleFactory = new MemoizedSentinel();

  @Override
  public VolatileResources volatileResources() {
    // The field is read into a local once, so the volatile is not read again on the fast path
    // after the value is set.
    Object local = volatileResources;
    if (local instanceof MemoizedSentinel) {
      // The lock is the sentinel just read. The field is read again inside the lock because
      // another thread may have stored the value after the first check.
      synchronized(local) {
        local = volatileResources;
        if (local instanceof MemoizedSentinel) {
          local = CoreModule_ProvideVolatileResourcesFactory.provideVolatileResources(coreModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
          // reentrantCheck throws IllegalStateException if the field was set to a different object
          // while the provider ran (a recursive request for the same binding). Otherwise the new
          // value replaces the sentinel.
          volatileResources = DoubleCheck.reentrantCheck(volatileResources, local);
        }
      }
    }
    // Once the sentinel is gone, every later call returns this same instance without taking a
    // lock.
    return (VolatileResources) local;
  }

  @Override
  public Cache cache() {
    // Uses the same double-checked pattern as volatileResources().
    Object local = cache;
    if (local instanceof MemoizedSentinel) {
      synchronized(local) {
        local = cache;
        if (local instanceof MemoizedSentinel) {
          // appResources() and databaseProvider() are resolved while this field's lock is held, so
          // their own locks are taken inside it. A binding that needs cache() while building
          // either of them would hit the reentrant check.
          local = CoreAudioModule_ProvideAudioCacheFactory.provideAudioCache(coreAudioModule, appResources(), databaseProvider());
          cache = DoubleCheck.reentrantCheck(cache, local);
        }
      }
    }
    return (Cache) local;
  }

  @Override
  public AppPrefs appPrefs() {
    // AppPrefs depends only on coreModule, so building it takes no other binding lock.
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

  @Override
  public void injectAutoDownloadReceiver(AutoDownloadReceiver autoDownloadReceiver) {
    injectAutoDownloadReceiver2(autoDownloadReceiver);
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder();
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder();
  }

  @Override
  public void injectApplicationGenericWrapper(ApplicationGenericWrapper applicationGenericWrapper) {
    injectApplicationGenericWrapper2(applicationGenericWrapper);
  }

  /**
   * Fields are injected in call order, and the same instance is returned. The kiosk repository is
   * resolved before the authenticate manager.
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

  private ApplicationGenericWrapper injectApplicationGenericWrapper2(
      ApplicationGenericWrapper instance) {
    // The setters run in this order. Only the foreground/background listener is new on each
    // injection; the others come from the singleton accessors.
    Application_MembersInjector.injectNonStaticContextHolder(instance, contextHolder());
    Application_MembersInjector.injectDaggerForegroundBackground(instance, new ForegroundBackgroundListener());
    Application_MembersInjector.injectAppResources(instance, appResources());
    Application_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
    Application_MembersInjector.injectAuthenticateManager(instance, authenticateManager());
    ApplicationGenericWrapper_MembersInjector.injectTabBarItemFactory(instance, tabBarItemFactory());
    // This passes a Provider rather than an item, so the share tab item is only built when the
    // provider's get() is called.
    ApplicationGenericWrapper_MembersInjector.injectSupportTabbaritem(instance, cSsupportShareTabbaritemProvider());
    return instance;
  }

  private ArchiveModule injectArchiveModule(ArchiveModule instance) {
    ArchiveModule_MembersInjector.injectUserPreferences(instance, userPreferences());
    return instance;
  }

  private LiveFeedModule injectLiveFeedModule(LiveFeedModule instance) {
    LiveFeedModule_MembersInjector.injectAuthenticateManager(instance, authenticateManager());
    return instance;
  }

  private SearchModule injectSearchModule(SearchModule instance) {
    SearchModule_MembersInjector.injectUserPreferences(instance, userPreferences());
    return instance;
  }

  private PodcastModule injectPodcastModule(PodcastModule instance) {
    PodcastModule_MembersInjector.injectAudioPlayerManager(instance, audioPlayerManager());
    return instance;
  }

  /**
   * Uses the same double-checked pattern as volatileResources().
   */
  private VLModuleFactory vLModuleFactory() {
    Object local = vLModuleFactory;
    if (local instanceof MemoizedSentinel) {
      synchronized(local) {
        local = vLModuleFactory;
        if (local instanceof MemoizedSentinel) {
          // The arguments are positional. Their order must match the parameter order of
          // provideVLModuleFactoryProvider, or one module's provider would feed another module's
          // slot.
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
     * Maps this provider to one case in get(). The id is fixed at construction and never changes.
     */
    private final int id;

    SwitchingProvider(int id) {
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Cases that use new return a fresh object on every get(). Cases that call an accessor
      // return whatever that accessor returns. Renumbering a case changes what every provider
      // holding that id produces.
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
        // An id with no case is a wiring error, so it fails at once with the id in the message
        // instead of returning null.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Each build() returns a new ActivityRetainedCImpl, and each one has its own lifecycle memo.
   */
  private final class ActivityRetainedCBuilder implements ApplicationGenericWrapper_HiltComponents.ActivityRetainedC.Builder {
    @Override
    public ApplicationGenericWrapper_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl();
    }
  }

  private final class ServiceCBuilder implements ApplicationGenericWrapper_HiltComponents.ServiceC.Builder {
    private Service service;

    @Override
    public ServiceCBuilder service(Service service) {
      // A null service is rejected right here rather than at build().
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ApplicationGenericWrapper_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service(...) was never called on this builder.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(service);
    }
  }

  private final class ServiceCImpl extends ApplicationGenericWrapper_HiltComponents.ServiceC {
    /**
     * The service argument is not stored. Every member injected by this component comes from the
     * enclosing singleton accessors.
     */
    private ServiceCImpl(Service service) {

    }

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
     * The download manager, player helper and repository are set in this order. All three are
     * singleton-scoped and shared with AudioStreamingService and the queue service.
     */
    private AudioDownloadService injectAudioDownloadService2(AudioDownloadService instance) {
      AudioDownloadService_MembersInjector.injectAudioDownloadManager(instance, downloadManager());
      AudioDownloadService_MembersInjector.injectAudioPlayerHelper(instance, audioPlayerHelper());
      AudioDownloadService_MembersInjector.injectAudioRepository(instance, audioRepository());
      return instance;
    }

    /**
     * Uses the same player helper and repository instances as AudioDownloadService.
     */
    private AudioStreamingService injectAudioStreamingService2(AudioStreamingService instance) {
      AudioStreamingService_MembersInjector.injectAudioPlayerHelper(instance, audioPlayerHelper());
      AudioStreamingService_MembersInjector.injectNavigator(instance, navigator());
      AudioStreamingService_MembersInjector.injectAudioRepository(instance, audioRepository());
      return instance;
    }

    private DownloadService injectDownloadService2(DownloadService instance) {
      DownloadService_MembersInjector.injectAuthenticateManager(instance, authenticateManager());
      return instance;
    }

    /**
     * appResources() is injected as the service's resources. The kiosk repository and authenticate
     * manager are the ones AutoDownloadReceiver also gets.
     */
    private DownloadJobService injectDownloadJobService2(DownloadJobService instance) {
      DownloadJobService_MembersInjector.injectKioskRepository(instance, kioskRepository());
      DownloadJobService_MembersInjector.injectAuthenticateManager(instance, authenticateManager());
      DownloadJobService_MembersInjector.injectResources(instance, appResources());
      return instance;
    }
  }

  private final class ActivityRetainedCImpl extends ApplicationGenericWrapper_HiltComponents.ActivityRetainedC {
    /**
     * Memoized per ActivityRetainedCImpl, not per application, so each retained component gets its
     * own lifecycle object.
     */
    private volatile Object lifecycle = new MemoizedSentinel();

    /**
     * Uses the same double-checked pattern as volatileResources(), with this component's own
     * sentinel as the lock.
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
      // The value is returned as Object, so a caller must cast it to the lifecycle type.
      return (Object) local;
    }
  }
}
