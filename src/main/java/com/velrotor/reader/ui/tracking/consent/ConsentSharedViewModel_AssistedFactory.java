/*
 * Builds ConsentSharedViewModel for the view-model factory map into which
 * ConsentSharedViewModel_HiltModule binds it, keyed by the view model's class name.
 */
package com.velrotor.reader.ui.tracking.consent;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.velrotor.reader.base.AppResources;

import javax.inject.Inject;
import javax.inject.Provider;

/** Supplies ConsentSharedViewModel instances; the provider is resolved in create. */
public final class ConsentSharedViewModel_AssistedFactory implements ViewModelAssistedFactory<ConsentSharedViewModel> {
  private final Provider<AppResources> appResources;

  @Inject
  ConsentSharedViewModel_AssistedFactory(Provider<AppResources> appResources) {
    this.appResources = appResources;
  }

  @Override
  public ConsentSharedViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is accepted to meet ViewModelAssistedFactory, but the constructor takes
    // only AppResources.
    return new ConsentSharedViewModel(appResources.get());
  }
}
