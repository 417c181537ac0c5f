/*
 * Declares an immutable settings object that Moshi reads from and writes to JSON through a
 * generated adapter, with each property bound to the key given in its @Json name.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing key takes the property's default: for example, limit becomes 14, matchTags becomes
 * "all" and tagsCombinationMode becomes "intersection". Nullable properties without a default
 * become null when their key is absent.
 */
@JsonClass(generateAdapter = true)
class NewestIssueModuleConfiguration(
    @Json(name = "backgroundImageSource")
    val backgroundImageSource: String?,
    @Json(name = "backgroundImageSourcePhone")
    val backgroundImageSourcePhone: String?,
    @Json(name = "backgroundImageSourceTabletLandscape")
    val backgroundImageSourceTabletLandscape: String?,
    @Json(name = "backgroundImageSourceTabletPortrait")
    val backgroundImageSourceTabletPortrait: String?,
    @Json(name = "dates")
    val dates: String = "",
    @Json(name = "enableBackgroundImage")
    val enableBackgroundImage: Boolean = false,
    @Json(name = "enableNewBanner")
    val enableNewBanner: Boolean?,
    @Json(name = "limit")
    val limit: Int = 14,
    @Json(name = "matchTags")
    val matchTags: String = "all",
    @Json(name = "mode")
    val mode: String?,
    @Json(name = "moduleSubTitle")
    val moduleSubTitle: String?,
    @Json(name = "moduleSubTitleColor")
    val moduleSubTitleColor: String?,
    @Json(name = "moduleSubTitleSize")
    val moduleSubTitleSize: Int?,
    @Json(name = "showFirstSection")
    val showFirstSection: Boolean = false,
    @Json(name = "tags")
    val tags: String = "",
    @Json(name = "tagsCombinationMode")
    val tagsCombinationMode: String = "intersection",
    @Json(name = "titles")
    val titles: List<String>?
) : ModuleItemConfiguration()
