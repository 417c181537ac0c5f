/*
 * Converts a single teaser image entry, holding a url and its width and height, to and from a JSON
 * object with Moshi. fromJson collects the three values in any key order, skips unknown keys, and
 * fails if any of them is absent or null. toJson writes the same three keys back in fixed order.
 * This adapter handles the elements of a teaser archive's image_alternatives list.
 */
package com.velrotor.reader.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ArchiveTeaserJson_TeaserArchive_TeaserArchiveImageJsonAdapter(moshi: Moshi) :
        JsonAdapter<ArchiveTeaserJson.TeaserArchive.TeaserArchiveImage>() {
    /**
     * Indexes 0 to 2 returned by selectName match the when branches in fromJson, so this order
     * must stay aligned with them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "width", "height")

    /**
     * One String delegate serves url, width and height, since all three properties are typed as
     * String here, including the dimensions.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "url")

    override fun toString(): String = buildString(72) {
            append("GeneratedJsonAdapter(").append("ArchiveTeaserJson.TeaserArchive.TeaserArchiveImage")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ArchiveTeaserJson.TeaserArchive.TeaserArchiveImage {
        // Locals stay null until their key is read; a duplicated key keeps the last value seen.
        var url: String? = null
        var width: String? = null
        var height: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and its value keeps the reader positioned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present but null value is reported through unexpectedNull, separately from the
                // missing-key check after the loop.
                0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
                        "url", reader)
                1 -> width = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width",
                        "width", reader)
                2 -> height = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height",
                        "height", reader)
            }
        }
        reader.endObject()
        // For example {"url": "x", "width": "10"} ends the loop with height still null and throws
        // missingProperty for height.
        return ArchiveTeaserJson.TeaserArchive.TeaserArchiveImage(
                url = url ?: throw Util.missingProperty("url", "url", reader),
                width = width ?: throw Util.missingProperty("width", "width", reader),
                height = height ?: throw Util.missingProperty("height", "height", reader)
        )
    }

    /**
     * A null image is rejected with a NullPointerException instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ArchiveTeaserJson.TeaserArchive.TeaserArchiveImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("width")
        stringAdapter.toJson(writer, value_.width)
        writer.name("height")
        stringAdapter.toJson(writer, value_.height)
        writer.endObject()
    }
}
