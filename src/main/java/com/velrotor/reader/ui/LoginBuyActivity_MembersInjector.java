/*
 * Fills the injectable fields of a LoginBuyActivity along its class chain. Eight values go through
 * BaseKtActivity_MembersInjector, three through BaseActivity_MembersInjector, and one into
 * LoginBuyActivity's own authenticateManager field. Twelve providers are taken at construction in
 * that same order. injectMembers pulls one value from each per call, so every provider serves
 * exactly one field.
 */
package com.velrotor.reader.ui;

import com.velrotor.reader.BaseActivity_MembersInjector;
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

public final class LoginBuyActivity_MembersInjector implements MembersInjector<LoginBuyActivity> {
  private final Provider<OpenCatalogHelper> openCatalogHelperProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<AudioPlayerHelper> audioPlayerHelperProvider;

  private final Provider<AudioRepository> audioRepositoryProvider;

  private final Provider<AuthenticateManager> authenticateManagerProvider;

  private final Provider<KioskRepository> kioskRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * The second AuthenticateManager provider feeds BaseActivity's field, and the third feeds
   * LoginBuyActivity's. Each is called separately, so an unscoped binding yields three different
   * instances.
   */
  private final Provider<AuthenticateManager> authenticateManagerProvider2;

  private final Provider<UserPreferences> userPrefsProvider;

  /**
   * Feeds BaseActivity's navigator, while navigatorProvider feeds the BaseKtActivity one.
   */
  private final Provider<Navigator> navigatorProvider2;

  private final Provider<AuthenticateManager> authenticateManagerProvider3;

  /**
   * Parameters are matched by position alone. Swapping two of the same type, such as the three
   * AuthenticateManager or the two Navigator providers, still compiles but routes values into the
   * wrong fields.
   */
  public LoginBuyActivity_MembersInjector(Provider<OpenCatalogHelper> openCatalogHelperProvider,
      Provider<AppResources> appResourcesProvider, Provider<AppPrefs> appPrefsProvider,
      Provider<AudioPlayerHelper> audioPlayerHelperProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<AuthenticateManager> authenticateManagerProvider,
      Provider<KioskRepository> kioskRepositoryProvider, Provider<Navigator> navigatorProvider,
      Provider<AuthenticateManager> authenticateManagerProvider2,
      Provider<UserPreferences> userPrefsProvider, Provider<Navigator> navigatorProvider2,
      Provider<AuthenticateManager> authenticateManagerProvider3) {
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
    this.authenticateManagerProvider3 = authenticateManagerProvider3;
  }

  /**
   * Returns the MembersInjector interface type so callers depend only on injectMembers.
   */
  public static MembersInjector<LoginBuyActivity> create(
      Provider<OpenCatalogHelper> openCatalogHelperProvider,
      Provider<AppResources> appResourcesProvider, Provider<AppPrefs> appPrefsProvider,
      Provider<AudioPlayerHelper> audioPlayerHelperProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<AuthenticateManager> authenticateManagerProvider,
      Provider<KioskRepository> kioskRepositoryProvider, Provider<Navigator> navigatorProvider,
      Provider<AuthenticateManager> authenticateManagerProvider2,
      Provider<UserPreferences> userPrefsProvider, Provider<Navigator> navigatorProvider2,
      Provider<AuthenticateManager> authenticateManagerProvider3) {
    return new LoginBuyActivity_MembersInjector(openCatalogHelperProvider, appResourcesProvider, appPrefsProvider, audioPlayerHelperProvider, audioRepositoryProvider, authenticateManagerProvider, kioskRepositoryProvider, navigatorProvider, authenticateManagerProvider2, userPrefsProvider, navigatorProvider2, authenticateManagerProvider3);
  }

  @Override
  public void injectMembers(LoginBuyActivity instance) {
    // Values are resolved here, at injection time, and never cached, so each activity instance
    // gets whatever its provider returns at that moment.
    BaseKtActivity_MembersInjector.injectOpenCatalogHelper(instance, openCatalogHelperProvider.get());
    BaseKtActivity_MembersInjector.injectAppResources(instance, appResourcesProvider.get());
    BaseKtActivity_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    BaseKtActivity_MembersInjector.injectAudioPlayerHelper(instance, audioPlayerHelperProvider.get());
    BaseKtActivity_MembersInjector.injectAudioRepository(instance, audioRepositoryProvider.get());
    BaseKtActivity_MembersInjector.injectAuthenticateManager(instance, authenticateManagerProvider.get());
    BaseKtActivity_MembersInjector.injectKioskRepository(instance, kioskRepositoryProvider.get());
    BaseKtActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // These three set BaseActivity's fields through its own injector, using the second
    // AuthenticateManager and Navigator providers rather than the first ones.
    BaseActivity_MembersInjector.injectAuthenticateManager(instance, authenticateManagerProvider2.get());
    BaseActivity_MembersInjector.injectUserPrefs(instance, userPrefsProvider.get());
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider2.get());
    // Last comes the field LoginBuyActivity declares itself, filled from the third
    // AuthenticateManager provider.
    injectAuthenticateManager(instance, authenticateManagerProvider3.get());
  }

  /**
   * Assigns the field directly, so authenticateManager must not be private and must be reachable
   * from this package. The method is public static, so another injector can call it without an
   * instance, in the same way this class calls the base-class injectors.
   */
  public static void injectAuthenticateManager(LoginBuyActivity instance,
      AuthenticateManager authenticateManager) {
    instance.authenticateManager = authenticateManager;
  }
}
