/*
 * Produces AudioQueueViewModel instances for Hilt's ViewModel lookup. The @Inject constructor
 * stores five Providers, which stay uncalled until create. create fetches one value from each and
 * hands them to the ViewModel constructor in its parameter order.
 */
package com.velrotor.reader.audio.universe.queue;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.audio.AudioPlayerHelper;
import com.velrotor.reader.base.audio.AudioRepository;
import com.velrotor.reader.base.audio.utils.AudioPlayerManager;
import com.velrotor.reader.base.preferences.AudioPreferences;

import javax.inject.Inject;
import javax.inject.Provider;

public final class AudioQueueViewModel_AssistedFactory implements ViewModelAssistedFactory<AudioQueueViewModel> {
  private final Provider<AppResources> appResources;

  private final Provider<AudioPreferences> audioPreferences;

  private final Provider<AudioRepository> audioRepository;

  private final Provider<AudioPlayerHelper> audioPlayerHelper;

  private final Provider<AudioPlayerManager> audioPlayerManager;

  /**
   * Package-private, so it is reached either through Dagger injection or through
   * AudioQueueViewModel_AssistedFactory_Factory.newInstance in this package.
   */
  @Inject
  AudioQueueViewModel_AssistedFactory(Provider<AppResources> appResources,
      Provider<AudioPreferences> audioPreferences, Provider<AudioRepository> audioRepository,
      Provider<AudioPlayerHelper> audioPlayerHelper,
      Provider<AudioPlayerManager> audioPlayerManager) {
    this.appResources = appResources;
    this.audioPreferences = audioPreferences;
    this.audioRepository = audioRepository;
    this.audioPlayerHelper = audioPlayerHelper;
    this.audioPlayerManager = audioPlayerManager;
  }

  @Override
  public AudioQueueViewModel create(SavedStateHandle handle) {
    // Calls get on every Provider for each ViewModel, so each queue ViewModel is built from values
    // resolved at that point.
    return new AudioQueueViewModel(appResources.get(), audioPreferences.get(), audioRepository.get(), audioPlayerHelper.get(), audioPlayerManager.get());
  }
}
