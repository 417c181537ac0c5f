/*
 * Passes the Retrofit builder and app resources to the module's content-API provider, which
 * creates the service on the content URL.
 */
package com.velrotor.reader.base.di;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.network.api.ContentApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/** Calls {@link CoreNetworkModule#provideContentApi}; the component uses the static form. */
public final class CoreNetworkModule_ProvideContentApiFactory {
  public static ContentApi provideContentApi(CoreNetworkModule instance, Retrofit.Builder builder, AppResources appResources) {
    // A null from the provider becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideContentApi(builder, appResources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
