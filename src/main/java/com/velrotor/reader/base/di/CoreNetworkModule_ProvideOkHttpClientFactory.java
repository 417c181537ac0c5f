package com.velrotor.reader.base.di;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

/** Calls {@link CoreNetworkModule#provideOkHttpClient}; the component uses the static form. */
public final class CoreNetworkModule_ProvideOkHttpClientFactory {
  public static OkHttpClient provideOkHttpClient(CoreNetworkModule instance) {
    return Preconditions.checkNotNull(instance.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
