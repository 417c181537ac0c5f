/*
 * Passes the Retrofit builder and app resources to the module's cache-API provider, which creates
 * the service on the cache URL.
 */
package com.velrotor.reader.base.di;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.network.api.CacheApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/** Calls {@link CoreNetworkModule#provideCacheApi}; the component uses the static form. */
public final class CoreNetworkModule_ProvideCacheApiFactory {
  public static CacheApi provideCacheApi(CoreNetworkModule instance, Retrofit.Builder builder, AppResources appResources) {
    // checkNotNull throws a NullPointerException with this message if the provider returns null.
    return Preconditions.checkNotNull(instance.provideCacheApi(builder, appResources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
