/*
 * Builds Consent3SharedViewModel for the view-model factory map into which
 * Consent3SharedViewModel_HiltModule binds it, keyed by the view model's class name.
 */
package com.velrotor.reader.ui.tracking.consent;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.velrotor.reader.base.AppResources;

import javax.inject.Inject;
import javax.inject.Provider;

/** Supplies Consent3SharedViewModel instances; the provider is resolved in create. */
public final class Consent3SharedViewModel_AssistedFactory implements ViewModelAssistedFactory<Consent3SharedViewModel> {
  private final Provider<AppResources> appResources;

  @Inject
  Consent3SharedViewModel_AssistedFactory(Provider<AppResources> appResources) {
    this.appResources = appResources;
  }

  @Override
  public Consent3SharedViewModel create(SavedStateHandle handle) {
    // The SavedStateHandle is accepted to meet ViewModelAssistedFactory, but the constructor takes
    // only AppResources.
    return new Consent3SharedViewModel(appResources.get());
  }
}
