package com.velrotor.reader.base.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The front page of one section of an offered issue: the page it is on and its image in several
 * sizes.
 */
@JsonClass(generateAdapter = true)
data class ProvisionalSectionFrontPage(
    @Json(name = "page_number") val pageNumber: Int,
    @Json(name = "image_alternatives") val imageAlternatives: List<ImageInfo>
) : Serializable {

    /**
     * The image with the most pixels, or null when there is none.
     */
    fun findImageWithHighestResolution(): ImageInfo? = imageAlternatives.maxByOrNull { it.width.toLong() * it.height }
}
