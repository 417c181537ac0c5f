/*
 * Supplies the DefaultDataSourceFactory to Dagger. get resolves the application and an OkHttp
 * client and hands them to CoreAudioModule.provideDefaultDataSourceFactory.
 */
package com.velrotor.reader.base.di;

import android.app.Application;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreAudioModule_ProvideDefaultDataSourceFactoryFactory implements Factory<DefaultDataSourceFactory> {
  private final CoreAudioModule module;

  private final Provider<Application> applicationProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public CoreAudioModule_ProvideDefaultDataSourceFactoryFactory(CoreAudioModule module, Provider<Application> applicationProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public DefaultDataSourceFactory get() {
    // Each created data source later shares this one client.
    return provideDefaultDataSourceFactory(module, applicationProvider.get(), okHttpClientProvider.get());
  }

  public static CoreAudioModule_ProvideDefaultDataSourceFactoryFactory create(CoreAudioModule module, Provider<Application> applicationProvider, Provider<OkHttpClient> okHttpClientProvider) {
    return new CoreAudioModule_ProvideDefaultDataSourceFactoryFactory(module, applicationProvider, okHttpClientProvider);
  }

  public static DefaultDataSourceFactory provideDefaultDataSourceFactory(CoreAudioModule instance, Application application, OkHttpClient okHttpClient) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultDataSourceFactory(application, okHttpClient));
  }
}
