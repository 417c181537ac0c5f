/*
 * Creates PodcastOverviewViewModel instances for Hilt's ViewModel lookup. Six Providers come in
 * through the injected constructor and are kept uncalled. create asks each one for a value only
 * when a ViewModel is built, then passes all six to the ViewModel constructor in the order it
 * expects.
 */
package com.velrotor.reader.audio.universe.overview;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.audio.AudioPlayerHelper;
import com.velrotor.reader.base.audio.utils.AudioPlayerManager;
import com.velrotor.reader.base.database.dao.PodcastDaoHelper;
import com.velrotor.reader.base.navigator.Navigator;
import com.velrotor.reader.base.preferences.AudioPreferences;

import javax.inject.Inject;
import javax.inject.Provider;

public final class PodcastOverviewViewModel_AssistedFactory implements ViewModelAssistedFactory<PodcastOverviewViewModel> {
  private final Provider<AppResources> appResources;

  private final Provider<AudioPlayerManager> audioPlayerManager;

  private final Provider<AudioPlayerHelper> audioPlayerHelper;

  private final Provider<PodcastDaoHelper> podcastDaoHelper;

  private final Provider<Navigator> navigator;

  private final Provider<AudioPreferences> audioPreferences;

  @Inject
  PodcastOverviewViewModel_AssistedFactory(Provider<AppResources> appResources,
      Provider<AudioPlayerManager> audioPlayerManager,
      Provider<AudioPlayerHelper> audioPlayerHelper, Provider<PodcastDaoHelper> podcastDaoHelper,
      Provider<Navigator> navigator, Provider<AudioPreferences> audioPreferences) {
    this.appResources = appResources;
    this.audioPlayerManager = audioPlayerManager;
    this.audioPlayerHelper = audioPlayerHelper;
    this.podcastDaoHelper = podcastDaoHelper;
    this.navigator = navigator;
    this.audioPreferences = audioPreferences;
  }

  @Override
  public PodcastOverviewViewModel create(SavedStateHandle handle) {
    // Resolving here rather than in the constructor means each ViewModel receives whatever the
    // bindings yield at the moment it is created.
    return new PodcastOverviewViewModel(appResources.get(), audioPlayerManager.get(), audioPlayerHelper.get(), podcastDaoHelper.get(), navigator.get(), audioPreferences.get());
  }
}
