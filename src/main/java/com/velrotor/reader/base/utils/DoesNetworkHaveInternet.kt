package com.velrotor.reader.base.utils

import java.io.IOException
import java.net.InetSocketAddress
import javax.net.SocketFactory

/**
 * Probes a network by opening a TCP connection to a public DNS server through the network's socket
 * factory. Blocks up to the timeout, so call it off the main thread.
 */
object DoesNetworkHaveInternet {

    private const val HOST = "8.8.8.8"
    private const val PORT = 53
    private const val TIMEOUT_MS = 1500

    fun execute(socketFactory: SocketFactory): Boolean = try {
        socketFactory.createSocket().use { it.connect(InetSocketAddress(HOST, PORT), TIMEOUT_MS) }
        true
    } catch (e: IOException) {
        false
    }
}
