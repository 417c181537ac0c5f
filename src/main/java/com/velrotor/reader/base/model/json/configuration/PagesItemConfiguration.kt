/*
 * Model for a page with a bar title read from the title key and an optional list of module
 * configurations.
 */
package com.velrotor.reader.base.model.json.configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.velrotor.reader.base.model.json.modules.ModuleItemConfiguration

@JsonClass(generateAdapter = true)
data class PagesItemConfiguration (

    @Json(name = "title") val pageBarTitle: String?,
    @Json(name = "modules") val modules: List<ModuleItemConfiguration>?

) : ExtraConfigurationItem()
