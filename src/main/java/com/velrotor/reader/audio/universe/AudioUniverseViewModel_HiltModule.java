package com.velrotor.reader.audio.universe;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * A generated module to help AudioUniverseViewModel_AssistedFactory satisfy Dagger's injection
 * process. This module is used to multi-bind AudioUniverseViewModel_AssistedFactory to the map
 * under the key of the view model's canonical name.
 *
 * <p>It is represented as an interface so that it can be installed in the generated component type.
 */
@dagger.Module
public interface AudioUniverseViewModel_HiltModule {
  /**
   * The key must equal the view model's canonical class name. If AudioUniverseViewModel is renamed
   * or moved and this string is not, the map lookup cannot find this factory.
   */
  @Binds
  @IntoMap
  @StringKey("com.velrotor.reader.audio.universe.AudioUniverseViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      AudioUniverseViewModel_AssistedFactory viewmodel);
}
