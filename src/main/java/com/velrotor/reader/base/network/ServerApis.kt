package com.velrotor.reader.base.network

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The Retrofit setup the server APIs (ContentApi, CacheApi, AuthenticateApi) share: the app's
 * client, JSON through Moshi, and RxJava 2 besides suspend calls.
 */
fun retrofitBuilder(client: OkHttpClient, moshi: Moshi): Retrofit.Builder = Retrofit.Builder()
    .client(client)
    .addConverterFactory(MoshiConverterFactory.create(moshi))
    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

/**
 * The API T at baseUrl, a URL template from the resources (e.g. R.string.url_content_api) that
 * enrichUrl fills; it must end with "/".
 */
inline fun <reified T> Retrofit.Builder.createApi(baseUrl: String): T =
    baseUrl(baseUrl.enrichUrl()).build().create(T::class.java)
