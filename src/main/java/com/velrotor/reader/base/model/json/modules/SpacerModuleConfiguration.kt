/*
 * Spacer module settings, read by a generated Moshi adapter; size defaults to 40.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpacerModuleConfiguration(
        @Json(name = "size")
        val size: Int = 40
) : ModuleItemConfiguration()
