/*
 * Supplies the audio DownloadManager to Dagger. get resolves the application, database provider,
 * cache and data source factory, then passes them, in the module's parameter order, to
 * CoreAudioModule.provideAudioDownloadManager. Both the cache and the manager take the database
 * provider, and it is a singleton, so they share one database.
 */
package com.velrotor.reader.base.di;

import android.app.Application;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreAudioModule_ProvideAudioDownloadManagerFactory implements Factory<DownloadManager> {
  private final CoreAudioModule module;

  /**
   * Each dependency is a provider, so nothing is built until get runs.
   */
  private final Provider<Application> applicationProvider;
  private final Provider<DatabaseProvider> databaseProviderProvider;
  private final Provider<Cache> cacheProvider;
  private final Provider<DefaultDataSourceFactory> dataSourceFactoryProvider;

  public CoreAudioModule_ProvideAudioDownloadManagerFactory(CoreAudioModule module, Provider<Application> applicationProvider, Provider<DatabaseProvider> databaseProviderProvider, Provider<Cache> cacheProvider, Provider<DefaultDataSourceFactory> dataSourceFactoryProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.databaseProviderProvider = databaseProviderProvider;
    this.cacheProvider = cacheProvider;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  @Override
  public DownloadManager get() {
    // The cache and data source factory are built, or fetched from their scope, here. Building the
    // cache needs ContextHolder.instance set before this call.
    return provideAudioDownloadManager(module, applicationProvider.get(), databaseProviderProvider.get(), cacheProvider.get(), dataSourceFactoryProvider.get());
  }

  public static CoreAudioModule_ProvideAudioDownloadManagerFactory create(CoreAudioModule module, Provider<Application> applicationProvider, Provider<DatabaseProvider> databaseProviderProvider, Provider<Cache> cacheProvider, Provider<DefaultDataSourceFactory> dataSourceFactoryProvider) {
    return new CoreAudioModule_ProvideAudioDownloadManagerFactory(module, applicationProvider, databaseProviderProvider, cacheProvider, dataSourceFactoryProvider);
  }

  public static DownloadManager provideAudioDownloadManager(CoreAudioModule instance, Application application, DatabaseProvider databaseProvider, Cache cache, DefaultDataSourceFactory dataSourceFactory) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAudioDownloadManager(application, databaseProvider, cache, dataSourceFactory));
  }
}
