/*
 * Reads the page number and image sizes of a section front page from a JSON object, and writes
 * them back under page_number and image_alternatives. A list adapter from the Moshi instance reads
 * the list, taking each element through ImageInfo's own adapter, so one bad image entry makes
 * reading the whole page throw.
 */
package com.velrotor.reader.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * page_number is required; a missing image_alternatives gives an empty list.
 */
class ProvisionalSectionFrontPageJsonAdapter(moshi: Moshi) : JsonAdapter<ProvisionalSectionFrontPage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("page_number", "image_alternatives")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "pageNumber")

    private val listOfImageInfoAdapter: JsonAdapter<List<ImageInfo>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ImageInfo::class.java), emptySet(),
            "imageAlternatives")

    override fun toString(): String = "GeneratedJsonAdapter(ProvisionalSectionFrontPage)"

    override fun fromJson(reader: JsonReader): ProvisionalSectionFrontPage {
        var pageNumber: Int? = null
        var imageAlternatives: List<ImageInfo>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pageNumber = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pageNumber", "page_number", reader)
                // Unlike page_number, this value has no null check. A list read as null stays null
                // here and becomes an empty list below, and findImageWithHighestResolution then
                // returns null.
                1 -> imageAlternatives = listOfImageInfoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProvisionalSectionFrontPage(
            pageNumber = pageNumber ?: throw Util.missingProperty("pageNumber", "page_number", reader),
            imageAlternatives = imageAlternatives ?: emptyList()
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProvisionalSectionFrontPage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page_number")
        intAdapter.toJson(writer, value_.pageNumber)
        writer.name("image_alternatives")
        // The list is never null after reading, so image_alternatives is always written as an
        // array, even when the input lacked it.
        listOfImageInfoAdapter.toJson(writer, value_.imageAlternatives)
        writer.endObject()
    }
}
