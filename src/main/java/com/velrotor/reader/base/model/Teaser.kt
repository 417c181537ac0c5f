package com.velrotor.reader.base.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * An article teaser of an issue. published is yyyyMMdd. The card image is the landscape image,
 * else the first square image, else the portrait image.
 */
@JsonClass(generateAdapter = true)
data class Teaser(
    @Json(name = "customer") val customer: String,
    @Json(name = "catalog") val catalog: Int,
    @Json(name = "ref_id") val refID: String,
    @Json(name = "title") val title: String,
    @Json(name = "blurb") val blurb: String?,
    @Json(name = "category") val category: String,
    @Json(name = "page") val page: Int,
    @Json(name = "published") val published: String,
    @Json(name = "landscape_image") val landscapeImage: ImageInfo?,
    @Json(name = "square_images") val squareImages: List<ImageInfo>?,
    @Json(name = "portrait_image") val portraitImage: ImageInfo?
) : Serializable {

    /**
     * published as yyyy-MM-dd.
     */
    val publishedDate: String = "${published.take(4)}-${published.drop(4).take(2)}-${published.drop(6)}"

    private val image: ImageInfo? = landscapeImage ?: squareImages?.firstOrNull() ?: portraitImage
    val imageURL: String? = image?.url
    val imageWidth: Int = image?.width ?: 0
    val imageHeight: Int = image?.height ?: 0

    /**
     * Set by whoever knows which articles the reader has opened.
     */
    var isRead: Boolean = false

    fun hasImage(): Boolean = !imageURL.isNullOrEmpty()
}
