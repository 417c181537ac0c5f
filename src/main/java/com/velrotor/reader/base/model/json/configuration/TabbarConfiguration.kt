package com.velrotor.reader.base.model.json.configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A TabbarConfiguration element
 * { "tabbar": [<tabbarItem>] }
 */
@JsonClass(generateAdapter = true)
data class TabbarConfiguration(
    @Json(name = "tabbar") val tabbarItems: List<TabbarItemConfiguration>
) : ExtraConfigurationItem()
