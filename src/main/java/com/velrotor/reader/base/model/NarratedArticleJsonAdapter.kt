/*
 * Reads a NarratedArticle from a JSON object with title, duration and audio_url, and writes it
 * back under the same keys. One string adapter serves both title and audio_url, and a long adapter
 * reads the duration. fromJson keeps the values in nullable locals while it walks the keys in
 * whatever order they arrive, and checks them only at the end, so an article is built only from a
 * fully read object.
 */
package com.velrotor.reader.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * All three keys are required; duration is in whole seconds.
 */
class NarratedArticleJsonAdapter(moshi: Moshi) : JsonAdapter<NarratedArticle>() {
    /**
     * Indexes 0 to 2 stand for title, duration and audio_url. audio_url becomes the audioUrl
     * property, and the error messages name both the property and the JSON key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "duration", "audio_url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "duration")

    override fun toString(): String = "GeneratedJsonAdapter(NarratedArticle)"

    override fun fromJson(reader: JsonReader): NarratedArticle {
        var title: String? = null
        var duration: Long? = null
        var audioUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> duration = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("duration", "duration", reader)
                2 -> audioUrl = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("audioUrl", "audio_url", reader)
                -1 -> {
                    // An unknown key has its name and its value skipped, so the reader lines up on
                    // the next key; for example, an extra nested object under an unlisted key is
                    // passed over whole.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NarratedArticle(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            audioUrl = audioUrl ?: throw Util.missingProperty("audioUrl", "audio_url", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: NarratedArticle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)
        writer.name("audio_url")
        stringAdapter.toJson(writer, value_.audioUrl)
        writer.endObject()
    }
}
