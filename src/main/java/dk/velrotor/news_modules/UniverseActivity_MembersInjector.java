/*
 * Sets the dependencies of an existing UniverseActivity from eleven providers. injectMembers first
 * passes eight values to BaseKtActivity_MembersInjector for the base-activity fields. Then it
 * writes three fields declared on UniverseActivity through the static methods at the end of this
 * class. Two provider types, KioskRepository and Navigator, each appear twice: one provider feeds
 * the base-class injection point and the other feeds the activity's own field. Each provider is
 * resolved once per injectMembers call, and nothing is cached between calls.
 */
package dk.velrotor.news_modules;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.BaseKtActivity_MembersInjector;
import com.velrotor.reader.base.audio.AudioPlayerHelper;
import com.velrotor.reader.base.audio.AudioRepository;
import com.velrotor.reader.base.authenticate.AuthenticateManager;
import com.velrotor.reader.base.modules.factory.TabBarItemFactory;
import com.velrotor.reader.base.modules.managers.OpenCatalogHelper;
import com.velrotor.reader.base.navigator.Navigator;
import com.velrotor.reader.base.network.repository.KioskRepository;
import com.velrotor.reader.base.preferences.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UniverseActivity_MembersInjector implements MembersInjector<UniverseActivity> {
  private final Provider<OpenCatalogHelper> openCatalogHelperProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<AudioPlayerHelper> audioPlayerHelperProvider;

  private final Provider<AudioRepository> audioRepositoryProvider;

  private final Provider<AuthenticateManager> authenticateManagerProvider;

  /**
   * Feeds the base-activity KioskRepository injection point; the activity's own field uses
   * universeKioskRepositoryProvider instead.
   */
  private final Provider<KioskRepository> kioskRepositoryProvider;

  /**
   * Feeds the base-activity navigator; universeNavigatorProvider supplies the activity's own
   * navigator field.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<TabBarItemFactory> tabbarItemFactoryProvider;

  /**
   * Held apart from kioskRepositoryProvider, so the value written to
   * UniverseActivity.kioskRepository need not be the same object as the one given to the base
   * class.
   */
  private final Provider<KioskRepository> universeKioskRepositoryProvider;

  /**
   * Separate from navigatorProvider for the same reason: the two navigator values are resolved
   * independently.
   */
  private final Provider<Navigator> universeNavigatorProvider;

  public UniverseActivity_MembersInjector(Provider<OpenCatalogHelper> openCatalogHelperProvider,
      Provider<AppResources> appResourcesProvider, Provider<AppPrefs> appPrefsProvider,
      Provider<AudioPlayerHelper> audioPlayerHelperProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<AuthenticateManager> authenticateManagerProvider,
      Provider<KioskRepository> kioskRepositoryProvider, Provider<Navigator> navigatorProvider,
      Provider<TabBarItemFactory> tabbarItemFactoryProvider,
      Provider<KioskRepository> universeKioskRepositoryProvider,
      Provider<Navigator> universeNavigatorProvider) {
    this.openCatalogHelperProvider = openCatalogHelperProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.audioPlayerHelperProvider = audioPlayerHelperProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
    this.authenticateManagerProvider = authenticateManagerProvider;
    this.kioskRepositoryProvider = kioskRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.tabbarItemFactoryProvider = tabbarItemFactoryProvider;
    this.universeKioskRepositoryProvider = universeKioskRepositoryProvider;
    this.universeNavigatorProvider = universeNavigatorProvider;
  }

  public static MembersInjector<UniverseActivity> create(
      Provider<OpenCatalogHelper> openCatalogHelperProvider,
      Provider<AppResources> appResourcesProvider, Provider<AppPrefs> appPrefsProvider,
      Provider<AudioPlayerHelper> audioPlayerHelperProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<AuthenticateManager> authenticateManagerProvider,
      Provider<KioskRepository> kioskRepositoryProvider, Provider<Navigator> navigatorProvider,
      Provider<TabBarItemFactory> tabbarItemFactoryProvider,
      Provider<KioskRepository> universeKioskRepositoryProvider,
      Provider<Navigator> universeNavigatorProvider) {
    return new UniverseActivity_MembersInjector(openCatalogHelperProvider, appResourcesProvider, appPrefsProvider, audioPlayerHelperProvider, audioRepositoryProvider, authenticateManagerProvider, kioskRepositoryProvider, navigatorProvider, tabbarItemFactoryProvider, universeKioskRepositoryProvider, universeNavigatorProvider);
  }

  @Override
  public void injectMembers(UniverseActivity instance) {
    // The eight base-class values are injected first, in the order their providers appear in the
    // constructor, before the subclass-only fields.
    BaseKtActivity_MembersInjector.injectOpenCatalogHelper(instance, openCatalogHelperProvider.get());
    BaseKtActivity_MembersInjector.injectAppResources(instance, appResourcesProvider.get());
    BaseKtActivity_MembersInjector.injectAppPrefs(instance, appPrefsProvider.get());
    BaseKtActivity_MembersInjector.injectAudioPlayerHelper(instance, audioPlayerHelperProvider.get());
    BaseKtActivity_MembersInjector.injectAudioRepository(instance, audioRepositoryProvider.get());
    BaseKtActivity_MembersInjector.injectAuthenticateManager(instance, authenticateManagerProvider.get());
    BaseKtActivity_MembersInjector.injectKioskRepository(instance, kioskRepositoryProvider.get());
    BaseKtActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // From here on only fields declared on UniverseActivity are written.
    injectTabbarItemFactory(instance, tabbarItemFactoryProvider.get());
    // Calls this class's injectKioskRepository, not the base-class method of the same name used
    // above, so it writes UniverseActivity.kioskRepository.
    injectKioskRepository(instance, universeKioskRepositoryProvider.get());
    injectNavigator(instance, universeNavigatorProvider.get());
  }

  public static void injectTabbarItemFactory(UniverseActivity instance,
      TabBarItemFactory tabbarItemFactory) {
    // Direct field write: the field must be reachable from this package, and any earlier value is
    // replaced.
    instance.tabbarItemFactory = tabbarItemFactory;
  }

  public static void injectKioskRepository(UniverseActivity instance,
      KioskRepository kioskRepository) {
    // Writes the field declared on UniverseActivity; the base-class KioskRepository is set
    // separately through BaseKtActivity_MembersInjector.
    instance.kioskRepository = kioskRepository;
  }

  public static void injectNavigator(UniverseActivity instance, Navigator navigator) {
    // Like injectKioskRepository, this writes the subclass's own navigator field, separate from
    // the base-class navigator.
    instance.navigator = navigator;
  }
}
