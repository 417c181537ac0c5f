/*
 * Registers the floating player view model's assisted factory in a string-keyed map of view model
 * factories, under the view model's fully qualified class name.
 */
package com.velrotor.reader.base.audio;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface FloatingAudioPlayerViewModel_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.velrotor.reader.base.audio.FloatingAudioPlayerViewModel")
  ViewModelAssistedFactory<? extends ViewModel> bind(
      FloatingAudioPlayerViewModel_AssistedFactory factory);
}
