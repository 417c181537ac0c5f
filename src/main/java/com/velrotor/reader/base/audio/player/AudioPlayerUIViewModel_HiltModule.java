/*
 * Adds the player UI view model's assisted factory to the string-keyed map of view model
 * factories, using the view model's fully qualified class name as its key.
 */
package com.velrotor.reader.base.audio.player;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface AudioPlayerUIViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.velrotor.reader.base.audio.player.AudioPlayerUIViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(AudioPlayerUIViewModel_AssistedFactory factory);
}
