/*
 * Puts the assisted factory into a Dagger multibound map under the view model's fully qualified
 * class name, so that string locates it.
 */
package com.velrotor.reader.login;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface StandardLoginFragmentViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.velrotor.reader.login.StandardLoginFragmentViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(StandardLoginFragmentViewModel_AssistedFactory factory);
}
