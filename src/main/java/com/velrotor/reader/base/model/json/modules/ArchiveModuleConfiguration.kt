/*
 * Holds the archive flag and maximumDays limit for an archive module; either is null when its key
 * is missing.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ArchiveModuleConfiguration(
        @Json(name = "archive") val archive: Boolean?,
        @Json(name = "maximumDays") val maximumDays : Int?
) : ModuleItemConfiguration()
