/*
 * Publishes a Boolean LiveData that is true while at least one network reports the internet
 * capability and also passes a reachability check. While the LiveData has active observers, it
 * keeps a ConnectivityManager callback registered. onAvailable runs the check on an IO coroutine
 * and adds the network to a shared set on the main thread, while onLost removes it, and both post
 * whether the set is non-empty. Going inactive unregisters the callback and empties the set.
 */
package com.velrotor.reader.base.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections

class ConnectionLiveData(context: Context) : LiveData<Boolean>() {

    /**
     * A new callback is created in each onActive, and LiveData calls onInactive only after
     * onActive, so the callback is set before it is unregistered.
     */
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    internal val cm: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * This set is synchronized because it is touched from the callback thread and from the main
     * thread. It holds networks that passed the check and still reported internet.
     */
    internal val validNetworks: MutableSet<Network> = Collections.synchronizedSet(HashSet())
    val TAG = "C-Manager"

    internal fun checkValidNetworks() {
        // postValue can be called off the main thread, as onLost does; two networks give true and
        // an empty set gives false.
        postValue(validNetworks.size > 0)
    }

    override fun onActive() {
        networkCallback = createNetworkCallback()
        val networkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        cm.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun onInactive() {
        cm.unregisterNetworkCallback(networkCallback)
        // Emptied so a later onActive starts fresh; no value is posted here, so observers keep the
        // last value until a callback fires.
        validNetworks.clear()
    }

    private fun createNetworkCallback() = object : ConnectivityManager.NetworkCallback() {

        override fun onAvailable(network: Network) {
            Log.d(TAG, "onAvailable: $network")
            val networkCapabilities = cm.getNetworkCapabilities(network)
            val hasNetworkCapabilities = networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            Log.d(TAG, "onAvailable: $network, $hasNetworkCapabilities")

            if(hasNetworkCapabilities == true) {
                CoroutineScope(Dispatchers.IO).launch {
                    // Sockets made from network.socketFactory are bound to this network, so the
                    // check is not carried over the default network.
                    val hasInternet = DoesNetworkHaveInternet.execute(network.socketFactory)
                    if(hasInternet) {
                        withContext(Dispatchers.Main) {
                            Log.d(TAG, "onAvailable: adding network. $network")
                            synchronized(validNetworks) {
                                // Capabilities are read again because the network may have changed
                                // during the check; a null result for a lost network skips the
                                // add.
                                if (cm.getNetworkCapabilities(network)
                                        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
                                    validNetworks.add(network)
                                }
                            }
                            // Posted even when the add was skipped, so observers get the current
                            // state.
                            checkValidNetworks()
                        }
                    }
                }
            }
        }

        override fun onLost(network: Network) {
            Log.d(TAG, "onLost: $network")
            // Removing a network that was never added does nothing, yet a value is still posted.
            validNetworks.remove(network)
            checkValidNetworks()
        }
    }
}
