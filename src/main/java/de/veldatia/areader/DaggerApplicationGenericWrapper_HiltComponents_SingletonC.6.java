package de.veldatia.areader;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import com.velrotor.reader.BaseActivity_MembersInjector;
import com.velrotor.reader.DebugSettingsActivity;
import com.velrotor.reader.DynamicActivity;
import com.velrotor.reader.ImageGalleryActivity;
import com.velrotor.reader.SplashScreenActivity;
import com.velrotor.reader.SplashScreenActivity_MembersInjector;
import com.velrotor.reader.SpreadActivity;
import com.velrotor.reader.audio.universe.overview.PodcastOverviewActivity;
import com.velrotor.reader.audio.universe.queue.AudioQueueActivity;
import com.velrotor.reader.base.BaseKtActivity;
import com.velrotor.reader.base.BaseKtActivity_MembersInjector;
import com.velrotor.reader.ui.ArticlesActivity;
import com.velrotor.reader.ui.LoginBuyActivity;
import com.velrotor.reader.ui.PagesOverviewActivity;
import com.velrotor.reader.ui.SectionsOverviewActivity;
import com.velrotor.reader.ui.WebActivity;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;
import dk.velrotor.news_modules.UniverseActivity;

import java.util.Collections;

/**
 * Generated Hilt singleton component with the activity-level member injection wiring.
 */
public final class DaggerApplicationGenericWrapper_HiltComponents_SingletonC extends ApplicationGenericWrapper_HiltComponents.SingletonC {
  // Lazily created singletons; each holds a MemoizedSentinel until first requested.
  private volatile Object appResources = new MemoizedSentinel();
  private volatile Object appPrefs = new MemoizedSentinel();
  private volatile Object navigator = new MemoizedSentinel();
  private volatile Object userPreferences = new MemoizedSentinel();
  private volatile Object authenticateManager = new MemoizedSentinel();
  private volatile Object audioPlayerHelper = new MemoizedSentinel();
  /**
   * Supplies the Application passed to the view-model factory in getHiltInternalFactoryFactory.
   */
  private final ApplicationContextModule applicationContextModule;

  /**
   * Holds the wiring that lives across configuration changes. Its nested classes are inner, not
   * static, so they reach the singleton accessors through the enclosing component's this.
   */
  private final class ActivityRetainedCImpl extends ApplicationGenericWrapper_HiltComponents.ActivityRetainedC {
    /**
     * Collects the SavedStateHandle that each ViewModelCImpl needs.
     */
    private final class ViewModelCBuilder implements ApplicationGenericWrapper_HiltComponents.ViewModelC.Builder {
      private SavedStateHandle savedStateHandle;

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        // A null handle fails here at the setter, not later at build().
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        // Returns this so calls can be chained before build().
        return this;
      }

      @Override
      public ApplicationGenericWrapper_HiltComponents.ViewModelC build() {
        // Throws IllegalStateException when savedStateHandle() was never called, so build() cannot
        // yield a ViewModelCImpl without a handle.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        // Each build() returns a new ViewModelCImpl; the builder keeps no reference to it.
        return new ViewModelCImpl(savedStateHandle);
      }
    }

    /**
     * Activity-scoped wiring. It hands out Fragment and View sub-builders and runs the
     * per-activity member injection.
     */
    private final class ActivityCImpl extends ApplicationGenericWrapper_HiltComponents.ActivityC {
      /**
       * Collects the View that each ViewCImpl is built around.
       */
      private final class ViewCBuilder implements ApplicationGenericWrapper_HiltComponents.ViewC.Builder {
        private View view;

        @Override
        public ViewCBuilder view(View view) {
          // Rejects a null View as soon as it is passed in.
          this.view = Preconditions.checkNotNull(view);
          return this;
        }

        @Override
        public ApplicationGenericWrapper_HiltComponents.ViewC build() {
          // Fails with IllegalStateException if view() was never called before build().
          Preconditions.checkBuilderRequirement(view, View.class);
          return new ViewCImpl(view);
        }
      }

      /**
       * Collects the Fragment that each FragmentCImpl is built around.
       */
      private final class FragmentCBuilder implements ApplicationGenericWrapper_HiltComponents.FragmentC.Builder {
        private Fragment fragment;

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
          // Rejects a null Fragment as soon as it is passed in.
          this.fragment = Preconditions.checkNotNull(fragment);
          return this;
        }

        @Override
        public ApplicationGenericWrapper_HiltComponents.FragmentC build() {
          // Fails with IllegalStateException if fragment() was never called before build().
          Preconditions.checkBuilderRequirement(fragment, Fragment.class);
          return new FragmentCImpl(fragment);
        }
      }

      /**
       * Each public inject method hands off to a private *2 variant and discards the instance it
       * returns.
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

      @Override
      public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Arguments are positional: the Application from applicationContextModule, the view-model
        // key set, a fresh ViewModelCBuilder, the default activity factories and an empty set. A
        // new builder is made on every call, so no two factory factories share builder state.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.applicationContextModule), keySetSetOfString(), new ViewModelCBuilder(), defaultActivityViewModelFactorySetOfViewModelProviderFactory(), Collections.emptySet());
      }

      /**
       * Returns a new builder on every call, so callers never share a half-filled builder.
       */
      @Override
      public FragmentComponentBuilder fragmentComponentBuilder() {
        return new FragmentCBuilder();
      }

      /**
       * Returns a new builder on every call; the View must be set before build().
       */
      @Override
      public ViewComponentBuilder viewComponentBuilder() {
        return new ViewCBuilder();
      }

      /**
       * Delegates the same way as the other activity entry points.
       */
      @Override
      public void injectUniverseActivity(UniverseActivity activity) {
        injectUniverseActivity2(activity);
      }

      /**
       * Sets the BaseKtActivity fields first, then the BaseActivity fields. authenticateManager()
       * and navigator() are each requested twice, once per base injector, because both injectors
       * set a field of that name.
       */
      private final DebugSettingsActivity injectDebugSettingsActivity2(
          DebugSettingsActivity instance) {
        // openCatalogHelper() is called without the outer qualifier, unlike every other dependency
        // in this method.
        BaseKtActivity_MembersInjector.injectOpenCatalogHelper(instance, openCatalogHelper());
        BaseKtActivity_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
        BaseKtActivity_MembersInjector.injectAppPrefs(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appPrefs());
        BaseKtActivity_MembersInjector.injectAudioPlayerHelper(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerHelper());
        BaseKtActivity_MembersInjector.injectAudioRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioRepository());
        BaseKtActivity_MembersInjector.injectAuthenticateManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        BaseKtActivity_MembersInjector.injectKioskRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.kioskRepository());
        BaseKtActivity_MembersInjector.injectNavigator(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        // The instance is passed to both BaseKtActivity_MembersInjector and
        // BaseActivity_MembersInjector, so its type must be accepted by both.
        BaseActivity_MembersInjector.injectAuthenticateManager(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
        BaseActivity_MembersInjector.injectUserPrefs(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.userPreferences());
        BaseActivity_MembersInjector.injectNavigator(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator());
        return instance;
      }

      /**
       * Same field sequence as injectDebugSettingsActivity2: eight BaseKtActivity fields, then
       * three BaseActivity fields.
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
       * Same field sequence as injectDebugSettingsActivity2.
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
       * Same base sequence as the other screens, followed by the SplashScreenActivity injector.
       * That injector asks again for audioRepository(), appPrefs() and appResources(), setting its
       * own fields after the inherited ones.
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
        // Subclass fields are set last, after all inherited fields.
        SplashScreenActivity_MembersInjector.injectAudioRepository(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioRepository());
        SplashScreenActivity_MembersInjector.injectAppPrefs(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appPrefs());
        SplashScreenActivity_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
        return instance;
      }

      /**
       * Same field sequence as injectDebugSettingsActivity2.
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
       * Only the BaseKtActivity injector runs here; unlike DebugSettings, Dynamic, ImageGallery,
       * SplashScreen and Spread, no BaseActivity fields are set.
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
       * BaseKtActivity fields only, with the same eight calls in the same order as
       * injectPodcastOverviewActivity2.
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
       * Handles a plain BaseKtActivity. It is the same eight-step sequence that the other screens
       * begin with.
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
    }
  }
}
