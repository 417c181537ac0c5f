package com.velrotor.reader.base.model.json.configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A RegionItemConfiguration element
 * {
"id": 1295,
"image_url": "<image url>",
"titles": ["AU&Oslash; København - oversvømmelser"],
"title": "København",
"webViewUrl": "http://tabbar",
"backgroundColor": "#454545",
// Optional
"audio": {"expires": "10080", "path": "/download/audio/tenxir"}
}
 *
 */
@JsonClass(generateAdapter = true)
data class RegionItemConfiguration(
    @Json(name = "id") val id: Int?,
    @Json(name = "image_url") val imageURL: String?,
    @Json(name = "title") val regionTitle: String?,
    @Json(name = "titles") val listOfTitles: List<String>?,
    @Json(name = "webViewUrl") val webViewUrl: String?,
    @Json(name = "audio") val audio: AudioConfiguration?,
    @Json(name = "newestIssueMode") val newestIssueMode: String?,
    @Json(name = "backgroundColor") val backgroundColor: String?
) : ExtraConfigurationItem()
