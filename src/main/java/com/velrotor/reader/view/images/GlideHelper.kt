/*
 * Supplies a Glide RequestListener that only writes a log line when an image load fails, so
 * request builders can attach it without changing how Glide treats success or failure.
 */
package com.velrotor.reader.view.images

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.velrotor.reader.base.utils.Logging

object GlideHelper {

    /**
     * Logs why an image load failed. It returns false, so Glide still shows the request's error
     * drawable.
     */
    @JvmStatic
    fun <T> getExceptionLoggerListener(): RequestListener<T> = object : RequestListener<T> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>?, isFirstResource: Boolean): Boolean {
            // The model is whatever was requested, such as a URL; e is nullable, so a missing
            // exception is logged as null.
            Logging.error(GlideHelper, "Image load failed for $model: ${e?.message}")
            return false
        }

        // Returning false lets Glide deliver the resource to its target as usual.
        override fun onResourceReady(resource: T?, model: Any?, target: Target<T>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean = false
    }
}
