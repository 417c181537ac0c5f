/*
 * Produces DynamicActivityViewModel_AssistedFactory instances for the dependency graph, handing
 * over the two providers themselves rather than values taken from them.
 */
package com.velrotor.reader;

import com.velrotor.reader.base.audio.AudioPlayerHelper;
import com.velrotor.reader.base.audio.utils.AudioPlayerManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicActivityViewModel_AssistedFactory_Factory implements Factory<DynamicActivityViewModel_AssistedFactory> {
  private final Provider<AudioPlayerManager> audioPlayerManagerProvider;

  private final Provider<AudioPlayerHelper> audioPlayerHelperProvider;

  public DynamicActivityViewModel_AssistedFactory_Factory(
      Provider<AudioPlayerManager> audioPlayerManagerProvider,
      Provider<AudioPlayerHelper> audioPlayerHelperProvider) {
    this.audioPlayerManagerProvider = audioPlayerManagerProvider;
    this.audioPlayerHelperProvider = audioPlayerHelperProvider;
  }

  @Override
  public DynamicActivityViewModel_AssistedFactory get() {
    // Passes the providers, not their get() results, so no AudioPlayerManager or AudioPlayerHelper
    // is created until the assisted factory's create runs; each call here yields a new assisted
    // factory.
    return newInstance(audioPlayerManagerProvider, audioPlayerHelperProvider);
  }

  public static DynamicActivityViewModel_AssistedFactory_Factory create(
      Provider<AudioPlayerManager> audioPlayerManagerProvider,
      Provider<AudioPlayerHelper> audioPlayerHelperProvider) {
    return new DynamicActivityViewModel_AssistedFactory_Factory(audioPlayerManagerProvider, audioPlayerHelperProvider);
  }

  /**
   * Shared construction path for get() and for callers that already hold the providers; it does no
   * checking of its arguments.
   */
  public static DynamicActivityViewModel_AssistedFactory newInstance(
      Provider<AudioPlayerManager> audioPlayerManagerProvider,
      Provider<AudioPlayerHelper> audioPlayerHelperProvider) {
    return new DynamicActivityViewModel_AssistedFactory(audioPlayerManagerProvider, audioPlayerHelperProvider);
  }
}
