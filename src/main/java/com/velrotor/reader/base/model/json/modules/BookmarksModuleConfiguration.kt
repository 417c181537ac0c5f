/*
 * Holds a required title, and Moshi generates its JSON adapter at build time.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookmarksModuleConfiguration (
    @Json(name = "title") val title: String
) : ModuleItemConfiguration()
