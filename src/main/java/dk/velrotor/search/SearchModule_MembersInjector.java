/*
 * Sets the userPreferences field of an existing SearchModule. SearchModule_Factory calls the
 * static injectUserPreferences right after construction, and injectMembers does the same using its
 * own provider.
 */
package dk.velrotor.search;

import com.velrotor.reader.base.preferences.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchModule_MembersInjector implements MembersInjector<SearchModule> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public SearchModule_MembersInjector(Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  public static MembersInjector<SearchModule> create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new SearchModule_MembersInjector(userPreferencesProvider);
  }

  @Override
  public void injectMembers(SearchModule instance) {
    // Preferences are resolved at call time, so one injector instance can serve many modules.
    injectUserPreferences(instance, userPreferencesProvider.get());
  }

  public static void injectUserPreferences(SearchModule instance,
      UserPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
