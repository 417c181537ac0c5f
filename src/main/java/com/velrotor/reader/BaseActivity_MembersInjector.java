/*
 * Fills the injectable fields of a BaseActivity from eleven providers, with one provider per field
 * assignment. injectMembers first hands eight values to the BaseKtActivity_MembersInjector
 * setters, then sets BaseActivity's own three fields through the static setters at the bottom of
 * this class. AuthenticateManager and Navigator each come from two separate providers, so the
 * BaseKt-level fields and the BaseActivity-level fields are filled by independent get() calls. The
 * static setters are public so that subclass injectors such as
 * SplashScreenActivity_MembersInjector can call them.
 */
package com.velrotor.reader;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.BaseKtActivity_MembersInjector;
import com.velrotor.reader.base.audio.AudioPlayerHelper;
import com.velrotor.reader.base.audio.AudioRepository;
import com.velrotor.reader.base.authenticate.AuthenticateManager;
import com.velrotor.reader.base.modules.managers.OpenCatalogHelper;
import com.velrotor.reader.base.navigator.Navigator;
import com.velrotor.reader.base.network.repository.KioskRepository;
import com.velrotor.reader.base.preferences.AppPrefs;
import com.velrotor.reader.base.preferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector for {@link BaseActivity}.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {

    /**
     * Providers for the eight members set through BaseKtActivity_MembersInjector; none of them is
     * read before injectMembers runs.
     */
    private final Provider<OpenCatalogHelper> openCatalogHelperProvider;

    private final Provider<AppResources> appResourcesProvider;

    private final Provider<AppPrefs> appPrefsProvider;

    private final Provider<AudioPlayerHelper> audioPlayerHelperProvider;

    private final Provider<AudioRepository> audioRepositoryProvider;

    private final Provider<AuthenticateManager> authenticateManagerProvider;

    private final Provider<KioskRepository> kioskRepositoryProvider;

    private final Provider<Navigator> navigatorProvider;

    /**
     * Second AuthenticateManager provider, kept apart from authenticateManagerProvider because it
     * feeds BaseActivity's own field; whether both return the same object depends on the providers
     * passed in.
     */
    private final Provider<AuthenticateManager> authenticateManagerProvider2;

    private final Provider<UserPreferences> userPrefsProvider;

    /**
     * Second Navigator provider, feeding BaseActivity's own navigator field rather than the one
     * set through BaseKtActivity_MembersInjector.
     */
    private final Provider<Navigator> navigatorProvider2;

    /**
     * Only stores the providers, and the parameter order must match create and injectMembers:
     * swapping two providers of the same type, such as the two Navigator ones, would still compile
     * but fill the wrong field.
     */
    public BaseActivity_MembersInjector(
            Provider<OpenCatalogHelper> openCatalogHelperProvider,
            Provider<AppResources> appResourcesProvider,
            Provider<AppPrefs> appPrefsProvider,
            Provider<AudioPlayerHelper> audioPlayerHelperProvider,
            Provider<AudioRepository> audioRepositoryProvider,
            Provider<AuthenticateManager> authenticateManagerProvider,
            Provider<KioskRepository> kioskRepositoryProvider,
            Provider<Navigator> navigatorProvider,
            Provider<AuthenticateManager> authenticateManagerProvider2,
            Provider<UserPreferences> userPrefsProvider,
            Provider<Navigator> navigatorProvider2) {
        this.openCatalogHelperProvider = openCatalogHelperProvider;
        this.appResourcesProvider = appResourcesProvider;
        this.appPrefsProvider = appPrefsProvider;
        this.audioPlayerHelperProvider = audioPlayerHelperProvider;
        this.audioRepositoryProvider = audioRepositoryProvider;
        this.authenticateManagerProvider = authenticateManagerProvider;
        this.kioskRepositoryProvider = kioskRepositoryProvider;
        this.navigatorProvider = navigatorProvider;
        this.authenticateManagerProvider2 = authenticateManagerProvider2;
        this.userPrefsProvider = userPrefsProvider;
        this.navigatorProvider2 = navigatorProvider2;
    }

    /**
     * Static entry point that forwards the eleven providers to the constructor in the same order.
     */
    public static MembersInjector<BaseActivity> create(
            Provider<OpenCatalogHelper> openCatalogHelperProvider,
            Provider<AppResources> appResourcesProvider,
            Provider<AppPrefs> appPrefsProvider,
            Provider<AudioPlayerHelper> audioPlayerHelperProvider,
            Provider<AudioRepository> audioRepositoryProvider,
            Provider<AuthenticateManager> authenticateManagerProvider,
            Provider<KioskRepository> kioskRepositoryProvider,
            Provider<Navigator> navigatorProvider,
            Provider<AuthenticateManager> authenticateManagerProvider2,
            Provider<UserPreferences> userPrefsProvider,
            Provider<Navigator> navigatorProvider2) {
        return new BaseActivity_MembersInjector(openCatalogHelperProvider, appResourcesProvider, appPrefsProvider, audioPlayerHelperProvider, audioRepositoryProvider, authenticateManagerProvider, kioskRepositoryProvider, navigatorProvider, authenticateManagerProvider2, userPrefsProvider, navigatorProvider2);
    }

    /**
     * Calls get() once on each provider per injection, so an unscoped provider hands out a new
     * object every time this runs.
     */
    @Override
    public void injectMembers(BaseActivity instance) {
        // Superclass-level members are assigned first, in the same order as the fields are
        // declared.
        BaseKtActivity_MembersInjector.injectOpenCatalogHelper(instance, openCatalogHelperProvider.get());
        BaseKtActivity_MembersInjector.injectAppResources(instance, appResourcesProvider.get());
        BaseKtActivity_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
        BaseKtActivity_MembersInjector.injectAudioPlayerHelper(instance, audioPlayerHelperProvider.get());
        BaseKtActivity_MembersInjector.injectAudioRepository(instance, audioRepositoryProvider.get());
        BaseKtActivity_MembersInjector.injectAuthenticateManager(instance, authenticateManagerProvider.get());
        BaseKtActivity_MembersInjector.injectKioskRepository(instance, kioskRepositoryProvider.get());
        BaseKtActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        // BaseActivity's own fields are set last, from the second AuthenticateManager and
        // Navigator providers.
        BaseActivity_MembersInjector.injectAuthenticateManager(instance, authenticateManagerProvider2.get());
        BaseActivity_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
        BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider2.get());
    }

    /**
     * Plain field assignment with no null check; because it writes the field directly from another
     * class, the field must stay visible to this package or this will not compile.
     */
    public static void injectAuthenticateManager(BaseActivity instance,
            AuthenticateManager authenticateManager) {
        instance.authenticateManager = authenticateManager;
    }

    public static void injectUserPrefs(BaseActivity instance, UserPreferences userPrefs) {
        instance.userPrefs = userPrefs;
    }

    public static void injectNavigator(BaseActivity instance, Navigator navigator) {
        instance.navigator = navigator;
    }
}
