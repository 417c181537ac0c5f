package com.velrotor.reader.base.utils

import java.io.Closeable
import java.io.IOException
import okhttp3.Response

object Utils {

    /** Closes the response's body, if any; a response without one must not be closed. */
    @JvmStatic
    fun closeResponse(response: Response?) {
        response?.body()?.close()
    }

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: IOException) {
        }
    }
}

fun Closeable.closeQuietly() = Utils.closeQuietly(this)

fun Response.closeResponse() = Utils.closeResponse(this)

/** Logs the throwable as an error under the class's name. */
fun Throwable.log(cls: Class<*>) = Logging.error(cls.simpleName, message ?: toString(), this)
