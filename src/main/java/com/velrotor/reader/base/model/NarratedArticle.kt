package com.velrotor.reader.base.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.velrotor.reader.base.model.room.AudioItem
import java.io.Serializable

/**
 * A read-aloud article: its title, the length of the recording in seconds and where the recording
 * is.
 */
@JsonClass(generateAdapter = true)
data class NarratedArticle(
    @Json(name = "title") val title: String,
    @Json(name = "duration") val duration: Long,
    @Json(name = "audio_url") val audioUrl: String
) : AudioItem, Serializable
