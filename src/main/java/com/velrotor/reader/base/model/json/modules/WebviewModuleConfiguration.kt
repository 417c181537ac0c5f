/*
 * Holds web view module settings read from the listed JSON keys; the three booleans have defaults,
 * and url may be null.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WebviewModuleConfiguration(
    @Json(name = "disableCache")
    val disableCache: Boolean = false,
    @Json(name = "hardwareAccelerated")
    val hardwareAccelerated: Boolean = true,
    @Json(name = "openInternally")
    val openInternally: Boolean = true,
    @Json(name = "url")
    val url: String?
) : ModuleItemConfiguration()
