/*
 * Builds the network services for the singleton component in a chain: the OkHttpClient comes from
 * OkHttpFactory, a Retrofit builder wraps that client with a Moshi instance, and each of the three
 * APIs is created from that builder with its own base URL read from a string resource. Dagger
 * resolves the chain from the parameter types, so an API request pulls in a builder, which pulls
 * in the client and the Moshi builder.
 */
package com.velrotor.reader.base.di

import com.squareup.moshi.Moshi
import com.velrotor.reader.base.AppResources
import com.velrotor.reader.base.R
import com.velrotor.reader.base.authenticate.AuthenticateApi
import com.velrotor.reader.base.network.OkHttpFactory
import com.velrotor.reader.base.network.api.CacheApi
import com.velrotor.reader.base.network.api.ContentApi
import com.velrotor.reader.base.network.createApi
import com.velrotor.reader.base.network.retrofitBuilder
import com.velrotor.reader.base.preferences.AppPrefs
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** The server APIs on the app's one HTTP client; their URLs come from the resources. */
@Module
@InstallIn(SingletonComponent::class)
class CoreNetworkModule {

    /**
     * Not scoped, so each injection reads OkHttpFactory.client again; callers get whatever that
     * property returns.
     */
    @Provides
    fun provideOkHttpClient(): OkHttpClient = OkHttpFactory.client

    /**
     * Calls build() on the injected Moshi.Builder each time, then passes client and Moshi to
     * retrofitBuilder; without a scope, each API gets its own Retrofit.Builder.
     */
    @Provides
    fun provideRetrofitBase(client: OkHttpClient, appResources: AppResources, moshiBuilder: Moshi.Builder, appPrefs: AppPrefs): Retrofit.Builder =
        retrofitBuilder(client, moshiBuilder.build())

    /**
     * To send content calls to another server, change R.string.url_content_api; createApi takes it
     * as the base URL.
     */
    @Provides
    fun provideContentApi(builder: Retrofit.Builder, appResources: AppResources): ContentApi =
        builder.createApi(appResources.getString(R.string.url_content_api))

    /**
     * The authentication service differs from the others only in its base URL resource.
     */
    @Provides
    fun provideAuthenticateApi(builder: Retrofit.Builder, appResources: AppResources): AuthenticateApi =
        builder.createApi(appResources.getString(R.string.url_authenticate_api))

    /**
     * Same pattern with the cache URL resource; all three APIs share one converter and client
     * setup.
     */
    @Provides
    fun provideCacheApi(builder: Retrofit.Builder, appResources: AppResources): CacheApi =
        builder.createApi(appResources.getString(R.string.url_cache_api))
}
