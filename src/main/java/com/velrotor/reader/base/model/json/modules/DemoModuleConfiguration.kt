/*
 * Holds demo module settings; when the keys are missing, demoTitle defaults to null and showBanner
 * defaults to true.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class DemoModuleConfiguration(
        @Json(name = "demoTitle") val demoTitle: String? = null,
        @Json(name = "showBanner") val showBanner: Boolean = true
) : ModuleItemConfiguration()
