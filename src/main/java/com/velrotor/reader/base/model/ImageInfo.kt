package com.velrotor.reader.base.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * One size of a front page or teaser image; width and height are in pixels.
 */
@JsonClass(generateAdapter = true)
data class ImageInfo(
    @Json(name = "url") val url: String,
    @Json(name = "width") val width: Int,
    @Json(name = "height") val height: Int
) : Serializable
