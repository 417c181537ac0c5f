/*
 * Model for an audio entry's optional directory and file name, read from the directory and
 * file_name keys.
 */
package com.velrotor.reader.base.model.json.configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AudioConfiguration(

    @Json(name = "directory") val directory: String?,

    @Json(name = "file_name") val filename: String?

) : ExtraConfigurationItem()
