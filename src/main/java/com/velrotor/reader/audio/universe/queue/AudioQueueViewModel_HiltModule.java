package com.velrotor.reader.audio.universe.queue;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * A generated module to help AudioQueueViewModel_AssistedFactory satisfy Dagger's injection
 * process. This module is used to multi-bind AudioQueueViewModel_AssistedFactory to the map
 * under the key of the view model's canonical name.
 *
 * <p>It is represented as an interface so that it can be installed in the generated component type.
 */
@dagger.Module
public interface AudioQueueViewModel_HiltModule {
  /**
   * The key must match AudioQueueViewModel's canonical name exactly, because the map lookup for
   * this view model goes through that string.
   */
  @Binds
  @IntoMap
  @StringKey("com.velrotor.reader.audio.universe.queue.AudioQueueViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      AudioQueueViewModel_AssistedFactory viewmodel);
}
