package com.velrotor.reader.ui.tracking.consent;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/** Binds Consent3SharedViewModel_AssistedFactory into the view-model factory map under the view model's canonical name. */
@dagger.Module
public interface Consent3SharedViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.velrotor.reader.ui.tracking.consent.Consent3SharedViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(Consent3SharedViewModel_AssistedFactory viewmodel);
}
