/*
 * Carries five optional settings parsed from JSON. The key rss_url binds to rssUrl, and the other
 * keys keep their own names.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Requests a Moshi-generated adapter for this class.
 */
@JsonClass(generateAdapter = true)
class LiveFeedModuleConfiguration(
        @Json(name = "category") val category: String?,
        @Json(name = "disableImages") val disableImages: Boolean?,
        @Json(name = "openItemsExternally") val openItemsExternally: Boolean?,
        @Json(name = "rss_url") val rssUrl: String?,
        @Json(name = "shouldValidateUser") val shouldValidateUser: Boolean?
) : ModuleItemConfiguration()
