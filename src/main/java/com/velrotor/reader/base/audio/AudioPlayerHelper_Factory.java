/*
 * Produces AudioPlayerHelper objects from seven dependencies: an ExoPlayer cache and data source
 * factory, the application, audio preferences, the audio repository, the download tracker and the
 * database. Each field holds a provider rather than a value, so nothing is resolved until get
 * runs. The static create keeps providers for later lookups, while newInstance builds a helper at
 * once from values that are already resolved.
 */
package com.velrotor.reader.base.audio;

import android.app.Application;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.velrotor.reader.base.audio.download.AudioDownloadTracker;
import com.velrotor.reader.base.database.VelrotorDatabase;
import com.velrotor.reader.base.preferences.AudioPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioPlayerHelper_Factory implements Factory<AudioPlayerHelper> {
  /**
   * The seven provider fields match the helper's constructor parameters one to one. Adding a
   * dependency means adding a field and a constructor argument, plus a matching argument in get,
   * create and newInstance.
   */
  private final Provider<Cache> audioCacheProvider;

  private final Provider<DefaultDataSourceFactory> dataSourceFactoryProvider;

  private final Provider<Application> appContextProvider;

  private final Provider<AudioPreferences> audioPrefsProvider;

  private final Provider<AudioRepository> audioRepositoryProvider;

  private final Provider<AudioDownloadTracker> audioDownloadTrackerProvider;

  private final Provider<VelrotorDatabase> velrotorDatabaseProvider;

  public AudioPlayerHelper_Factory(Provider<Cache> audioCacheProvider,
      Provider<DefaultDataSourceFactory> dataSourceFactoryProvider,
      Provider<Application> appContextProvider, Provider<AudioPreferences> audioPrefsProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<AudioDownloadTracker> audioDownloadTrackerProvider,
      Provider<VelrotorDatabase> velrotorDatabaseProvider) {
    this.audioCacheProvider = audioCacheProvider;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
    this.appContextProvider = appContextProvider;
    this.audioPrefsProvider = audioPrefsProvider;
    this.audioRepositoryProvider = audioRepositoryProvider;
    this.audioDownloadTrackerProvider = audioDownloadTrackerProvider;
    this.velrotorDatabaseProvider = velrotorDatabaseProvider;
  }

  @Override
  public AudioPlayerHelper get() {
    // Resolves every provider in constructor order each time it is called, and a new helper is
    // constructed on each call.
    return newInstance(audioCacheProvider.get(), dataSourceFactoryProvider.get(), appContextProvider.get(), audioPrefsProvider.get(), audioRepositoryProvider.get(), audioDownloadTrackerProvider.get(), velrotorDatabaseProvider.get());
  }

  public static AudioPlayerHelper_Factory create(Provider<Cache> audioCacheProvider,
      Provider<DefaultDataSourceFactory> dataSourceFactoryProvider,
      Provider<Application> appContextProvider, Provider<AudioPreferences> audioPrefsProvider,
      Provider<AudioRepository> audioRepositoryProvider,
      Provider<AudioDownloadTracker> audioDownloadTrackerProvider,
      Provider<VelrotorDatabase> velrotorDatabaseProvider) {
    return new AudioPlayerHelper_Factory(audioCacheProvider, dataSourceFactoryProvider, appContextProvider, audioPrefsProvider, audioRepositoryProvider, audioDownloadTrackerProvider, velrotorDatabaseProvider);
  }

  /**
   * Hands already resolved values to the constructor in the same order, without touching any
   * provider.
   */
  public static AudioPlayerHelper newInstance(Cache audioCache,
      DefaultDataSourceFactory dataSourceFactory, Application appContext,
      AudioPreferences audioPrefs, AudioRepository audioRepository,
      AudioDownloadTracker audioDownloadTracker, VelrotorDatabase velrotorDatabase) {
    return new AudioPlayerHelper(audioCache, dataSourceFactory, appContext, audioPrefs, audioRepository, audioDownloadTracker, velrotorDatabase);
  }
}
