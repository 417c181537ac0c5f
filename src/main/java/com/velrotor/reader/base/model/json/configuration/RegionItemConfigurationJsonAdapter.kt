/*
 * Maps RegionItemConfiguration to and from a JSON object through Moshi, covering the eight
 * constructor properties plus an extra map set after construction. Each value type gets one nested
 * adapter from the Moshi instance, and the five string keys share a single string adapter.
 * fromJson reads keys in any order into nullable locals, so each constructor property is null when
 * its key is missing. toJson writes all nine keys in options order.
 */
package com.velrotor.reader.base.model.json.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RegionItemConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegionItemConfiguration>() {
    /**
     * The when in fromJson switches on positions in this list, from id at 0 to extra at 8. Several
     * JSON names differ from the property names: image_url feeds imageURL and title feeds
     * regionTitle.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "image_url", "title",
            "titles", "webViewUrl", "audio", "newestIssueMode", "backgroundColor",
            "extra")

    /**
     * The boxed Integer class is requested so that the adapter's type can hold null for id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "imageURL")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "listOfTitles")

    private val nullableAudioConfigurationAdapter: JsonAdapter<AudioConfiguration?> =
            moshi.adapter(AudioConfiguration::class.java, emptySet(), "audio")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    Any::class.java), emptySet(), "extra")

    override fun toString(): String = "GeneratedJsonAdapter(${"RegionItemConfiguration"})"

    override fun fromJson(reader: JsonReader): RegionItemConfiguration {
        var id: Int? = null
        var imageURL: String? = null
        var regionTitle: String? = null
        var listOfTitles: List<String>? = null
        var webViewUrl: String? = null
        var audio: AudioConfiguration? = null
        var newestIssueMode: String? = null
        var backgroundColor: String? = null
        var extra: Map<String, Any>? = null
        // Set only once the extra key is read. An object without that key keeps the extra value
        // the built instance starts with.
        var extra_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Unmatched keys come back as -1 and are skipped together with their whole value,
            // nested objects included. A repeated key overwrites the earlier local.
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> imageURL = nullableStringAdapter.fromJson(reader)
                2 -> regionTitle = nullableStringAdapter.fromJson(reader)
                3 -> listOfTitles = nullableListOfStringAdapter.fromJson(reader)
                4 -> webViewUrl = nullableStringAdapter.fromJson(reader)
                5 -> audio = nullableAudioConfigurationAdapter.fromJson(reader)
                6 -> newestIssueMode = nullableStringAdapter.fromJson(reader)
                7 -> backgroundColor = nullableStringAdapter.fromJson(reader)
                8 -> {
                    extra = nullableMapOfStringAnyAdapter.fromJson(reader)
                    extra_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RegionItemConfiguration(
                id = id,
                imageURL = imageURL,
                regionTitle = regionTitle,
                listOfTitles = listOfTitles,
                webViewUrl = webViewUrl,
                audio = audio,
                newestIssueMode = newestIssueMode,
                backgroundColor = backgroundColor) .apply {
            // extra is not a constructor parameter, so it is assigned on the built instance. An
            // explicit JSON null still overwrites it, because extra_set is true in that case.
            this.extra = if (extra_set) extra else this.extra
        }
    }

    override fun toJson(writer: JsonWriter, value_: RegionItemConfiguration?) {
        // A null value is refused here. Callers who need to write null wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value_.imageURL)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.regionTitle)
        writer.name("titles")
        nullableListOfStringAdapter.toJson(writer, value_.listOfTitles)
        writer.name("webViewUrl")
        nullableStringAdapter.toJson(writer, value_.webViewUrl)
        writer.name("audio")
        nullableAudioConfigurationAdapter.toJson(writer, value_.audio)
        writer.name("newestIssueMode")
        nullableStringAdapter.toJson(writer, value_.newestIssueMode)
        writer.name("backgroundColor")
        nullableStringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("extra")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }
}
