/*
 * Holds one optional list read from the JSON key extra_titles; when that key is absent it stays
 * null.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchModuleConfiguration(

  @Json(name = "extra_titles") val extraTitlesToSearch: List<String>? = null
) : ModuleItemConfiguration()
