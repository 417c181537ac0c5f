/*
 * Tracks whether the network can be reached and keeps the answer in shared companion state.
 * Callers report outcomes through failed() and success(). isAvailable() reads the cached flag and,
 * when it is false, calls verifyNetwork(), which runs reachable() on an IO coroutine and stores
 * the result and its time.
 */
package com.velrotor.reader.base.utils

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

class NetworkMonitor {
    companion object {

        private const val reachableUrl = "http://reachability.example/reachable.txt"
        private const val reachableSuccess = "yes"
        private const val verifyInBetweenTimeout = 5000 // Don't verify more often then this in ms
        private const val expireTimeout = 30000 // Expire the verified network state after this many ms

        private var available = false
        private var lastVerified = 0L
        private var reachableJob: Job? = null

        fun isAvailable(): Boolean {
            if (NetworksUtility.noNetworkAvailable()) {
                failed()
            }
            if (!available) {
                verifyNetwork()
                // A stale or never-made check reports true while the just-launched check runs, for
                // example on first use when lastVerified is 0. Within 30000 ms of the last check,
                // the cached false stands.
                if (System.currentTimeMillis() - lastVerified > expireTimeout) {
                    return true
                }
            }
            return available
        }

        fun verifyNetwork() {
            // The throttle counts from the last stored result: a check that finishes at time t
            // blocks new launches until t+5000 ms, and success() resets the same window.
            if (System.currentTimeMillis() - lastVerified > verifyInBetweenTimeout) {
                // Skips the launch while the previous job is still active.
                if (reachableJob?.isActive != true) {
                    reachableJob = CoroutineScope(Dispatchers.IO).launch {
                        available = reachable()
                        lastVerified = System.currentTimeMillis()
                        reachableJob = null
                    }
                }
            }
        }

        fun failed() {
            available = false
            verifyNetwork()
        }

        fun success() {
            available = true
            lastVerified = System.currentTimeMillis()
        }

        /**
         * Sends a GET through a fresh uncached client with 5 s timeouts. It returns true only for
         * a successful status whose body equals reachableSuccess exactly, and any thrown error
         * yields false.
         */
        suspend fun reachable(): Boolean {
            val request = Request.Builder()
                    .url(reachableUrl).build()

            val httpClient = OkHttpClient.Builder()
                    .cache(null)
                    .connectTimeout(5L, TimeUnit.SECONDS)
                    .writeTimeout(5L, TimeUnit.SECONDS)
                    .readTimeout(5L, TimeUnit.SECONDS)
                    .callTimeout(5L, TimeUnit.SECONDS)
                    .build()
            return try {
                val response = httpClient.newCall(request).execute()
                response.use {
                    it.isSuccessful && it.body()?.string() == reachableSuccess
                }
            } catch (t: Throwable) {
                false
            }
        }
    }
}
