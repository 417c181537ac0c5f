/*
 * Passes the Retrofit builder and app resources to the module's authenticate-API provider, which
 * reads the base URL from resources and creates the service.
 */
package com.velrotor.reader.base.di;

import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.authenticate.AuthenticateApi;
import dagger.internal.Preconditions;
import retrofit2.Retrofit;

/** Calls {@link CoreNetworkModule#provideAuthenticateApi}; the component uses the static form. */
public final class CoreNetworkModule_ProvideAuthenticateApiFactory {
  public static AuthenticateApi provideAuthenticateApi(CoreNetworkModule instance, Retrofit.Builder builder, AppResources appResources) {
    // A null service causes a NullPointerException with this message instead of a null result.
    return Preconditions.checkNotNull(instance.provideAuthenticateApi(builder, appResources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
