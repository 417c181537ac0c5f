/*
 * Holds the settings read from a JSON object into this module configuration; Moshi builds its
 * adapter from the @Json names, and any absent key takes the default shown, e.g. limit becomes 14.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PublicationModuleConfiguration(

  @Json(name = "dates") val dates: String = "",

  @Json(name = "limit") val limit: Int = 14,

  @Json(name = "matchTags") val matchTags: String = "all",

  @Json(name = "mode") val mode: String = "titles",

  @Json(name = "showDate") var showDate: Boolean = false,

  @Json(name = "skipLatestPublication") var skipLatestPublication: Boolean = false,

  @Json(name = "tags") val tags: String = "",

  @Json(name = "tagsCombinationMode") val tagsCombinationNode: String = "intersection",

  @Json(name = "titles") val titles: List<String>?
) : ModuleItemConfiguration()
