/*
 * Runs one shell ping to a public host, returns true only when it exits with status 0, and
 * destroys the process even if waiting throws.
 */
package com.velrotor.reader.base.utils

import java.io.IOException

class ConnectionLiveDataApi19 {
    companion object {
        @Throws(IOException::class, InterruptedException::class)
        fun isInternetAvailable(): Boolean {
            val command = "ping -c 1 google.com"
            val process = Runtime.getRuntime().exec(command)
            try {
                return process.waitFor() == 0
            } finally {
                process.destroy()
            }
        }
    }
}
