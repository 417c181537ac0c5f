package com.velrotor.reader.base.utils

import com.velrotor.reader.base.ContextHolder
import com.velrotor.reader.base.R
import java.io.IOException
import java.net.InetSocketAddress
import javax.net.SocketFactory

/**
 * Probes a network by opening a TCP connection through the network's socket factory to the host
 * the settings name (R.string.internet_probe_host, R.integer.internet_probe_port: the app's content
 * server). Blocks up to the timeout, so call it off the main thread.
 */
object DoesNetworkHaveInternet {

    private const val TIMEOUT_MS = 1500

    fun execute(socketFactory: SocketFactory): Boolean = try {
        val resources = ContextHolder.instance.vlResources
        val address = InetSocketAddress(resources.getString(R.string.internet_probe_host), resources.getInteger(R.integer.internet_probe_port))
        socketFactory.createSocket().use { it.connect(address, TIMEOUT_MS) }
        true
    } catch (e: IOException) {
        false
    }
}
