package de.veldatia.areader;

import com.velrotor.reader.audio.universe.module.PodcastModule;
import com.velrotor.reader.audio.universe.module.PodcastModule_Factory;
import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.audio.AudioPlayerHelper;
import com.velrotor.reader.base.audio.AudioRepository;
import com.velrotor.reader.base.audio.utils.AudioPlayerManager;
import com.velrotor.reader.base.authenticate.AuthenticateManager;
import com.velrotor.reader.base.database.dao.PodcastDaoHelper;
import com.velrotor.reader.base.modules.managers.OpenCatalogHelper;
import com.velrotor.reader.base.navigator.Navigator;
import com.velrotor.reader.base.preferences.AudioPreferences;
import com.velrotor.reader.base.preferences.UserPreferences;
import com.velrotor.reader.base.utils.ConnectivityManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;

import dk.velrotor.app_switch.AppSwitchModule;
import dk.velrotor.archive.ArchiveModule;
import dk.velrotor.archive.ArchiveModule_Factory;
import dk.velrotor.archive_teaser.ArchiveTeaserModule;
import dk.velrotor.archive_teaser.ArchiveTeaserRepository;
import dk.velrotor.article_teaser.ArticleTeaserModule;
import dk.velrotor.demo.DemoModule;
import dk.velrotor.dfp.DFPModule;
import dk.velrotor.live_feed.LiveFeedModule;
import dk.velrotor.live_feed.LiveFeedModule_Factory;
import dk.velrotor.mobile_edition.MobileEditionModule;
import dk.velrotor.newest_issue.NewestIssueModule;
import dk.velrotor.news_modules.di.PodcastHiltModule;
import dk.velrotor.news_modules.di.PodcastHiltModule_ProvidePodcastModuleClicksInterfaceFactory;
import dk.velrotor.publication.PublicationModule;
import dk.velrotor.search.SearchModule;
import dk.velrotor.search.SearchModule_Factory;
import dk.velrotor.section.SectionModule;
import dk.velrotor.spacer.SpacerModule;
import dk.velrotor.webview.WebviewModule;
import dk.velrotor.youtube.kiosk.YoutubeModule;

import javax.inject.Provider;

/**
 * Holds the app-wide object graph. Fields ending in Provider are created lazily, and Object fields
 * hold each shared instance once it is built.
 */
public final class DaggerApplicationGenericWrapper_HiltComponents_SingletonC extends ApplicationGenericWrapper_HiltComponents.SingletonC {
  private final ApplicationContextModule applicationContextModule;

  private final PodcastHiltModule podcastHiltModule;

  /**
   * Left null until first requested. Volatile so a thread reading it without a lock sees a fully
   * constructed provider.
   */
  private volatile Provider<AudioRepository> audioRepositoryProvider;

  private volatile Provider<AudioPlayerHelper> audioPlayerHelperProvider;

  private volatile Provider<Navigator> provideNavigatorProvider;

  private volatile Provider<AppResources> provideAppResourcesProvider;

  private volatile Provider<AudioPreferences> provideAudioPreferencesProvider;

  private volatile Provider<AudioPlayerManager> audioPlayerManagerProvider;

  private volatile Provider<PodcastDaoHelper> podcastDaoHelperProvider;

  private volatile Provider<AuthenticateManager> authenticateManagerProvider;

  private volatile Provider<UserPreferences> provideUserPreferencesProvider;

  private volatile Provider<NewestIssueModule> newestIssueModuleProvider;

  private volatile Provider<SectionModule> sectionModuleProvider;

  private volatile Provider<PublicationModule> publicationModuleProvider;

  private volatile Provider<YoutubeModule> youtubeModuleProvider;

  private volatile Provider<ArchiveModule> archiveModuleProvider;

  private volatile Provider<LiveFeedModule> liveFeedModuleProvider;

  private volatile Provider<ArticleTeaserModule> articleTeaserModuleProvider;

  private volatile Provider<SearchModule> searchModuleProvider;

  private volatile Provider<ArchiveTeaserModule> archiveTeaserModuleProvider;

  private volatile Provider<SpacerModule> spacerModuleProvider;

  private volatile Provider<DFPModule> dFPModuleProvider;

  private volatile Provider<PodcastModule> podcastModuleProvider;

  private volatile Provider<WebviewModule> webviewModuleProvider;

  private volatile Provider<MobileEditionModule> mobileEditionModuleProvider;

  private volatile Provider<AppSwitchModule> appSwitchModuleProvider;

  private volatile Provider<DemoModule> demoModuleProvider;

  /**
   * Each field starts with its own MemoizedSentinel, which marks it as not yet built and also
   * serves as that field's lock, so building one singleton never blocks another.
   */
  private volatile Object audioPlayerHelper = new MemoizedSentinel();

  private volatile Object appResources = new MemoizedSentinel();

  private volatile Object navigator = new MemoizedSentinel();

  private volatile Object audioPreferences = new MemoizedSentinel();

  private volatile Object audioPlayerManager = new MemoizedSentinel();

  private volatile Object podcastModuleClicks = new MemoizedSentinel();

  private volatile Object podcastDaoHelper = new MemoizedSentinel();

  private volatile Object authenticateManager = new MemoizedSentinel();

  private volatile Object connectivityManager = new MemoizedSentinel();

  private volatile Object cache = new MemoizedSentinel();

  private volatile Object defaultDataSourceFactory = new MemoizedSentinel();

  private volatile Object audioDownloadTracker = new MemoizedSentinel();

  private volatile Object velrotorDatabase = new MemoizedSentinel();

  private volatile Object databaseHelper = new MemoizedSentinel();

  private volatile Object contentApi = new MemoizedSentinel();

  private volatile Object appPrefs = new MemoizedSentinel();

  /**
   * Builds the shared AudioPlayerHelper once with double-checked locking; every later call returns
   * the same instance without locking.
   */
  private AudioPlayerHelper audioPlayerHelper() {
    // Read the volatile field once into a local so the check and the return see the same value.
    Object local = audioPlayerHelper;
    if (local instanceof MemoizedSentinel) {
      // Locks the sentinel object, not the component. A thread that read the sentinel before it
      // was replaced still locks the same object and then re-reads.
      synchronized (local) {
        // Re-read under the lock because another thread may have finished construction while this
        // one waited.
        local = audioPlayerHelper;
        if (local instanceof MemoizedSentinel) {
          // The arguments are evaluated left to right, and each may take its own sentinel lock
          // while this one is held. A call back into audioPlayerHelper() from any of them would
          // re-enter this lock on the same thread.
          local = new AudioPlayerHelper(cache(), defaultDataSourceFactory(), ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), audioPreferences(), audioRepository(), audioDownloadTracker(), velrotorDatabase());
          // reentrantCheck throws if the field was already set to a different instance during
          // construction, which happens when a dependency cycle re-enters here. Otherwise it
          // returns local, and that value replaces the sentinel.
          audioPlayerHelper = DoubleCheck.reentrantCheck(audioPlayerHelper, local);
        }
      }
    }
    return (AudioPlayerHelper) local;
  }

  /**
   * There is no lock here. Two threads may each create a provider for id 17, and the last write
   * wins; this is harmless only while providers with the same id behave alike.
   */
  private Provider<AudioRepository> audioRepositoryProvider() {
    Provider<AudioRepository> localProvider = audioRepositoryProvider;
    if (localProvider == null) {
      // The id selects what the provider supplies. Each accessor uses a distinct id from 17 to 41,
      // and reusing one would return the wrong type behind the unchecked cast.
      localProvider = new SwitchingProvider<>(17);
      audioRepositoryProvider = localProvider;
    }
    return (Provider<AudioRepository>) localProvider;
  }

  private Provider<AudioPlayerHelper> audioPlayerHelperProvider() {
    Provider<AudioPlayerHelper> localProvider = audioPlayerHelperProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(18);
      audioPlayerHelperProvider = localProvider;
    }
    return (Provider<AudioPlayerHelper>) localProvider;
  }

  private Provider<Navigator> navigatorProvider() {
    Provider<Navigator> localProvider = provideNavigatorProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(19);
      provideNavigatorProvider = localProvider;
    }
    return (Provider<Navigator>) localProvider;
  }

  private Provider<AppResources> appResourcesProvider() {
    Provider<AppResources> localProvider = provideAppResourcesProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(20);
      provideAppResourcesProvider = localProvider;
    }
    return (Provider<AppResources>) localProvider;
  }

  private Provider<AudioPreferences> audioPreferencesProvider() {
    Provider<AudioPreferences> localProvider = provideAudioPreferencesProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(21);
      provideAudioPreferencesProvider = localProvider;
    }
    return (Provider<AudioPreferences>) localProvider;
  }

  /**
   * Shared AudioPlayerManager, built once. Its construction calls audioPlayerHelper() while
   * holding this field's lock, so the locks nest manager then helper. Keep that nesting one-way to
   * avoid a lock-order deadlock.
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

  private Provider<AudioPlayerManager> audioPlayerManagerProvider() {
    Provider<AudioPlayerManager> localProvider = audioPlayerManagerProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(22);
      audioPlayerManagerProvider = localProvider;
    }
    return (Provider<AudioPlayerManager>) localProvider;
  }

  private Provider<PodcastDaoHelper> podcastDaoHelperProvider() {
    Provider<PodcastDaoHelper> localProvider = podcastDaoHelperProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(23);
      podcastDaoHelperProvider = localProvider;
    }
    return (Provider<PodcastDaoHelper>) localProvider;
  }

  private Provider<AuthenticateManager> authenticateManagerProvider() {
    Provider<AuthenticateManager> localProvider = authenticateManagerProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(24);
      authenticateManagerProvider = localProvider;
    }
    return (Provider<AuthenticateManager>) localProvider;
  }

  private Provider<UserPreferences> userPreferencesProvider() {
    Provider<UserPreferences> localProvider = provideUserPreferencesProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(25);
      provideUserPreferencesProvider = localProvider;
    }
    return (Provider<UserPreferences>) localProvider;
  }

  /**
   * Shared ConnectivityManager, built once from the application context.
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
   * Not cached: every call builds a new OpenCatalogHelper. Its dependencies are still the shared
   * instances returned by the accessors it calls.
   */
  private OpenCatalogHelper openCatalogHelper() {
    return new OpenCatalogHelper(appResources(), navigator(), appPrefs(), contentApi(), authenticateManager());
  }

  /**
   * A new module on every call. Each one gets its own OpenCatalogHelper, while the repository and
   * database helper are shared.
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

  private Provider<YoutubeModule> youtubeModuleProvider() {
    Provider<YoutubeModule> localProvider = youtubeModuleProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(29);
      youtubeModuleProvider = localProvider;
    }
    return (Provider<YoutubeModule>) localProvider;
  }

  /**
   * The instance comes from the factory, and injectArchiveModule then sets members the constructor
   * does not take. Returning the factory result directly would skip that step.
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
   * Same construct-then-inject order as archiveModule(). The module receives the shared navigator.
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
   * Built fresh on each call, but audioPlayerManager() and audioRepository() return shared
   * instances. Several teaser modules therefore drive one player.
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
   * Construct, then inject members, as with archiveModule().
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
   * Not cached: each archiveTeaserModule() call gets its own repository over the shared content
   * API.
   */
  private ArchiveTeaserRepository archiveTeaserRepository() {
    return new ArchiveTeaserRepository(contentApi());
  }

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

  private Provider<SpacerModule> spacerModuleProvider() {
    Provider<SpacerModule> localProvider = spacerModuleProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(35);
      spacerModuleProvider = localProvider;
    }
    return (Provider<SpacerModule>) localProvider;
  }

  /**
   * Uses the context from ApplicationContextModule rather than the Application object passed to
   * the audio and connectivity classes.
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
   * The clicks handler comes from podcastHiltModule and is memoized like the other singletons. All
   * PodcastModule instances therefore share one handler.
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
   * A new PodcastModule on each call, injected after construction, with the shared clicks handler
   * as its last constructor argument.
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

  private Provider<WebviewModule> webviewModuleProvider() {
    Provider<WebviewModule> localProvider = webviewModuleProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(38);
      webviewModuleProvider = localProvider;
    }
    return (Provider<WebviewModule>) localProvider;
  }

  /**
   * A new module on each call, with its own OpenCatalogHelper and the shared repositories.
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

  private Provider<AppSwitchModule> appSwitchModuleProvider() {
    Provider<AppSwitchModule> localProvider = appSwitchModuleProvider;
    if (localProvider == null) {
      localProvider = new SwitchingProvider<>(40);
      appSwitchModuleProvider = localProvider;
    }
    return (Provider<AppSwitchModule>) localProvider;
  }

  /**
   * A new module on each call. It depends only on OpenCatalogHelper and the kiosk repository.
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
}
