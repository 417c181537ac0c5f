/*
 * Model for an info button's optional icon and shortcutToTabbarType, with JSON keys matching the
 * property names.
 */
package com.velrotor.reader.base.model.json.configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoButtonConfiguration (

    @Json(name = "shortcutToTabbarType") val shortcutToTabbarType: String?,

    @Json(name = "icon") val icon: String?

) : ExtraConfigurationItem()
