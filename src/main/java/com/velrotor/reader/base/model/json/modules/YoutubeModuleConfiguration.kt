/*
 * Holds a YouTube module's settings: one limit read from JSON "limit", default 5.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YoutubeModuleConfiguration(
        @Json(name = "limit") val limit: Int = 5
) : ModuleItemConfiguration()
