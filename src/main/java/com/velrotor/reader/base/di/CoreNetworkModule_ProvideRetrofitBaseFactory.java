/*
 * Passes the client, resources, Moshi builder and preferences to the module's Retrofit provider in
 * its declared order, and returns the Retrofit.Builder it makes.
 */
package com.velrotor.reader.base.di;

import com.squareup.moshi.Moshi;
import com.velrotor.reader.base.AppResources;
import com.velrotor.reader.base.preferences.AppPrefs;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** Calls {@link CoreNetworkModule#provideRetrofitBase}; the component uses the static form. */
public final class CoreNetworkModule_ProvideRetrofitBaseFactory {
  public static Retrofit.Builder provideRetrofitBase(CoreNetworkModule instance, OkHttpClient client, AppResources appResources, Moshi.Builder moshiBuilder, AppPrefs appPrefs) {
    // checkNotNull throws a NullPointerException with this message if that provider returns null.
    return Preconditions.checkNotNull(instance.provideRetrofitBase(client, appResources, moshiBuilder, appPrefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
