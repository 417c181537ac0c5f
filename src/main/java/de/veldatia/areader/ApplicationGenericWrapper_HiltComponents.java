/*
 * Lays out the Hilt component hierarchy: a singleton component at the root, an activity-retained
 * component below it, then activity, fragment, view, view-with-fragment, view-model and service
 * components. Each abstract class gathers, through the interfaces it implements, the injectors of
 * the classes scoped to that level, so one component object can inject any of them after a cast.
 * Children are created through the Builder interfaces and the builder entry points their parents
 * implement. So the singleton exists first, then retained and service components, then activity,
 * then fragment and view components.
 */
package de.veldatia.areader;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.velrotor.reader.base.preferences.AppPrefs;
import com.velrotor.reader.base.utils.VolatileResources;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component hierarchy of the app: each level lists the entry points (the injectors of the
 * app's classes) that DaggerApplicationGenericWrapper_HiltComponents_SingletonC implements.
 */
public final class ApplicationGenericWrapper_HiltComponents {
  /**
   * Private, so the class serves only as a holder for the nested components.
   */
  private ApplicationGenericWrapper_HiltComponents() {
  }

  /**
   * One per application. Besides the injectors for the application and AutoDownloadReceiver, it
   * exposes builder entry points for the activity-retained and service components, which is how
   * those children get created.
   */
  public abstract static class SingletonC implements ApplicationGenericWrapper_GeneratedInjector,
      com.velrotor.reader.base.network.AutoDownloadReceiver_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
    /**
     * Provision methods: code holding the singleton component can fetch these three bindings
     * directly instead of having them injected into fields.
     */
    public abstract VolatileResources volatileResources();

    public abstract Cache cache();

    public abstract AppPrefs appPrefs();
  }

  /**
   * Lives across an activity's configuration changes; it builds ActivityC through the activity
   * builder entry point and exposes the retained lifecycle through its own entry point.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    /**
     * Obtained from the singleton through its activity-retained builder entry point.
     */
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One per activity. The listed injectors let the same component inject each of these activity
   * classes. The fragment and view builder entry points create child components for fragments and
   * views hosted in that activity. ActivityEntryPoint supplies the default ViewModel factory for
   * the activity.
   */
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      com.velrotor.reader.DebugSettingsActivity_GeneratedInjector,
      com.velrotor.reader.DynamicActivity_GeneratedInjector,
      com.velrotor.reader.ImageGalleryActivity_GeneratedInjector,
      com.velrotor.reader.SplashScreenActivity_GeneratedInjector,
      com.velrotor.reader.SpreadActivity_GeneratedInjector,
      com.velrotor.reader.audio.universe.overview.PodcastOverviewActivity_GeneratedInjector,
      com.velrotor.reader.audio.universe.queue.AudioQueueActivity_GeneratedInjector,
      com.velrotor.reader.base.BaseKtActivity_GeneratedInjector,
      com.velrotor.reader.ui.ArticlesActivity_GeneratedInjector,
      com.velrotor.reader.ui.LoginBuyActivity_GeneratedInjector,
      com.velrotor.reader.ui.PagesOverviewActivity_GeneratedInjector,
      com.velrotor.reader.ui.SectionsOverviewActivity_GeneratedInjector,
      com.velrotor.reader.ui.WebActivity_GeneratedInjector,
      dk.velrotor.news_modules.UniverseActivity_GeneratedInjector {
    /**
     * Obtained from ActivityRetainedC through its activity builder entry point.
     */
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Created for each Hilt ViewModel; its entry point lets HiltViewModelFactory look up the
   * ViewModel bindings.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * One per fragment. Hilt_BookmarksFragment and Hilt_DemoFragment reach their injectors by
   * casting this component. It also builds ViewWithFragmentC for views inside the fragment.
   */
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent,
      com.velrotor.reader.audio.universe.AudioUniverseFragment_GeneratedInjector,
      com.velrotor.reader.audio.universe.overview.PodcastOverviewFragment_GeneratedInjector,
      com.velrotor.reader.audio.universe.queue.AudioQueueFragment_GeneratedInjector,
      com.velrotor.reader.base.BaseFragment_GeneratedInjector,
      com.velrotor.reader.base.audio.player.AudioPlayerUIBottomSheet_GeneratedInjector,
      com.velrotor.reader.login.StandardLoginFragment_GeneratedInjector,
      com.velrotor.reader.ui.BuyFragment_GeneratedInjector,
      com.velrotor.reader.ui.SubscriptionFragment_GeneratedInjector,
      com.velrotor.reader.ui.VoucherFragment_GeneratedInjector,
      dk.velrotor.bookmarks.BookmarksFragment_GeneratedInjector,
      dk.velrotor.demo.DemoFragment_GeneratedInjector,
      dk.velrotor.live_feed.tabbaritem.LiveFeedContentFragment_GeneratedInjector,
      dk.velrotor.live_feed.tabbaritem.LiveFeedFragment_GeneratedInjector,
      dk.velrotor.my_downloads.MyDownloadsFragment_GeneratedInjector,
      dk.velrotor.news_modules.BaseModuleContainer_GeneratedInjector,
      dk.velrotor.news_modules.MenuTabBarFragment_GeneratedInjector,
      dk.velrotor.news_modules.ModulesPagesContainer_GeneratedInjector,
      dk.velrotor.news_modules.ui.HelpTabBarFragment_GeneratedInjector,
      dk.velrotor.news_modules.ui.VersionPreferenceFragment_GeneratedInjector,
      dk.velrotor.news_modules.ui.PodcastTabBarFragment_GeneratedInjector,
      dk.velrotor.youtube.tabbar.YoutubeTabBarFragment_GeneratedInjector,
      dk.velrotor.news_modules.ui.InfoTabBarFragment_GeneratedInjector,
      dk.velrotor.news_modules.ui.settings.SettingsTabBarFragment_GeneratedInjector,
      dk.velrotor.webview.WebViewModuleContainer_GeneratedInjector {
    // Obtained from ActivityC through its fragment builder entry point.
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * For views built with an activity context; it lists no injectors of its own, so only the base
   * component interfaces apply.
   */
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * For views inside a fragment, created through FragmentC's view-with-fragment builder entry
   * point.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * One per service; it covers the audio download, audio streaming and download services, and is
   * created through the singleton's service builder entry point.
   */
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent,
      com.velrotor.reader.base.audio.download.AudioDownloadService_GeneratedInjector,
      com.velrotor.reader.base.audio.download.AudioDownloadQueueService_GeneratedInjector,
      com.velrotor.reader.base.audio.utils.AudioStreamingService_GeneratedInjector,
      com.velrotor.reader.base.network.DownloadService_GeneratedInjector,
      com.velrotor.reader.base.network.DownloadJobService_GeneratedInjector {
    /**
     * Obtained from SingletonC through ServiceComponentBuilderEntryPoint.
     */
    interface Builder extends ServiceComponentBuilder {
    }
  }
}
