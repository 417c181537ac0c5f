package com.velrotor.reader.ui.tracking.consent;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/** Binds ConsentSharedViewModel_AssistedFactory into the view-model factory map under the view model's canonical name. */
@dagger.Module
public interface ConsentSharedViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.velrotor.reader.ui.tracking.consent.ConsentSharedViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(ConsentSharedViewModel_AssistedFactory viewmodel);
}
