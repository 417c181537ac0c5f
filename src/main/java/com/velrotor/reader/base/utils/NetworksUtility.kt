package com.velrotor.reader.base.utils

import android.content.Context
import android.net.NetworkInfo
import android.os.PowerManager
import com.velrotor.reader.base.ContextHolder
import android.net.ConnectivityManager as SystemConnectivityManager

/**
 * The device's active network, from the system ConnectivityManager.
 */
object NetworksUtility {

    private const val WIFI_POLL_MS = 500L
    private const val WIFI_FULL_WAKE_LOCK_WAIT_MS = 30_000L

    private val activeNetwork: NetworkInfo?
        get() = (ContextHolder.instance.context.getSystemService(Context.CONNECTIVITY_SERVICE) as SystemConnectivityManager)
            .activeNetworkInfo

    @JvmStatic
    fun isNetworkAvailable(): Boolean = activeNetwork?.isConnected == true

    @JvmStatic
    fun noNetworkAvailable(): Boolean = !isNetworkAvailable()

    /** The active network's ConnectivityManager.TYPE_*, or TYPE_NONE (-1) without one. */
    @JvmStatic
    fun getConnectionType(): Int = activeNetwork?.type ?: -1

    /** Ethernet counts as Wi-Fi: neither is a metered mobile connection. */
    @JvmStatic
    fun getConnectionTypeAvailableTerminal(): TypeInternetConnection = when (getConnectionType()) {
        SystemConnectivityManager.TYPE_MOBILE -> TypeInternetConnection.TYPE_MOBILE_DATA
        SystemConnectivityManager.TYPE_WIFI, SystemConnectivityManager.TYPE_ETHERNET -> TypeInternetConnection.TYPE_WIFI
        else -> TypeInternetConnection.TYPE_INTERNET_UNKNOWN
    }

    @JvmStatic
    fun isWifiConnected(): Boolean = activeNetwork?.let { it.isConnected && it.type == SystemConnectivityManager.TYPE_WIFI } == true

    /** Blocks up to ms milliseconds until Wi-Fi is connected; true if it is. */
    @JvmStatic
    fun waitForWifi(ms: Int): Boolean {
        val end = System.currentTimeMillis() + ms
        while (!isWifiConnected() && System.currentTimeMillis() < end) {
            Thread.sleep(WIFI_POLL_MS)
        }
        return isWifiConnected()
    }

    /** Wakes the device fully (some devices keep Wi-Fi off while asleep) and waits up to 30 s for Wi-Fi. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun waitForWifiWithFullWakeLock(context: Context) {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock = powerManager.newWakeLock(
            PowerManager.FULL_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP, "reader:wait_for_wifi"
        )
        wakeLock.acquire(WIFI_FULL_WAKE_LOCK_WAIT_MS)
        try {
            waitForWifi(WIFI_FULL_WAKE_LOCK_WAIT_MS.toInt())
        } finally {
            if (wakeLock.isHeld) wakeLock.release()
        }
    }
}

/** The connectivity ConnectivityManager reads on API levels without network callbacks. */
object getNetworkConnectivity {
    val isConnected: Boolean
        get() = NetworksUtility.isNetworkAvailable()
}
