package com.velrotor.reader.base.network

import com.velrotor.reader.base.ContextHolder
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * The app's one OkHttp client, with a response cache in the app's cache folder, so requests that
 * ask for a cache-control max-age are answered from it.
 */
object OkHttpFactory {

    private const val CACHE_SIZE = 10L * 1024 * 1024

    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .cache(Cache(File(ContextHolder.instance.context.cacheDir, "http"), CACHE_SIZE))
            .build()
    }
}
