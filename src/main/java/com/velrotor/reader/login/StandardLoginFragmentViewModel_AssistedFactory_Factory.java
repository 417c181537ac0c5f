/*
 * A Dagger factory that yields StandardLoginFragmentViewModel_AssistedFactory. It stores three
 * providers, and get hands the provider objects themselves to the assisted factory rather than
 * their values. Nothing is looked up until a view model is created. The static create builds this
 * factory from providers. The static newInstance builds the assisted factory directly and is what
 * get delegates to.
 */
package com.velrotor.reader.login;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.authenticate.AuthenticateManager;
import com.velrotor.reader.base.preferences.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StandardLoginFragmentViewModel_AssistedFactory_Factory implements Factory<StandardLoginFragmentViewModel_AssistedFactory> {
  private final Provider<AuthenticateManager> authenticateManagerProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<UserPreferences> userPrefsProvider;

  public StandardLoginFragmentViewModel_AssistedFactory_Factory(
      Provider<AuthenticateManager> authenticateManagerProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPreferences> userPrefsProvider) {
    this.authenticateManagerProvider = authenticateManagerProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.userPrefsProvider = userPrefsProvider;
  }

  @Override
  public StandardLoginFragmentViewModel_AssistedFactory get() {
    // No get() is called on the providers here; they are passed through unresolved, so this call
    // never triggers construction of AuthenticateManager, AppResources or UserPreferences.
    return newInstance(authenticateManagerProvider, appResourcesProvider, userPrefsProvider);
  }

  public static StandardLoginFragmentViewModel_AssistedFactory_Factory create(
      Provider<AuthenticateManager> authenticateManagerProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPreferences> userPrefsProvider) {
    return new StandardLoginFragmentViewModel_AssistedFactory_Factory(authenticateManagerProvider, appResourcesProvider, userPrefsProvider);
  }

  /**
   * Static, so a caller holding its own providers can build the assisted factory without first
   * creating this factory.
   */
  public static StandardLoginFragmentViewModel_AssistedFactory newInstance(
      Provider<AuthenticateManager> authenticateManagerProvider,
      Provider<AppResources> appResourcesProvider, Provider<UserPreferences> userPrefsProvider) {
    return new StandardLoginFragmentViewModel_AssistedFactory(authenticateManagerProvider, appResourcesProvider, userPrefsProvider);
  }
}
