/*
 * Assigns an AuthenticateManager to a SettingsTabBarFragment. The provider stored at construction
 * is queried inside injectMembers, and the result is written straight to the fragment's
 * authenticateManager field.
 */
package dk.velrotor.news_modules.ui.settings;

import com.velrotor.reader.base.authenticate.AuthenticateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsTabBarFragment_MembersInjector implements MembersInjector<SettingsTabBarFragment> {
  private final Provider<AuthenticateManager> authenticateManagerProvider;

  public SettingsTabBarFragment_MembersInjector(
      Provider<AuthenticateManager> authenticateManagerProvider) {
    this.authenticateManagerProvider = authenticateManagerProvider;
  }

  public static MembersInjector<SettingsTabBarFragment> create(
      Provider<AuthenticateManager> authenticateManagerProvider) {
    return new SettingsTabBarFragment_MembersInjector(authenticateManagerProvider);
  }

  @Override
  public void injectMembers(SettingsTabBarFragment instance) {
    // The provider is consulted here at injection time, not when the injector is built, so each
    // fragment receives whatever the provider returns at this call.
    injectAuthenticateManager(instance, authenticateManagerProvider.get());
  }

  public static void injectAuthenticateManager(SettingsTabBarFragment instance,
      AuthenticateManager authenticateManager) {
    instance.authenticateManager = authenticateManager;
  }
}
