package com.velrotor.reader.audio.universe.overview;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * A generated module to help PodcastOverviewViewModel_AssistedFactory satisfy Dagger's injection
 * process. This module is used to multi-bind PodcastOverviewViewModel_AssistedFactory to the map
 * under the key of the view model's canonical name.
 *
 * <p>It is represented as an interface so that it can be installed in the generated component type.
 */
@dagger.Module
public interface PodcastOverviewViewModel_HiltModule {
  /**
   * Binds the factory into the ViewModel map under this exact canonical name. If the class is
   * moved or renamed, this key must change with it or the lookup fails.
   */
  @Binds
  @IntoMap
  @StringKey("com.velrotor.reader.audio.universe.overview.PodcastOverviewViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      PodcastOverviewViewModel_AssistedFactory viewmodel);
}
