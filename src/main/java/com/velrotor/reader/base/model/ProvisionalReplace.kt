package com.velrotor.reader.base.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A stored issue that a newly offered issue replaces.
 */
@JsonClass(generateAdapter = true)
data class ProvisionalReplace(
    @Json(name = "customer") val customer: String,
    @Json(name = "catalog") val catalog: Int
) : Serializable
