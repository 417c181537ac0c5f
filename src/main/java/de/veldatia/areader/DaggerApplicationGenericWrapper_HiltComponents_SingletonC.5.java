package de.veldatia.areader;

import android.app.Activity;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.hilt.lifecycle.ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import com.velrotor.reader.DynamicActivityViewModel_AssistedFactory;
import com.velrotor.reader.DynamicActivityViewModel_AssistedFactory_Factory;
import com.velrotor.reader.audio.universe.AudioUniverseViewModel_AssistedFactory;
import com.velrotor.reader.audio.universe.AudioUniverseViewModel_AssistedFactory_Factory;
import com.velrotor.reader.audio.universe.overview.PodcastOverviewViewModel_AssistedFactory;
import com.velrotor.reader.audio.universe.overview.PodcastOverviewViewModel_AssistedFactory_Factory;
import com.velrotor.reader.audio.universe.queue.AudioQueueViewModel_AssistedFactory;
import com.velrotor.reader.audio.universe.queue.AudioQueueViewModel_AssistedFactory_Factory;
import com.velrotor.reader.base.audio.AudioPlayerHelper;
import com.velrotor.reader.base.audio.AudioRepository;
import com.velrotor.reader.base.audio.FloatingAudioPlayerViewModel_AssistedFactory;
import com.velrotor.reader.base.audio.player.AudioPlayerUIViewModel_AssistedFactory;
import com.velrotor.reader.base.audio.player.AudioPlayerUIViewModel_AssistedFactory_Factory;
import com.velrotor.reader.base.audio.utils.AudioPlayerManager;
import com.velrotor.reader.base.authenticate.AuthenticateManager;
import com.velrotor.reader.base.database.dao.PodcastDaoHelper;
import com.velrotor.reader.base.modules.VLModuleContainerViewModel;
import com.velrotor.reader.base.modules.VLModuleContainerViewModel_Factory;
import com.velrotor.reader.base.modules.VLModuleContainerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.velrotor.reader.base.modules.VLModuleContainerViewModel_MembersInjector;
import com.velrotor.reader.base.modules.managers.OpenCatalogHelper;
import com.velrotor.reader.login.StandardLoginFragmentViewModel_AssistedFactory;
import com.velrotor.reader.login.StandardLoginFragmentViewModel_AssistedFactory_Factory;
import com.velrotor.reader.ui.tracking.consent.Consent3SharedViewModel_AssistedFactory;
import com.velrotor.reader.ui.tracking.consent.Consent3SharedViewModel_AssistedFactory_Factory;
import com.velrotor.reader.ui.tracking.consent.ConsentSharedViewModel_AssistedFactory;
import com.velrotor.reader.ui.tracking.consent.ConsentSharedViewModel_AssistedFactory_Factory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

public final class DaggerApplicationGenericWrapper_HiltComponents_SingletonC extends ApplicationGenericWrapper_HiltComponents.SingletonC {
  /**
   * Created lazily on first request and then reused; volatile so other threads see the stored
   * provider.
   */
  private volatile Provider<AudioRepository> audioRepositoryProvider;

  private volatile Provider<AudioPlayerHelper> audioPlayerHelperProvider;

  private volatile Provider<AudioPlayerManager> audioPlayerManagerProvider;

  private volatile Provider<PodcastDaoHelper> podcastDaoHelperProvider;

  private volatile Provider<AuthenticateManager> authenticateManagerProvider;

  private final ApplicationContextModule applicationContextModule;

  /**
   * The field starts as a MemoizedSentinel rather than null, so an unset value cannot be confused
   * with a stored null. It is volatile so that a value written by one thread is visible to the
   * others.
   */
  private volatile Object appResources = new MemoizedSentinel();

  private volatile Object appPrefs = new MemoizedSentinel();

  private volatile Object contentApi = new MemoizedSentinel();

  private volatile Object navigator = new MemoizedSentinel();

  private volatile Object authenticateManager = new MemoizedSentinel();

  private volatile Object vLModuleFactory = new MemoizedSentinel();

  private final class ActivityRetainedCImpl extends ApplicationGenericWrapper_HiltComponents.ActivityRetainedC {
    private volatile Object lifecycle = new MemoizedSentinel();

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder is returned per call, so an activity set for one ActivityC never carries
      // over to the next.
      return new ActivityCBuilder();
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // lifecycle() yields an Object because the field may hold a MemoizedSentinel, hence the
      // cast.
      return ((ActivityRetainedLifecycle) lifecycle());
    }

    private final class ActivityCBuilder implements ApplicationGenericWrapper_HiltComponents.ActivityC.Builder {
      private Activity activity;

      @Override
      public ActivityCBuilder activity(Activity activity) {
        // A null activity fails here at once, at the call that passed it, rather than later in
        // build().
        this.activity = Preconditions.checkNotNull(activity);
        return this;
      }

      @Override
      public ApplicationGenericWrapper_HiltComponents.ActivityC build() {
        // build() without a prior activity(...) call throws IllegalStateException naming Activity.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityCImpl(activity);
      }
    }

    private final class ViewModelCBuilder implements ApplicationGenericWrapper_HiltComponents.ViewModelC.Builder {
      private SavedStateHandle savedStateHandle;

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        // A null handle is rejected when it is set, not at build().
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ApplicationGenericWrapper_HiltComponents.ViewModelC build() {
        // The handle is required; build() without a prior savedStateHandle(...) call throws
        // IllegalStateException.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        return new ViewModelCImpl(savedStateHandle);
      }
    }

    private final class ViewModelCImpl extends ApplicationGenericWrapper_HiltComponents.ViewModelC {
      private volatile Provider<VLModuleContainerViewModel> vLModuleContainerViewModelProvider;

      private ViewModelCImpl(SavedStateHandle savedStateHandle) {
      }

      /**
       * This builds a new instance on every call: the constructor takes the component's
       * vLModuleFactory, and member injection then sets appResources.
       */
      private VLModuleContainerViewModel vLModuleContainerViewModel() {
        return injectVLModuleContainerViewModel(VLModuleContainerViewModel_Factory.newInstance(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.vLModuleFactory()));
      }

      private Provider<VLModuleContainerViewModel> vLModuleContainerViewModelProvider() {
        // The field is read once into a local so that the null check and the return see the same
        // value. Two threads can both find null and each store its own provider. This is harmless
        // because SwitchingProvider keeps only its id, and every get() builds a fresh view model
        // anyway.
        Provider<VLModuleContainerViewModel> local = this.vLModuleContainerViewModelProvider;
        if (local == null) {
          local = new SwitchingProvider<>(0);
          this.vLModuleContainerViewModelProvider = local;
        }
        return local;
      }

      @Override
      public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // The key is the view model's fully qualified class name, so renaming or moving that class
        // without changing this string breaks the lookup. The raw Provider cast is needed because
        // Provider<VLModuleContainerViewModel> is not a subtype of Provider<ViewModel> under
        // Java's invariant generics.
        return Collections.<String, Provider<ViewModel>>singletonMap("com.velrotor.reader.base.modules.VLModuleContainerViewModel", ((Provider) vLModuleContainerViewModelProvider()));
      }

      /**
       * appResources is set on the finished instance after its constructor has run. The view
       * model's constructor therefore cannot read it; only later calls see it.
       */
      private VLModuleContainerViewModel injectVLModuleContainerViewModel(
          VLModuleContainerViewModel instance) {
        VLModuleContainerViewModel_MembersInjector.injectAppResources(instance, DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources());
        return instance;
      }

      private final class SwitchingProvider<T> implements Provider<T> {
        private final int id;

        SwitchingProvider(int id) {
          this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // The id picks which binding to build, so it must match the number passed to the
          // constructor in vLModuleContainerViewModelProvider. Any other id throws AssertionError
          // instead of returning a wrong type.
          switch (id) {
            case 0: // com.velrotor.reader.base.modules.VLModuleContainerViewModel 
            return (T) ViewModelCImpl.this.vLModuleContainerViewModel();

            default: throw new AssertionError(id);
          }
        }
      }
    }

    private final class ActivityCImpl extends ApplicationGenericWrapper_HiltComponents.ActivityC {
      private final Activity activity;

      private volatile Provider<AudioPlayerUIViewModel_AssistedFactory> audioPlayerUIViewModel_AssistedFactoryProvider;

      private volatile Provider<AudioQueueViewModel_AssistedFactory> audioQueueViewModel_AssistedFactoryProvider;

      private volatile Provider<AudioUniverseViewModel_AssistedFactory> audioUniverseViewModel_AssistedFactoryProvider;

      private volatile Provider<Consent3SharedViewModel_AssistedFactory> consent3SharedViewModel_AssistedFactoryProvider;

      private volatile Provider<ConsentSharedViewModel_AssistedFactory> consentSharedViewModel_AssistedFactoryProvider;

      private volatile Provider<DynamicActivityViewModel_AssistedFactory> dynamicActivityViewModel_AssistedFactoryProvider;

      private volatile Provider<FloatingAudioPlayerViewModel_AssistedFactory> floatingAudioPlayerViewModel_AssistedFactoryProvider;

      private volatile Provider<PodcastOverviewViewModel_AssistedFactory> podcastOverviewViewModel_AssistedFactoryProvider;

      private volatile Provider<StandardLoginFragmentViewModel_AssistedFactory> standardLoginFragmentViewModel_AssistedFactoryProvider;

      /**
       * The activity is stored as given; ActivityCBuilder has already rejected null.
       */
      private ActivityCImpl(Activity activity) {
        this.activity = activity;
      }

      /**
       * A new helper is created on every call. It draws its five collaborators from the enclosing
       * singleton component, so they are shared, while the helper itself is not.
       */
      private OpenCatalogHelper openCatalogHelper() {
        return new OpenCatalogHelper(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResources(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigator(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appPrefs(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.contentApi(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManager());
      }

      private Set<String> keySetSetOfString() {
        // This set holds the single key for VLModuleContainerViewModel, the only view model in
        // ViewModelCImpl's map.
        return Collections.<String>singleton(VLModuleContainerViewModel_HiltModules_KeyModule_ProvideFactory.provide());
      }

      private AudioPlayerUIViewModel_AssistedFactory audioPlayerUIViewModel_AssistedFactory(
          ) {
        // The factory receives Providers rather than instances, so the repository, helper and
        // navigator are resolved only when the factory creates a view model, not when the factory
        // is built.
        return AudioPlayerUIViewModel_AssistedFactory_Factory.newInstance(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioRepositoryProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerHelperProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigatorProvider());
      }

      private Provider<AudioPlayerUIViewModel_AssistedFactory> audioPlayerUIViewModel_AssistedFactoryProvider(
          ) {
        // Same lazy, race-tolerant caching as above. Ids 0 to 8 are each used by exactly one
        // provider in this class, one per assisted factory in the map below.
        Provider<AudioPlayerUIViewModel_AssistedFactory> local = this.audioPlayerUIViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(0);
          this.audioPlayerUIViewModel_AssistedFactoryProvider = local;
        }
        return local;
      }

      private AudioQueueViewModel_AssistedFactory audioQueueViewModel_AssistedFactory() {
        return AudioQueueViewModel_AssistedFactory_Factory.newInstance(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResourcesProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPreferencesProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioRepositoryProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerHelperProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerManagerProvider());
      }

      private Provider<AudioQueueViewModel_AssistedFactory> audioQueueViewModel_AssistedFactoryProvider(
          ) {
        Provider<AudioQueueViewModel_AssistedFactory> local = this.audioQueueViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(1);
          this.audioQueueViewModel_AssistedFactoryProvider = local;
        }
        return local;
      }

      private AudioUniverseViewModel_AssistedFactory audioUniverseViewModel_AssistedFactory() {
        return AudioUniverseViewModel_AssistedFactory_Factory.newInstance(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioRepositoryProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPreferencesProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResourcesProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigatorProvider());
      }

      private Provider<AudioUniverseViewModel_AssistedFactory> audioUniverseViewModel_AssistedFactoryProvider(
          ) {
        Provider<AudioUniverseViewModel_AssistedFactory> local = this.audioUniverseViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(2);
          this.audioUniverseViewModel_AssistedFactoryProvider = local;
        }
        return local;
      }

      private Consent3SharedViewModel_AssistedFactory consent3SharedViewModel_AssistedFactory() {
        return Consent3SharedViewModel_AssistedFactory_Factory.newInstance(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResourcesProvider());
      }

      private Provider<Consent3SharedViewModel_AssistedFactory> consent3SharedViewModel_AssistedFactoryProvider(
          ) {
        Provider<Consent3SharedViewModel_AssistedFactory> local = this.consent3SharedViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(3);
          this.consent3SharedViewModel_AssistedFactoryProvider = local;
        }
        return local;
      }

      private ConsentSharedViewModel_AssistedFactory consentSharedViewModel_AssistedFactory() {
        return ConsentSharedViewModel_AssistedFactory_Factory.newInstance(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResourcesProvider());
      }

      private Provider<ConsentSharedViewModel_AssistedFactory> consentSharedViewModel_AssistedFactoryProvider(
          ) {
        Provider<ConsentSharedViewModel_AssistedFactory> local = this.consentSharedViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(4);
          this.consentSharedViewModel_AssistedFactoryProvider = local;
        }
        return local;
      }

      private DynamicActivityViewModel_AssistedFactory dynamicActivityViewModel_AssistedFactory(
          ) {
        return DynamicActivityViewModel_AssistedFactory_Factory.newInstance(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerManagerProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerHelperProvider());
      }

      private Provider<DynamicActivityViewModel_AssistedFactory> dynamicActivityViewModel_AssistedFactoryProvider(
          ) {
        Provider<DynamicActivityViewModel_AssistedFactory> local = this.dynamicActivityViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(5);
          this.dynamicActivityViewModel_AssistedFactoryProvider = local;
        }
        return local;
      }

      private Provider<FloatingAudioPlayerViewModel_AssistedFactory> floatingAudioPlayerViewModel_AssistedFactoryProvider(
          ) {
        Provider<FloatingAudioPlayerViewModel_AssistedFactory> local = this.floatingAudioPlayerViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(6);
          this.floatingAudioPlayerViewModel_AssistedFactoryProvider = local;
        }
        return local;
      }

      private PodcastOverviewViewModel_AssistedFactory podcastOverviewViewModel_AssistedFactory(
          ) {
        // This factory takes six lazy providers, more than any other here. Their order must follow
        // the newInstance parameter list.
        return PodcastOverviewViewModel_AssistedFactory_Factory.newInstance(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResourcesProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerManagerProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPlayerHelperProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.podcastDaoHelperProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.navigatorProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.audioPreferencesProvider());
      }

      private Provider<PodcastOverviewViewModel_AssistedFactory> podcastOverviewViewModel_AssistedFactoryProvider(
          ) {
        Provider<PodcastOverviewViewModel_AssistedFactory> local = this.podcastOverviewViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(7);
          this.podcastOverviewViewModel_AssistedFactoryProvider = local;
        }
        return local;
      }

      private StandardLoginFragmentViewModel_AssistedFactory standardLoginFragmentViewModel_AssistedFactory(
          ) {
        // The login view model's factory gets the authenticate manager, resources and user
        // preferences as lazy providers.
        return StandardLoginFragmentViewModel_AssistedFactory_Factory.newInstance(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.authenticateManagerProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.appResourcesProvider(), DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.userPreferencesProvider());
      }

      private Provider<StandardLoginFragmentViewModel_AssistedFactory> standardLoginFragmentViewModel_AssistedFactoryProvider(
          ) {
        Provider<StandardLoginFragmentViewModel_AssistedFactory> local = this.standardLoginFragmentViewModel_AssistedFactoryProvider;
        if (local == null) {
          local = new SwitchingProvider<>(8);
          this.standardLoginFragmentViewModel_AssistedFactoryProvider = local;
        }
        return local;
      }

      private Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> mapOfStringAndProviderOfViewModelAssistedFactoryOf(
          ) {
        // The expected size 9 matches the nine put calls, so adding a factory means updating both.
        // Each key is a view model's fully qualified class name. The raw casts bridge each
        // concrete factory provider to the wildcard value type. The map is rebuilt on every call,
        // but the providers it holds are cached in fields, so repeated calls share them.
        return MapBuilder.<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>>newMapBuilder(9).put("com.velrotor.reader.base.audio.player.AudioPlayerUIViewModel", ((Provider) audioPlayerUIViewModel_AssistedFactoryProvider())).put("com.velrotor.reader.audio.universe.queue.AudioQueueViewModel", ((Provider) audioQueueViewModel_AssistedFactoryProvider())).put("com.velrotor.reader.audio.universe.AudioUniverseViewModel", ((Provider) audioUniverseViewModel_AssistedFactoryProvider())).put("com.velrotor.reader.ui.tracking.consent.Consent3SharedViewModel", ((Provider) consent3SharedViewModel_AssistedFactoryProvider())).put("com.velrotor.reader.ui.tracking.consent.ConsentSharedViewModel", ((Provider) consentSharedViewModel_AssistedFactoryProvider())).put("com.velrotor.reader.DynamicActivityViewModel", ((Provider) dynamicActivityViewModel_AssistedFactoryProvider())).put("com.velrotor.reader.base.audio.FloatingAudioPlayerViewModel", ((Provider) floatingAudioPlayerViewModel_AssistedFactoryProvider())).put("com.velrotor.reader.audio.universe.overview.PodcastOverviewViewModel", ((Provider) podcastOverviewViewModel_AssistedFactoryProvider())).put("com.velrotor.reader.login.StandardLoginFragmentViewModel", ((Provider) standardLoginFragmentViewModel_AssistedFactoryProvider())).build();
      }

      /**
       * This combines this component's activity, the application taken from
       * applicationContextModule, and the assisted-factory map. A new factory object results on
       * each call.
       */
      private ViewModelProvider.Factory provideFactory() {
        return ViewModelFactoryModules_ActivityModule_ProvideFactoryFactory.provideFactory(activity, ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.applicationContextModule), mapOfStringAndProviderOfViewModelAssistedFactoryOf());
      }

      private Set<ViewModelProvider.Factory> defaultActivityViewModelFactorySetOfViewModelProviderFactory(
          ) {
        // This set always holds exactly one factory, built fresh by provideFactory().
        return Collections.<ViewModelProvider.Factory>singleton(provideFactory());
      }
    }
  }
}
