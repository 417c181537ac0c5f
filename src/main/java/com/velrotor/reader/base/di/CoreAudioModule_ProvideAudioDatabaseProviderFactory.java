/*
 * Supplies the ExoPlayer database provider to Dagger by passing the application to
 * CoreAudioModule.provideAudioDatabaseProvider.
 */
package com.velrotor.reader.base.di;

import android.app.Application;
import com.google.android.exoplayer2.database.DatabaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreAudioModule_ProvideAudioDatabaseProviderFactory implements Factory<DatabaseProvider> {
  private final CoreAudioModule module;

  private final Provider<Application> applicationProvider;

  public CoreAudioModule_ProvideAudioDatabaseProviderFactory(CoreAudioModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DatabaseProvider get() {
    // The application is read from its provider on each call, then handed to the module.
    return provideAudioDatabaseProvider(module, applicationProvider.get());
  }

  public static CoreAudioModule_ProvideAudioDatabaseProviderFactory create(CoreAudioModule module, Provider<Application> applicationProvider) {
    return new CoreAudioModule_ProvideAudioDatabaseProviderFactory(module, applicationProvider);
  }

  public static DatabaseProvider provideAudioDatabaseProvider(CoreAudioModule instance, Application application) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAudioDatabaseProvider(application));
  }
}
