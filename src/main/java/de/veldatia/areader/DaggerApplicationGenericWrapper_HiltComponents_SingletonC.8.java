package de.veldatia.areader;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import com.velrotor.reader.audio.universe.AudioUniverseFragment;
import com.velrotor.reader.audio.universe.overview.PodcastOverviewFragment;
import com.velrotor.reader.audio.universe.queue.AudioQueueFragment;
import com.velrotor.reader.audio.universe.queue.AudioQueueFragment_MembersInjector;
import com.velrotor.reader.base.BaseFragment;
import com.velrotor.reader.base.BaseFragment_MembersInjector;
import com.velrotor.reader.base.audio.player.AudioPlayerUIBottomSheet;
import com.velrotor.reader.base.audio.player.AudioPlayerUIBottomSheet_MembersInjector;
import com.velrotor.reader.base.di.CoreAudioModule;
import com.velrotor.reader.base.di.CoreModule;
import com.velrotor.reader.base.di.CoreNetworkModule;
import com.velrotor.reader.login.StandardLoginFragment;
import com.velrotor.reader.login.StandardLoginFragment_MembersInjector;
import com.velrotor.reader.ui.BuyFragment;
import com.velrotor.reader.ui.BuyFragment_MembersInjector;
import com.velrotor.reader.ui.SubscriptionFragment;
import com.velrotor.reader.ui.SubscriptionFragment_MembersInjector;
import com.velrotor.reader.ui.VoucherFragment;
import com.velrotor.reader.ui.VoucherFragment_MembersInjector;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;
import dk.velrotor.bookmarks.BookmarksFragment;
import dk.velrotor.bookmarks.BookmarksFragment_MembersInjector;
import dk.velrotor.demo.DemoFragment;
import dk.velrotor.demo.DemoFragment_MembersInjector;
import dk.velrotor.live_feed.tabbaritem.LiveFeedContentFragment;
import dk.velrotor.live_feed.tabbaritem.LiveFeedContentFragment_MembersInjector;
import dk.velrotor.live_feed.tabbaritem.LiveFeedFragment;
import dk.velrotor.my_downloads.MyDownloadsFragment;
import dk.velrotor.my_downloads.MyDownloadsFragment_MembersInjector;
import dk.velrotor.news_modules.BaseModuleContainer;
import dk.velrotor.news_modules.MenuTabBarFragment;
import dk.velrotor.news_modules.MenuTabBarFragment_MembersInjector;
import dk.velrotor.news_modules.ModulesPagesContainer;
import dk.velrotor.news_modules.ModulesPagesContainer_MembersInjector;
import dk.velrotor.news_modules.di.PodcastHiltModule;
import dk.velrotor.news_modules.di.VLModuleFactoryProvider;
import dk.velrotor.news_modules.di.VlTabBarFactoryProvider;
import dk.velrotor.news_modules.ui.HelpTabBarFragment;
import dk.velrotor.news_modules.ui.HelpTabBarFragment_MembersInjector;
import dk.velrotor.news_modules.ui.InfoTabBarFragment;
import dk.velrotor.news_modules.ui.InfoTabBarFragment_MembersInjector;
import dk.velrotor.news_modules.ui.PodcastTabBarFragment;
import dk.velrotor.news_modules.ui.PodcastTabBarFragment_MembersInjector;
import dk.velrotor.news_modules.ui.VersionPreferenceFragment;
import dk.velrotor.news_modules.ui.settings.SettingsTabBarFragment;
import dk.velrotor.news_modules.ui.settings.SettingsTabBarFragment_MembersInjector;
import dk.velrotor.webview.WebViewModuleContainer;
import dk.velrotor.youtube.tabbar.YoutubeTabBarFragment;

/**
 * Dagger-generated singleton component with its activity-retained, activity,
 * fragment and view-with-fragment subcomponents and its module builder.
 */
public final class DaggerApplicationGenericWrapper_HiltComponents_SingletonC extends ApplicationGenericWrapper_HiltComponents.SingletonC {
  /**
   * Each cached binding starts as a MemoizedSentinel, a marker object that no built value can
   * equal, so "not built yet" stays distinct even from a null result. The field is volatile, so a
   * value stored by one thread is seen by other threads that read it without a lock. The same
   * holds for every sentinel field below.
   */
  private volatile Object appResources = new MemoizedSentinel();

  private volatile Object databaseHelper = new MemoizedSentinel();

  private volatile Object navigator = new MemoizedSentinel();

  private volatile Object userPreferences = new MemoizedSentinel();

  private volatile Object authenticateManager = new MemoizedSentinel();

  private volatile Object audioPreferences = new MemoizedSentinel();

  private volatile Object podcastDaoHelper = new MemoizedSentinel();

  private volatile Object tabBarItemFactory = new MemoizedSentinel();

  private volatile Object audioPlayerHelper = new MemoizedSentinel();

  private volatile Object connectivityManager = new MemoizedSentinel();

  /**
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
   * This class is not static, so each instance keeps a reference to the enclosing singleton
   * component and reaches app-wide bindings through it.
   */
  private final class ActivityRetainedCImpl extends ApplicationGenericWrapper_HiltComponents.ActivityRetainedC {
    private final class ActivityCBuilder implements ApplicationGenericWrapper_HiltComponents.ActivityC.Builder {
      private Activity activity;

      /**
       * Null is rejected here with a NullPointerException, so an unset activity can only be found
       * at build().
       */
      @Override
      public ActivityCBuilder activity(Activity activity) {
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public ApplicationGenericWrapper_HiltComponents.ActivityC build() {
        // Throws IllegalStateException naming Activity when activity() was never called, so no
        // activity component can exist without its activity.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }

    /**
     * Nested inside ActivityRetainedCImpl, so an activity component can reach both the retained
     * layer and the singleton layer.
     */
    private final class ActivityCImpl extends ApplicationGenericWrapper_HiltComponents.ActivityC {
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
       * Its injectors get most values from the singleton through the outer-class reference.
       * openCatalogHelper instead comes from the enclosing activity component.
       */
      private final class FragmentCImpl extends ApplicationGenericWrapper_HiltComponents.FragmentC {
        @Override
        public void injectVersionPreferenceFragment(VersionPreferenceFragment versionPreferenceFragment) {
        }

        /**
         * The public entry point hands off to a private helper that does the field writes and
         * returns the same instance.
         */
        @Override
        public void injectPodcastTabBarFragment(PodcastTabBarFragment podcastTabBarFragment) {
          injectPodcastTabBarFragment2(podcastTabBarFragment);
        }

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
         * BaseFragment's appResources is set first, then the fragment's own fields. Every value
         * comes from a singleton accessor, so all LiveFeedContentFragment instances get the same
         * bindings.
         */
        private LiveFeedContentFragment injectLiveFeedContentFragment2(
            LiveFeedContentFragment instance) {
          BaseFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          LiveFeedContentFragment_MembersInjector.injectAuthenticateManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
          LiveFeedContentFragment_MembersInjector.injectNavigator(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
          return instance;
        }

        private LiveFeedFragment injectLiveFeedFragment2(LiveFeedFragment instance) {
          BaseFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          return instance;
        }

        private SubscriptionFragment injectSubscriptionFragment2(SubscriptionFragment instance) {
          BaseFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          SubscriptionFragment_MembersInjector.injectAuthenticateManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
          SubscriptionFragment_MembersInjector.injectUserPrefs(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.userPreferences());
          return instance;
        }

        private VoucherFragment injectVoucherFragment2(VoucherFragment instance) {
          BaseFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          VoucherFragment_MembersInjector.injectAuthenticateManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
          VoucherFragment_MembersInjector.injectUserPrefs(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.userPreferences());
          return instance;
        }

        private BookmarksFragment injectBookmarksFragment2(BookmarksFragment instance) {
          BookmarksFragment_MembersInjector.injectNavigator(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
          return instance;
        }

        private StandardLoginFragment injectStandardLoginFragment2(StandardLoginFragment instance) {
          BaseFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          StandardLoginFragment_MembersInjector.injectUserPrefs(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.userPreferences());
          return instance;
        }

        private ModulesPagesContainer injectModulesPagesContainer2(
            ModulesPagesContainer instance) {
          BaseFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          ModulesPagesContainer_MembersInjector.injectUserPreferences(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.userPreferences());
          ModulesPagesContainer_MembersInjector.injectConnectivityManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.connectivityManager());
          return instance;
        }

        private HelpTabBarFragment injectHelpTabBarFragment2(HelpTabBarFragment instance) {
          HelpTabBarFragment_MembersInjector.injectConnectivityManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.connectivityManager());
          return instance;
        }

        /**
         * audioRepository and audioPlayerHelper both come from the singleton, so this queue shares
         * them with AudioPlayerUIBottomSheet.
         */
        private AudioQueueFragment injectAudioQueueFragment2(AudioQueueFragment instance) {
          BaseFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          AudioQueueFragment_MembersInjector.injectAudioRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioRepository());
          AudioQueueFragment_MembersInjector.injectAudioPlayerHelper(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerHelper());
          return instance;
        }

        private BuyFragment injectBuyFragment2(BuyFragment instance) {
          BaseFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          BuyFragment_MembersInjector.injectKioskRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.kioskRepository());
          BuyFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          return instance;
        }

        private PodcastTabBarFragment injectPodcastTabBarFragment2(PodcastTabBarFragment instance) {
          PodcastTabBarFragment_MembersInjector.injectNavigator(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
          PodcastTabBarFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          return instance;
        }

        private InfoTabBarFragment injectInfoTabBarFragment2(InfoTabBarFragment instance) {
          InfoTabBarFragment_MembersInjector.injectConnectivityManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.connectivityManager());
          return instance;
        }

        /**
         * The resources field gets the same appResources binding that BaseFragment subclasses
         * receive, but under the injector's own name.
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
         * tabBarItemFactory comes from the singleton. Every MenuTabBarFragment therefore gets the
         * same factory, whatever its activity.
         */
        private MenuTabBarFragment injectMenuTabBarFragment2(MenuTabBarFragment instance) {
          MenuTabBarFragment_MembersInjector.injectTabbarItemFactory(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.tabBarItemFactory());
          MenuTabBarFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          MenuTabBarFragment_MembersInjector.injectAuthenticateManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
          return instance;
        }

        private AudioUniverseFragment injectAudioUniverseFragment2(AudioUniverseFragment instance) {
          BaseFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          return instance;
        }

        private PodcastOverviewFragment injectPodcastOverviewFragment2(
            PodcastOverviewFragment instance) {
          BaseFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          return instance;
        }

        private SettingsTabBarFragment injectSettingsTabBarFragment2(
            SettingsTabBarFragment instance) {
          SettingsTabBarFragment_MembersInjector.injectAuthenticateManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
          return instance;
        }

        private WebViewModuleContainer injectWebViewModuleContainer2(
            WebViewModuleContainer instance) {
          BaseFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          return instance;
        }

        private BaseModuleContainer injectBaseModuleContainer2(BaseModuleContainer instance) {
          BaseFragment_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
          return instance;
        }

        private DemoFragment injectDemoFragment2(DemoFragment instance) {
          // openCatalogHelper is resolved by the enclosing activity component, not by the
          // singleton. It is tied to that activity's component, while kioskRepository stays
          // app-wide.
          DemoFragment_MembersInjector.injectOpenCatalogHelper(instance, ActivityCImpl.this.openCatalogHelper());
          DemoFragment_MembersInjector.injectKioskRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.kioskRepository());
          return instance;
        }

        /**
         * This injector mixes scopes: authenticateManager, databaseHelper and kioskRepository come
         * from the singleton, and openCatalogHelper comes from the activity.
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

        /**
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

        private final class ViewWithFragmentCImpl extends ApplicationGenericWrapper_HiltComponents.ViewWithFragmentC {
          /**
           * The view is checked by the builder but is not stored here.
           */
          private ViewWithFragmentCImpl(View view) {
          }
        }
      }
    }
  }

  /**
   * applicationContextModule is the only required module. Any other module left unset gets a fresh
   * no-argument instance in build(). The setters reject null at once, so passing null never means
   * "use the default".
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private CoreAudioModule coreAudioModule;

    private CoreModule coreModule;

    private CoreNetworkModule coreNetworkModule;

    private PodcastHiltModule podcastHiltModule;

    private VLModuleFactoryProvider vLModuleFactoryProvider;

    private VlTabBarFactoryProvider vlTabBarFactoryProvider;

    /**
     * Private, so a Builder can only be created inside this component class.
     */
    private Builder() {
    }

    /**
     * After the null check the argument is thrown away. No field holds it and build() never reads
     * it, so calling this changes nothing but the NullPointerException on null.
     */
    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(
        HiltWrapper_WorkerFactoryModule hiltWrapper_WorkerFactoryModule) {
      Preconditions.checkNotNull(hiltWrapper_WorkerFactoryModule);
      return this;
    }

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

    public ApplicationGenericWrapper_HiltComponents.SingletonC build() {
      // Throws IllegalStateException when applicationContextModule() was never called. The check
      // runs before any default module is made, so a failed build() creates none.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Defaults fill only the modules still unset, so an instance passed to a setter is always
      // kept. Calling a setter twice keeps the last value.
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
      // All seven module references are non-null at this point: the context module was checked
      // above and the rest were set or defaulted.
      return new DaggerApplicationGenericWrapper_HiltComponents_SingletonC(applicationContextModule, coreAudioModule, coreModule, coreNetworkModule, podcastHiltModule, vLModuleFactoryProvider, vlTabBarFactoryProvider);
    }
  }
}
