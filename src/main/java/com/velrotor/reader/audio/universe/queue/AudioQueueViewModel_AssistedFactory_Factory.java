/*
 * Exposes AudioQueueViewModel_AssistedFactory to Dagger as a Factory. The instance constructor and
 * the static create both just capture five Providers. get and the static newInstance both build an
 * assisted factory from them, handing the Providers over uncalled, so lookups wait until an
 * AudioQueueViewModel is created.
 */
package com.velrotor.reader.audio.universe.queue;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.audio.AudioPlayerHelper;
import com.velrotor.reader.base.audio.AudioRepository;
import com.velrotor.reader.base.audio.utils.AudioPlayerManager;
import com.velrotor.reader.base.preferences.AudioPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioQueueViewModel_AssistedFactory_Factory implements Factory<AudioQueueViewModel_AssistedFactory> {
  /**
   * Held for the lifetime of this Factory and shared by every assisted factory that get produces.
   */
  private final Provider<AppResources> appResourcesProvider;

  private final Provider<AudioPreferences> audioPreferencesProvider;

  private final Provider<AudioRepository> audioRepositoryProvider;

  private final Provider<AudioPlayerHelper> audioPlayerHelperProvider;

  private final Provider<AudioPlayerManager> audioPlayerManagerProvider;

  public AudioQueueViewModel_AssistedFactory_Factory(Provider<AppResources> appResourcesProvider,
      Provider<AudioPreferences> audioPreferencesProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<AudioPlayerHelper> audioPlayerHelperProvider,
      Provider<AudioPlayerManager> audioPlayerManagerProvider) {
    this.appResourcesProvider = appResourcesProvider;
    this.audioPreferencesProvider = audioPreferencesProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
    this.audioPlayerHelperProvider = audioPlayerHelperProvider;
    this.audioPlayerManagerProvider = audioPlayerManagerProvider;
  }

  @Override
  public AudioQueueViewModel_AssistedFactory get() {
    // Each call returns a distinct assisted factory. Because they hold the same five Providers,
    // two of them create ViewModels from the same bindings.
    return newInstance(appResourcesProvider, audioPreferencesProvider, audioRepositoryProvider, audioPlayerHelperProvider, audioPlayerManagerProvider);
  }

  public static AudioQueueViewModel_AssistedFactory_Factory create(
      Provider<AppResources> appResourcesProvider,
      Provider<AudioPreferences> audioPreferencesProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<AudioPlayerHelper> audioPlayerHelperProvider,
      Provider<AudioPlayerManager> audioPlayerManagerProvider) {
    // Only wraps the Providers and calls none of them, so building the Factory cannot trigger a
    // dependency lookup.
    return new AudioQueueViewModel_AssistedFactory_Factory(appResourcesProvider, audioPreferencesProvider, audioRepositoryProvider, audioPlayerHelperProvider, audioPlayerManagerProvider);
  }

  public static AudioQueueViewModel_AssistedFactory newInstance(
      Provider<AppResources> appResourcesProvider,
      Provider<AudioPreferences> audioPreferencesProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<AudioPlayerHelper> audioPlayerHelperProvider,
      Provider<AudioPlayerManager> audioPlayerManagerProvider) {
    // The order is resources, preferences, repository, player helper, player manager, matching the
    // assisted factory's constructor.
    return new AudioQueueViewModel_AssistedFactory(appResourcesProvider, audioPreferencesProvider, audioRepositoryProvider, audioPlayerHelperProvider, audioPlayerManagerProvider);
  }
}
