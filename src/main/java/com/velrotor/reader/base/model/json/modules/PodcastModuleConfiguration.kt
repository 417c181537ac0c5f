/*
 * Holds settings that a Moshi-generated adapter reads from JSON. Every property is nullable, and
 * the JSON key "file_name" maps to fileName.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PodcastModuleConfiguration(
    @Json(name = "directory")
    val directory: String?,
    @Json(name = "file_name")
    val fileName: String?,
    @Json(name = "limit")
    val limit: Int?,
    @Json(name = "title")
    val title: String?
    ) : ModuleItemConfiguration()
