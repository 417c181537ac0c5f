/*
 * Supplies AudioUniverseViewModel_AssistedFactory to Dagger through the Factory interface. It
 * keeps the four Providers it was built with and hands them, uncalled, to a new assisted factory
 * each time get runs. The static create builds this Factory, while the static newInstance builds
 * the assisted factory directly. Both paths end in the same constructor call.
 */
package com.velrotor.reader.audio.universe;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.audio.AudioRepository;
import com.velrotor.reader.base.navigator.Navigator;
import com.velrotor.reader.base.preferences.AudioPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioUniverseViewModel_AssistedFactory_Factory implements Factory<AudioUniverseViewModel_AssistedFactory> {
  private final Provider<AudioRepository> audioRepositoryProvider;

  private final Provider<AudioPreferences> audioPreferencesProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<Navigator> navigatorProvider;

  public AudioUniverseViewModel_AssistedFactory_Factory(
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<AudioPreferences> audioPreferencesProvider,
      Provider<AppResources> appResourcesProvider, Provider<Navigator> navigatorProvider) {
    this.audioRepositoryProvider = audioRepositoryProvider;
    this.audioPreferencesProvider = audioPreferencesProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public AudioUniverseViewModel_AssistedFactory get() {
    // Passes the Providers themselves, not their values, so nothing is resolved here. Each call
    // yields a separate AudioUniverseViewModel_AssistedFactory, and all of them share the same
    // Providers.
    return newInstance(audioRepositoryProvider, audioPreferencesProvider, appResourcesProvider, navigatorProvider);
  }

  public static AudioUniverseViewModel_AssistedFactory_Factory create(
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<AudioPreferences> audioPreferencesProvider,
      Provider<AppResources> appResourcesProvider, Provider<Navigator> navigatorProvider) {
    return new AudioUniverseViewModel_AssistedFactory_Factory(audioRepositoryProvider, audioPreferencesProvider, appResourcesProvider, navigatorProvider);
  }

  public static AudioUniverseViewModel_AssistedFactory newInstance(
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<AudioPreferences> audioPreferencesProvider,
      Provider<AppResources> appResourcesProvider, Provider<Navigator> navigatorProvider) {
    // Argument order follows the assisted factory's constructor: repository, preferences,
    // resources, navigator. The Providers have distinct generic types, so swapping two of them is
    // a compile error.
    return new AudioUniverseViewModel_AssistedFactory(audioRepositoryProvider, audioPreferencesProvider, appResourcesProvider, navigatorProvider);
  }
}
