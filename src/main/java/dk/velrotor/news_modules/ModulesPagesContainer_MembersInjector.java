/*
 * Fills fields of an existing ModulesPagesContainer instance from three providers. injectMembers
 * first sets the base-fragment AppResources through BaseFragment_MembersInjector, then writes the
 * container's own userPreferences and connectivityManager fields. The static inject methods each
 * write one field. Callers can use them with values they already hold, without building the
 * injector.
 */
package dk.velrotor.news_modules;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.BaseFragment_MembersInjector;
import com.velrotor.reader.base.preferences.UserPreferences;
import com.velrotor.reader.base.utils.ConnectivityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModulesPagesContainer_MembersInjector implements MembersInjector<ModulesPagesContainer> {
  private final Provider<AppResources> appResourcesProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public ModulesPagesContainer_MembersInjector(Provider<AppResources> appResourcesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.appResourcesProvider = appResourcesProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  public static MembersInjector<ModulesPagesContainer> create(
      Provider<AppResources> appResourcesProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new ModulesPagesContainer_MembersInjector(appResourcesProvider, userPreferencesProvider, connectivityManagerProvider);
  }

  @Override
  public void injectMembers(ModulesPagesContainer instance) {
    // Base-class members are set first, then this class's own fields; each provider is resolved
    // once per injectMembers call.
    BaseFragment_MembersInjector.injectAppResources(instance, appResourcesProvider.get());
    injectUserPreferences(instance, userPreferencesProvider.get());
    injectConnectivityManager(instance, connectivityManagerProvider.get());
  }

  public static void injectUserPreferences(ModulesPagesContainer instance,
      UserPreferences userPreferences) {
    // Plain field assignment: the field must be visible from this package. Injecting the same
    // instance again overwrites the previous value.
    instance.userPreferences = userPreferences;
  }

  public static void injectConnectivityManager(ModulesPagesContainer instance,
      ConnectivityManager connectivityManager) {
    instance.connectivityManager = connectivityManager;
  }
}
