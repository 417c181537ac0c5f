/*
 * Builds StandardLoginFragmentViewModel instances on request: the three providers are kept from
 * construction, and each create call takes one value from each provider and passes them to the
 * view-model constructor. The SavedStateHandle that create receives is not used in building the
 * view model.
 */
package com.velrotor.reader.login;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.authenticate.AuthenticateManager;
import com.velrotor.reader.base.preferences.UserPreferences;

import javax.inject.Inject;
import javax.inject.Provider;

public final class StandardLoginFragmentViewModel_AssistedFactory implements ViewModelAssistedFactory<StandardLoginFragmentViewModel> {
  private final Provider<AuthenticateManager> authenticateManager;

  private final Provider<AppResources> appResources;

  private final Provider<UserPreferences> userPrefs;

  @Inject
  StandardLoginFragmentViewModel_AssistedFactory(Provider<AuthenticateManager> authenticateManager,
      Provider<AppResources> appResources, Provider<UserPreferences> userPrefs) {
    this.authenticateManager = authenticateManager;
    this.appResources = appResources;
    this.userPrefs = userPrefs;
  }

  @Override
  public StandardLoginFragmentViewModel create(SavedStateHandle handle) {
    // Each provider is resolved here on every create call rather than in the constructor, so
    // lookup waits until a view model is actually built, and the binding's scope decides whether
    // two view models share an instance.
    return new StandardLoginFragmentViewModel(authenticateManager.get(), appResources.get(), userPrefs.get());
  }
}
