package com.velrotor.reader.base.utils

import android.app.Application
import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton class to pass a LiveData listening to network changes observed
 */
@Singleton
class ConnectivityManager @Inject constructor(
    application: Application
) {
    // Network connection live data based on the device API level
    private val connectionLiveData: LiveData<Boolean> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ConnectionLiveData(application)
        } else {
            // Read once at construction. On these API levels the value never updates afterwards.
            MutableLiveData(getNetworkConnectivity.isConnected)
        }

    // Bool if the network is available or not. Observe this to get status updates.
    val isNetworkAvailable = MutableLiveData(false)

    // Start listening for network status changes.
    fun registerConnectionObserver(lifecycleOwner: LifecycleOwner) {
        // isNetworkAvailable stays false until this source emits for the first time.
        connectionLiveData.observe(lifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(it: Boolean?) {
                // The shown source posts only non-null Booleans. A null here would throw.
                isNetworkAvailable.value = it!!
            }
        })
    }

    // Stop listening for network status changes.
    fun unregisterConnectionObserver(lifecycleOwner: LifecycleOwner) {
        // Removes every observer registered for this owner.
        connectionLiveData.removeObservers(lifecycleOwner)
    }
}
