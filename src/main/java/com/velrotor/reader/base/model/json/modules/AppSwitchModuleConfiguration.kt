/*
 * Models the JSON settings for a module whose button switches to another application: the target
 * application id plus a drawable name and an image URL for each of three layouts (phone, tablet
 * landscape, tablet portrait).
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every constructor property is nullable, so a missing key yields null. The inherited properties
 * such as fillContainer or moduleTitle are not constructor parameters; the adapter assigns them
 * after construction.
 */
@JsonClass(generateAdapter = true)
class AppSwitchModuleConfiguration(
    @Json(name = "applicationId") val applicationId: String?,
    @Json(name = "drawableForButtonImage_phone") val drawableForButtonImage_phone: String?,
    @Json(name = "drawableForButtonImage_tablet_landscape") val drawableForButtonImage_tablet_landscape: String?,
    @Json(name = "drawableForButtonImage_tablet_portrait") val drawableForButtonImage_tablet_portrait: String?,
    @Json(name = "urlForButtonImage_phone") val urlForButtonImage_phone: String?,
    @Json(name = "urlForButtonImage_tablet_landscape") val urlForButtonImage_tablet_landscape: String?,
    @Json(name = "urlForButtonImage_tablet_portrait") val urlForButtonImage_tablet_portrait: String?
) : ModuleItemConfiguration()
