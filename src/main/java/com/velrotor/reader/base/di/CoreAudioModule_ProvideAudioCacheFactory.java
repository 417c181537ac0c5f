/*
 * Supplies the audio Cache to Dagger. get resolves the resources and the database provider, then
 * asks CoreAudioModule.provideAudioCache to build the SimpleCache.
 */
package com.velrotor.reader.base.di;

import com.google.android.exoplayer2.upstream.cache.Cache;
import com.velrotor.reader.base.AppResources;
import com.google.android.exoplayer2.database.DatabaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreAudioModule_ProvideAudioCacheFactory implements Factory<Cache> {
  private final CoreAudioModule module;

  private final Provider<AppResources> appResourcesProvider;
  /**
   * The same database provider the download manager receives, as the module method is a singleton.
   */
  private final Provider<DatabaseProvider> databaseProviderProvider;

  public CoreAudioModule_ProvideAudioCacheFactory(CoreAudioModule module, Provider<AppResources> appResourcesProvider, Provider<DatabaseProvider> databaseProviderProvider) {
    this.module = module;
    this.appResourcesProvider = appResourcesProvider;
    this.databaseProviderProvider = databaseProviderProvider;
  }

  @Override
  public Cache get() {
    // Each get builds a new SimpleCache; one cache per folder is kept by the module's @Singleton
    // scope, not here.
    return provideAudioCache(module, appResourcesProvider.get(), databaseProviderProvider.get());
  }

  public static CoreAudioModule_ProvideAudioCacheFactory create(CoreAudioModule module, Provider<AppResources> appResourcesProvider, Provider<DatabaseProvider> databaseProviderProvider) {
    return new CoreAudioModule_ProvideAudioCacheFactory(module, appResourcesProvider, databaseProviderProvider);
  }

  public static Cache provideAudioCache(CoreAudioModule instance, AppResources appResources, DatabaseProvider databaseProvider) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAudioCache(appResources, databaseProvider));
  }
}
