/*
 * Holds four nullable values, each bound to the JSON key of the same name, for a Moshi adapter
 * generated from the JsonClass annotation; any of them may be null.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DFPModuleConfiguration(
  @Json(name = "adUnitId"       ) val adUnitId       : String? ,
  @Json(name = "templateId"     ) val templateId     : String? ,
  @Json(name = "adHeight"       ) val adHeight       : Int?,
  @Json(name = "adWidth"        ) val adWidth        : Int?,
): ModuleItemConfiguration() {
}
