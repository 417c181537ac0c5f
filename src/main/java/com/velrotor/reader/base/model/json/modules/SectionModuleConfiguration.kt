/*
 * Declares a module configuration whose two flags default to true when absent from JSON; JsonClass
 * asks Moshi for a dedicated adapter class.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SectionModuleConfiguration(
    @Json(name = "disableAutoHide")
    val disableAutoHide: Boolean = true,
    @Json(name = "showFirstSection")
    val showFirstSection: Boolean = true,
    @Json(name = "titles")
    val titles: List<String>?
) : ModuleItemConfiguration()
