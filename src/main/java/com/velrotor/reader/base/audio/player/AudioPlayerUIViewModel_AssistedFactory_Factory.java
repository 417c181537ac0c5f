/*
 * Builds AudioPlayerUIViewModel_AssistedFactory objects and hands them the three providers
 * themselves rather than resolved values. Lookup of the repository, helper and navigator is
 * therefore deferred until a view model is created, not done when the assisted factory is made.
 */
package com.velrotor.reader.base.audio.player;

import com.velrotor.reader.base.audio.AudioPlayerHelper;
import com.velrotor.reader.base.audio.AudioRepository;
import com.velrotor.reader.base.navigator.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioPlayerUIViewModel_AssistedFactory_Factory implements Factory<AudioPlayerUIViewModel_AssistedFactory> {
  private final Provider<AudioRepository> audioRepositoryProvider;

  private final Provider<AudioPlayerHelper> audioPlayerHelperProvider;

  private final Provider<Navigator> navigatorProvider;

  public AudioPlayerUIViewModel_AssistedFactory_Factory(
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<AudioPlayerHelper> audioPlayerHelperProvider,
      Provider<Navigator> navigatorProvider) {
    this.audioRepositoryProvider = audioRepositoryProvider;
    this.audioPlayerHelperProvider = audioPlayerHelperProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public AudioPlayerUIViewModel_AssistedFactory get() {
    // Passes the providers themselves, not their values. Calling get here would fix one
    // repository, helper and navigator for every view model the assisted factory later makes.
    return newInstance(audioRepositoryProvider, audioPlayerHelperProvider, navigatorProvider);
  }

  public static AudioPlayerUIViewModel_AssistedFactory_Factory create(
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<AudioPlayerHelper> audioPlayerHelperProvider,
      Provider<Navigator> navigatorProvider) {
    return new AudioPlayerUIViewModel_AssistedFactory_Factory(audioRepositoryProvider, audioPlayerHelperProvider, navigatorProvider);
  }

  /**
   * Constructor shortcut that takes the providers in the same order as the fields.
   */
  public static AudioPlayerUIViewModel_AssistedFactory newInstance(
      Provider<AudioRepository> audioRepository, Provider<AudioPlayerHelper> audioPlayerHelper,
      Provider<Navigator> navigator) {
    return new AudioPlayerUIViewModel_AssistedFactory(audioRepository, audioPlayerHelper, navigator);
  }
}
