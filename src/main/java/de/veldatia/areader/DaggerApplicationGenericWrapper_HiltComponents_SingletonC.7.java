package de.veldatia.areader;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.lifecycle.ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import com.velrotor.reader.BaseActivity_MembersInjector;
import com.velrotor.reader.audio.universe.AudioUniverseFragment;
import com.velrotor.reader.audio.universe.overview.PodcastOverviewFragment;
import com.velrotor.reader.audio.universe.queue.AudioQueueFragment;
import com.velrotor.reader.base.BaseFragment;
import com.velrotor.reader.base.BaseKtActivity_MembersInjector;
import com.velrotor.reader.base.audio.FloatingAudioPlayerViewModel_AssistedFactory_Factory;
import com.velrotor.reader.base.audio.player.AudioPlayerUIBottomSheet;
import com.velrotor.reader.login.StandardLoginFragment;
import com.velrotor.reader.ui.ArticlesActivity;
import com.velrotor.reader.ui.BuyFragment;
import com.velrotor.reader.ui.LoginBuyActivity;
import com.velrotor.reader.ui.LoginBuyActivity_MembersInjector;
import com.velrotor.reader.ui.PagesOverviewActivity;
import com.velrotor.reader.ui.SectionsOverviewActivity;
import com.velrotor.reader.ui.SubscriptionFragment;
import com.velrotor.reader.ui.VoucherFragment;
import com.velrotor.reader.ui.WebActivity;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;
import dk.velrotor.bookmarks.BookmarksFragment;
import dk.velrotor.demo.DemoFragment;
import dk.velrotor.live_feed.tabbaritem.LiveFeedContentFragment;
import dk.velrotor.live_feed.tabbaritem.LiveFeedFragment;
import dk.velrotor.my_downloads.MyDownloadsFragment;
import dk.velrotor.news_modules.BaseModuleContainer;
import dk.velrotor.news_modules.MenuTabBarFragment;
import dk.velrotor.news_modules.ModulesPagesContainer;
import dk.velrotor.news_modules.UniverseActivity;
import dk.velrotor.news_modules.UniverseActivity_MembersInjector;
import dk.velrotor.news_modules.ui.HelpTabBarFragment;

import java.util.Collections;
import java.util.Set;

import javax.inject.Provider;

public final class DaggerApplicationGenericWrapper_HiltComponents_SingletonC
        extends ApplicationGenericWrapper_HiltComponents.SingletonC {
    /**
     * Each slot starts as a MemoizedSentinel rather than null, so "not created yet" stays distinct
     * from any stored value. Volatile makes an instance written by one thread visible to others.
     * The slot must never be reset to a sentinel after it is filled, or a second instance could be
     * created.
     */
    private volatile Object appResources = new MemoizedSentinel();
    private volatile Object appPrefs = new MemoizedSentinel();
    private volatile Object navigator = new MemoizedSentinel();
    private volatile Object userPreferences = new MemoizedSentinel();
    private volatile Object authenticateManager = new MemoizedSentinel();
    private volatile Object tabBarItemFactory = new MemoizedSentinel();
    private volatile Object audioPlayerHelper = new MemoizedSentinel();
    /**
     * This is the only source of the Application in this file. Both fragment factory paths below
     * read it through ApplicationContextModule_ProvideApplicationFactory.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * The nested classes here are inner (non-static), so every level can reach the singleton-level
     * accessors through the outer this.
     */
    private final class ActivityRetainedCImpl extends ApplicationGenericWrapper_HiltComponents.ActivityRetainedC {

        /**
         * A fresh builder is created on every getHiltInternalFactoryFactory call, so builders are
         * never shared between ViewModel creations.
         */
        private final class ViewModelCBuilder implements ApplicationGenericWrapper_HiltComponents.ViewModelC.Builder {
            private SavedStateHandle savedStateHandle;

            @Override
            public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
                // A null handle fails here, at the call that sets it, not later in build().
                savedStateHandle = Preconditions.checkNotNull(handle);
                return this;
            }

            @Override
            public ApplicationGenericWrapper_HiltComponents.ViewModelC build() {
                // If build() is called before savedStateHandle(...), this throws instead of
                // creating a ViewModelC without a handle.
                Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
                return new ViewModelCImpl(savedStateHandle);
            }
        }

        private final class ActivityCImpl extends ApplicationGenericWrapper_HiltComponents.ActivityC {

            /**
             * The steps run BaseKt injector first, then BaseActivity injector. authenticateManager
             * and navigator are passed to both. Each injector sets the field its own class
             * declares, so dropping either call would leave that class's field unset.
             * openCatalogHelper() is called unqualified, so it comes from this activity-level
             * component, while every other value comes from the singleton level.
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
             * This matches the shared activity sequence, plus one more step.
             * LoginBuyActivity_MembersInjector also receives authenticateManager, which sets a
             * third field of the same kind.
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
             * Unlike the other activities, this one never calls BaseActivity_MembersInjector.
             * After the BaseKt steps it gets tabBarItemFactory, kioskRepository and navigator
             * through UniverseActivity_MembersInjector. kioskRepository and navigator are
             * therefore set once per declaring injector.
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
             * One provider class serves every entry by switching on id. The id given at
             * construction must match the case for the type the caller expects. The cast is
             * unchecked, so a mismatched id only fails where the result is used, as a
             * ClassCastException.
             */
            private final class SwitchingProvider<T> implements Provider<T> {
                private final int id;

                SwitchingProvider(int id) {
                    this.id = id;
                }

                @Override
                public T get() {
                    // Valid ids are 0 to 8. Adding a factory means adding a case here and passing
                    // its new id to the matching SwitchingProvider.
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

                        // This case calls the factory class directly rather than an ActivityCImpl
                        // method. Each get() therefore returns a new instance.
                        case 6:
                        return (T) FloatingAudioPlayerViewModel_AssistedFactory_Factory.newInstance();

                        case 7:
                        return (T) ActivityCImpl.this.podcastOverviewViewModel_AssistedFactory();

                        case 8:
                        return (T) ActivityCImpl.this.standardLoginFragmentViewModel_AssistedFactory();

                        // Any id outside 0 to 8 ends here with an AssertionError carrying the id.
                        default: throw new AssertionError(id);
                    }
                }
            }

            private final class ViewCImpl extends ApplicationGenericWrapper_HiltComponents.ViewC {
                private ViewCImpl(View view) {

                }
            }

            /**
             * The view is required. A null view fails in view(...), and calling build() without
             * view(...) fails at build time.
             */
            private final class ViewCBuilder implements ApplicationGenericWrapper_HiltComponents.ViewC.Builder {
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
             * The fragment is kept only so provideFactory() can build the fragment-level ViewModel
             * factory from it.
             */
            private final class FragmentCImpl extends ApplicationGenericWrapper_HiltComponents.FragmentC {

                /**
                 * This follows the same rule as ViewCBuilder: the view must be non-null and must
                 * be set before build().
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

                private final Fragment fragment;

                private FragmentCImpl(Fragment fragment) {

                    this.fragment = fragment;
                }

                /**
                 * Each call builds a new factory from three parts: the fragment, the Application,
                 * and the activity-level map of assisted ViewModel factories. Nothing is cached at
                 * this level.
                 */
                private ViewModelProvider.Factory provideFactory() {
                    return ViewModelFactoryModules_FragmentModule_ProvideFactoryFactory.provideFactory(fragment, ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.applicationContextModule), ActivityCImpl.this.mapOfStringAndProviderOfViewModelAssistedFactoryOf());
                }

                /**
                 * The fragment contributes exactly one default factory. Collections.singleton
                 * makes the set unmodifiable and of size one.
                 */
                private Set<ViewModelProvider.Factory> defaultFragmentViewModelFactorySetOfViewModelProviderFactory() {
                    return Collections.<ViewModelProvider.Factory>singleton(provideFactory());
                }

                /**
                 * Every public inject method here only forwards to its private counterpart with
                 * the "2" suffix. The field assignments live there.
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

                @Override
                public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
                    // Five arguments go in, in order: the Application, the activity-level key set,
                    // a new ViewModelCBuilder, the activity default factories, and the fragment
                    // default factories. Because provideFactory() runs on every call, each call
                    // yields a new fragment factory.
                    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerApplicationGenericWrapper_HiltComponents_SingletonC.this.applicationContextModule), ActivityCImpl.this.keySetSetOfString(), new ViewModelCBuilder(), ActivityCImpl.this.defaultActivityViewModelFactorySetOfViewModelProviderFactory(), defaultFragmentViewModelFactorySetOfViewModelProviderFactory());
                }

                @Override
                public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
                    // A new builder is returned per call, so a view set on one builder never
                    // carries over to another.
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
            }
        }
    }
}
