/*
 * Lets Dagger obtain PodcastOverviewViewModel_AssistedFactory through the Factory interface. An
 * instance captures six Providers when it is built. get forwards them through newInstance to a new
 * assisted factory, so no dependency is resolved until that factory's create runs. The static
 * create wraps the given Providers in this Factory, while newInstance skips the wrapper and builds
 * the assisted factory at once.
 */
package com.velrotor.reader.audio.universe.overview;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.audio.AudioPlayerHelper;
import com.velrotor.reader.base.audio.utils.AudioPlayerManager;
import com.velrotor.reader.base.database.dao.PodcastDaoHelper;
import com.velrotor.reader.base.navigator.Navigator;
import com.velrotor.reader.base.preferences.AudioPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodcastOverviewViewModel_AssistedFactory_Factory implements Factory<PodcastOverviewViewModel_AssistedFactory> {
  /**
   * Each field keeps the Provider as given. No Provider is called anywhere in this class, so
   * building it never triggers a dependency lookup.
   */
  private final Provider<AppResources> appResourcesProvider;

  private final Provider<AudioPlayerManager> audioPlayerManagerProvider;

  private final Provider<AudioPlayerHelper> audioPlayerHelperProvider;

  private final Provider<PodcastDaoHelper> podcastDaoHelperProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AudioPreferences> audioPreferencesProvider;

  public PodcastOverviewViewModel_AssistedFactory_Factory(
      Provider<AppResources> appResourcesProvider,
      Provider<AudioPlayerManager> audioPlayerManagerProvider,
      Provider<AudioPlayerHelper> audioPlayerHelperProvider,
      Provider<PodcastDaoHelper> podcastDaoHelperProvider, Provider<Navigator> navigatorProvider,
      Provider<AudioPreferences> audioPreferencesProvider) {
    this.appResourcesProvider = appResourcesProvider;
    this.audioPlayerManagerProvider = audioPlayerManagerProvider;
    this.audioPlayerHelperProvider = audioPlayerHelperProvider;
    this.podcastDaoHelperProvider = podcastDaoHelperProvider;
    this.navigatorProvider = navigatorProvider;
    this.audioPreferencesProvider = audioPreferencesProvider;
  }

  @Override
  public PodcastOverviewViewModel_AssistedFactory get() {
    // Returns a new assisted factory on every call. All of them share these six Providers, so any
    // caching depends on the Providers and not on this class.
    return newInstance(appResourcesProvider, audioPlayerManagerProvider, audioPlayerHelperProvider, podcastDaoHelperProvider, navigatorProvider, audioPreferencesProvider);
  }

  public static PodcastOverviewViewModel_AssistedFactory_Factory create(
      Provider<AppResources> appResourcesProvider,
      Provider<AudioPlayerManager> audioPlayerManagerProvider,
      Provider<AudioPlayerHelper> audioPlayerHelperProvider,
      Provider<PodcastDaoHelper> podcastDaoHelperProvider, Provider<Navigator> navigatorProvider,
      Provider<AudioPreferences> audioPreferencesProvider) {
    // Same argument order as the constructor. The six parameter types all differ, so a misaligned
    // argument is a compile error rather than a silent swap.
    return new PodcastOverviewViewModel_AssistedFactory_Factory(appResourcesProvider, audioPlayerManagerProvider, audioPlayerHelperProvider, podcastDaoHelperProvider, navigatorProvider, audioPreferencesProvider);
  }

  public static PodcastOverviewViewModel_AssistedFactory newInstance(
      Provider<AppResources> appResourcesProvider,
      Provider<AudioPlayerManager> audioPlayerManagerProvider,
      Provider<AudioPlayerHelper> audioPlayerHelperProvider,
      Provider<PodcastDaoHelper> podcastDaoHelperProvider, Provider<Navigator> navigatorProvider,
      Provider<AudioPreferences> audioPreferencesProvider) {
    // Public and static, so a caller that already holds the Providers can build the assisted
    // factory without a Factory wrapper. It is also the path that get takes.
    return new PodcastOverviewViewModel_AssistedFactory(appResourcesProvider, audioPlayerManagerProvider, audioPlayerHelperProvider, podcastDaoHelperProvider, navigatorProvider, audioPreferencesProvider);
  }
}
