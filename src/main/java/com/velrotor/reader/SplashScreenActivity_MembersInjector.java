/*
 * Fills every injectable field of a SplashScreenActivity from fourteen providers, with one
 * provider per assignment. injectMembers works in three layers: eight values go through
 * BaseKtActivity_MembersInjector, three through BaseActivity_MembersInjector's public setters, and
 * the last three through this class's own static setters. AudioRepository, AppPrefs, AppResources,
 * AuthenticateManager and Navigator are each requested twice from separate providers, once for
 * each layer's field. Whether those duplicates share one object depends on the providers supplied.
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

public final class SplashScreenActivity_MembersInjector implements MembersInjector<SplashScreenActivity> {

    /**
     * Providers for the members set through BaseKtActivity_MembersInjector, in the order
     * injectMembers uses them.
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
     * Providers for the three BaseActivity fields, matching those kept by
     * BaseActivity_MembersInjector.
     */
    private final Provider<AuthenticateManager> authenticateManagerProvider2;

    private final Provider<UserPreferences> userPrefsProvider;

    private final Provider<Navigator> navigatorProvider2;

    /**
     * Second AudioRepository provider, used only for SplashScreenActivity's own audioRepository
     * field.
     */
    private final Provider<AudioRepository> audioRepositoryProvider2;

    /**
     * Second AppPrefs provider, feeding the SplashScreenActivity-level appPrefs field rather than
     * the one set through BaseKtActivity_MembersInjector.
     */
    private final Provider<AppPrefs> appPrefsProvider2;

    /**
     * Second AppResources provider, likewise reserved for SplashScreenActivity's own field.
     */
    private final Provider<AppResources> appResourcesProvider2;

    /**
     * Only stores the providers. Several share a type, so a reordered argument list would still
     * compile while putting the wrong provider into a field.
     */
    public SplashScreenActivity_MembersInjector(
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
            Provider<Navigator> navigatorProvider2,
            Provider<AudioRepository> audioRepositoryProvider2,
            Provider<AppPrefs> appPrefsProvider2,
            Provider<AppResources> appResourcesProvider2) {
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
        this.audioRepositoryProvider2 = audioRepositoryProvider2;
        this.appPrefsProvider2 = appPrefsProvider2;
        this.appResourcesProvider2 = appResourcesProvider2;
    }

    /**
     * Forwards all fourteen providers unchanged to the constructor.
     */
    public static MembersInjector<SplashScreenActivity> create(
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
            Provider<Navigator> navigatorProvider2,
            Provider<AudioRepository> audioRepositoryProvider2,
            Provider<AppPrefs> appPrefsProvider2,
            Provider<AppResources> appResourcesProvider2) {
        return new SplashScreenActivity_MembersInjector(openCatalogHelperProvider, appResourcesProvider, appPrefsProvider, audioPlayerHelperProvider, audioRepositoryProvider, authenticateManagerProvider, kioskRepositoryProvider, navigatorProvider, authenticateManagerProvider2, userPrefsProvider, navigatorProvider2, audioRepositoryProvider2, appPrefsProvider2, appResourcesProvider2);
    }

    /**
     * Each provider's get() is called exactly once per call. Assignments run from the most general
     * layer to the most specific, and nothing is rolled back if a provider throws partway through.
     */
    @Override
    public void injectMembers(SplashScreenActivity instance) {
        BaseKtActivity_MembersInjector.injectOpenCatalogHelper(instance, openCatalogHelperProvider.get());
        BaseKtActivity_MembersInjector.injectAppResources(instance, appResourcesProvider.get());
        BaseKtActivity_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
        BaseKtActivity_MembersInjector.injectAudioPlayerHelper(instance, audioPlayerHelperProvider.get());
        BaseKtActivity_MembersInjector.injectAudioRepository(instance, audioRepositoryProvider.get());
        BaseKtActivity_MembersInjector.injectAuthenticateManager(instance, authenticateManagerProvider.get());
        BaseKtActivity_MembersInjector.injectKioskRepository(instance, kioskRepositoryProvider.get());
        BaseKtActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
        // Reuses BaseActivity's public setters instead of writing those fields again here.
        BaseActivity_MembersInjector.injectAuthenticateManager(instance, authenticateManagerProvider2.get());
        BaseActivity_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
        BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider2.get());
        // SplashScreenActivity's own fields are written last, so after injection they hold the
        // values from the second set of providers.
        SplashScreenActivity_MembersInjector.injectAudioRepository(instance, audioRepositoryProvider2.get());
        SplashScreenActivity_MembersInjector.injectAppPrefs(instance, appPrefsProvider2.get());
        SplashScreenActivity_MembersInjector.injectAppResources(instance, appResourcesProvider2.get());
    }

    /**
     * Direct field write with no null check; the field must remain accessible from this package
     * for this to compile.
     */
    public static void injectAudioRepository(SplashScreenActivity instance,
            AudioRepository audioRepository) {
        instance.audioRepository = audioRepository;
    }

    public static void injectAppPrefs(SplashScreenActivity instance, AppPrefs appPrefs) {
        instance.appPrefs = appPrefs;
    }

    public static void injectAppResources(SplashScreenActivity instance, AppResources appResources) {
        instance.appResources = appResources;
    }
}
