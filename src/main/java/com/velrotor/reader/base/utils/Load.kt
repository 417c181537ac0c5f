package com.velrotor.reader.base.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/**
 * Loads a URL, file or other Glide model into the view; block sets the request's options.
 */
fun ImageView.load(model: Any?, block: RequestBuilder<Drawable>.() -> Unit = {}) {
    val request = Glide.with(this).load(model)
    request.block()
    request.into(this)
}
