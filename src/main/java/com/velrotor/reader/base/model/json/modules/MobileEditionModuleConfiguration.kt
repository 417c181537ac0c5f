/*
 * Holds a module's optional list of titles, mapped to the JSON key "titles", and extends
 * ModuleItemConfiguration.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobileEditionModuleConfiguration(
    @Json(name = "titles") val titles: List<String>?
) : ModuleItemConfiguration()
