/*
 * Creates AudioRepository objects from six dependencies: a database helper, a podcast DAO helper,
 * app resources, a teaser repository, a cache API and audio preferences. Providers are stored at
 * construction and resolved only inside get. get then passes the six values to newInstance in
 * constructor order.
 */
package com.velrotor.reader.base.audio;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.database.DatabaseHelper;
import com.velrotor.reader.base.database.dao.PodcastDaoHelper;
import com.velrotor.reader.base.network.api.CacheApi;
import com.velrotor.reader.base.network.repository.TeaserRepository;
import com.velrotor.reader.base.preferences.AudioPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioRepository_Factory implements Factory<AudioRepository> {
  /**
   * Each field matches one repository constructor parameter. Reordering the fields alone is
   * harmless, but the argument order in get and newInstance must follow the constructor.
   */
  private final Provider<DatabaseHelper> databaseProvider;

  private final Provider<PodcastDaoHelper> podcastDaoHelperProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<TeaserRepository> teaserRepositoryProvider;

  private final Provider<CacheApi> cacheApiProvider;

  private final Provider<AudioPreferences> audioPreferencesProvider;

  public AudioRepository_Factory(Provider<DatabaseHelper> databaseProvider,
      Provider<PodcastDaoHelper> podcastDaoHelperProvider,
      Provider<AppResources> appResourcesProvider, Provider<TeaserRepository> teaserRepositoryProvider,
      Provider<CacheApi> cacheApiProvider, Provider<AudioPreferences> audioPreferencesProvider) {
    this.databaseProvider = databaseProvider;
    this.podcastDaoHelperProvider = podcastDaoHelperProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.teaserRepositoryProvider = teaserRepositoryProvider;
    this.cacheApiProvider = cacheApiProvider;
    this.audioPreferencesProvider = audioPreferencesProvider;
  }

  @Override
  public AudioRepository get() {
    // Asks each provider for a value on every call, so one factory may hand out several
    // repositories if its providers are not scoped.
    return newInstance(databaseProvider.get(), podcastDaoHelperProvider.get(), appResourcesProvider.get(), teaserRepositoryProvider.get(), cacheApiProvider.get(), audioPreferencesProvider.get());
  }

  /**
   * Static entry point equivalent to the public constructor, taking the same six providers in the
   * same order.
   */
  public static AudioRepository_Factory create(Provider<DatabaseHelper> databaseProvider,
      Provider<PodcastDaoHelper> podcastDaoHelperProvider,
      Provider<AppResources> appResourcesProvider, Provider<TeaserRepository> teaserRepositoryProvider,
      Provider<CacheApi> cacheApiProvider, Provider<AudioPreferences> audioPreferencesProvider) {
    return new AudioRepository_Factory(databaseProvider, podcastDaoHelperProvider, appResourcesProvider, teaserRepositoryProvider, cacheApiProvider, audioPreferencesProvider);
  }

  /**
   * Builds a repository straight from resolved values, skipping the providers.
   */
  public static AudioRepository newInstance(DatabaseHelper database,
      PodcastDaoHelper podcastDaoHelper, AppResources appResources,
      TeaserRepository teaserRepository, CacheApi cacheApi, AudioPreferences audioPreferences) {
    return new AudioRepository(database, podcastDaoHelper, appResources, teaserRepository, cacheApi, audioPreferences);
  }
}
