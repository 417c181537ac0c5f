/*
 * Builds AudioUniverseViewModel instances on demand for Hilt's ViewModel lookup. The constructor
 * stores four Providers without calling them, and create resolves each one only when a ViewModel
 * is requested, then passes the results straight to the ViewModel constructor.
 */
package com.velrotor.reader.audio.universe;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.audio.AudioRepository;
import com.velrotor.reader.base.navigator.Navigator;
import com.velrotor.reader.base.preferences.AudioPreferences;

import javax.inject.Inject;
import javax.inject.Provider;

public final class AudioUniverseViewModel_AssistedFactory implements ViewModelAssistedFactory<AudioUniverseViewModel> {
  private final Provider<AudioRepository> audioRepository;

  private final Provider<AudioPreferences> audioPreferences;

  private final Provider<AppResources> appResources;

  private final Provider<Navigator> navigator;

  @Inject
  AudioUniverseViewModel_AssistedFactory(Provider<AudioRepository> audioRepository,
      Provider<AudioPreferences> audioPreferences, Provider<AppResources> appResources,
      Provider<Navigator> navigator) {
    this.audioRepository = audioRepository;
    this.audioPreferences = audioPreferences;
    this.appResources = appResources;
    this.navigator = navigator;
  }

  @Override
  public AudioUniverseViewModel create(SavedStateHandle handle) {
    // Each get() runs at creation time, so dependencies are resolved for each ViewModel rather
    // than when this factory was built. The argument order must match the AudioUniverseViewModel
    // constructor.
    return new AudioUniverseViewModel(audioRepository.get(), audioPreferences.get(), appResources.get(), navigator.get());
  }
}
