/*
 * Reads and writes a Teaser as a JSON object with snake_case keys through Moshi. fromJson walks
 * the object once and keeps each recognised key's value in its own local, so keys may come in any
 * order. Only after endObject does it build the Teaser, which is where absent required keys are
 * caught. toJson writes the same eleven names in a fixed order, so its output reads back through
 * fromJson. The field adapters come from the Moshi passed in, so ImageInfo values are handled by
 * whatever that Moshi has registered.
 */
package com.velrotor.reader.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * customer, catalog, ref_id, title, page and published are required. blurb and the images may be
 * absent or null; a missing category is "".
 */
class TeaserJsonAdapter(moshi: Moshi) : JsonAdapter<Teaser>() {
    /**
     * The position of each name is the index selectName returns, matched by the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("customer", "catalog", "ref_id", "title",
        "blurb", "category", "page", "published", "landscape_image", "square_images", "portrait_image")

    /**
     * Shared by the five string keys that may not be null: customer, ref_id, title, category and
     * published.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "customer")

    /**
     * Shared by catalog and page.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "catalog")

    /**
     * Used for blurb only; a null result is stored as is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "blurb")

    /**
     * One adapter serves both landscape_image and portrait_image.
     */
    private val nullableImageInfoAdapter: JsonAdapter<ImageInfo?> =
        moshi.adapter(ImageInfo::class.java, emptySet(), "landscapeImage")

    /**
     * Built from a parameterized List<ImageInfo> type because the plain List class would lose the
     * element type to erasure.
     */
    private val nullableListOfImageInfoAdapter: JsonAdapter<List<ImageInfo>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ImageInfo::class.java), emptySet(), "squareImages")

    override fun toString(): String = "GeneratedJsonAdapter(Teaser)"

    /**
     * Each local starts as null, so after the loop null means the key was absent. A key that
     * appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Teaser {
        var customer: String? = null
        var catalog: Int? = null
        var refID: String? = null
        var title: String? = null
        var blurb: String? = null
        var category: String? = null
        var page: Int? = null
        var published: String? = null
        var landscapeImage: ImageInfo? = null
        var squareImages: List<ImageInfo>? = null
        var portraitImage: ImageInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other key.
            when (reader.selectName(options)) {
                // A JSON null for a required key fails at once, naming both the Kotlin property
                // and the JSON key, for example refID and ref_id.
                0 -> customer = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("customer", "customer", reader)
                1 -> catalog = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("catalog", "catalog", reader)
                2 -> refID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refID", "ref_id", reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                4 -> blurb = nullableStringAdapter.fromJson(reader)
                // An explicit "category": null fails here, although an absent category later
                // becomes "".
                5 -> category = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("category", "category", reader)
                6 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
                7 -> published = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("published", "published", reader)
                // Images may be null or absent; both leave the local null.
                8 -> landscapeImage = nullableImageInfoAdapter.fromJson(reader)
                9 -> squareImages = nullableListOfImageInfoAdapter.fromJson(reader)
                10 -> portraitImage = nullableImageInfoAdapter.fromJson(reader)
                -1 -> {
                    // When selectName returns -1 it has not consumed the name, so the name and
                    // then its value are skipped. Unknown keys are therefore ignored rather than
                    // failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared throws missingProperty. For example, an object
        // without "page" fails with page/page even if every other key is present.
        return Teaser(
            customer = customer ?: throw Util.missingProperty("customer", "customer", reader),
            catalog = catalog ?: throw Util.missingProperty("catalog", "catalog", reader),
            refID = refID ?: throw Util.missingProperty("refID", "ref_id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            blurb = blurb,
            category = category ?: "",
            page = page ?: throw Util.missingProperty("page", "page", reader),
            published = published ?: throw Util.missingProperty("published", "published", reader),
            landscapeImage = landscapeImage,
            squareImages = squareImages,
            portraitImage = portraitImage
        )
    }

    /**
     * The adapter itself rejects a null Teaser; callers that need null must use the nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: Teaser?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The names written match the options list, so a written teaser can be read back.
        writer.beginObject()
        writer.name("customer")
        stringAdapter.toJson(writer, value_.customer)
        writer.name("catalog")
        intAdapter.toJson(writer, value_.catalog)
        writer.name("ref_id")
        stringAdapter.toJson(writer, value_.refID)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("blurb")
        nullableStringAdapter.toJson(writer, value_.blurb)
        writer.name("category")
        stringAdapter.toJson(writer, value_.category)
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("published")
        stringAdapter.toJson(writer, value_.published)
        writer.name("landscape_image")
        nullableImageInfoAdapter.toJson(writer, value_.landscapeImage)
        writer.name("square_images")
        // An absent image list is handed to the nullable adapter as null, just as it was read.
        nullableListOfImageInfoAdapter.toJson(writer, value_.squareImages)
        writer.name("portrait_image")
        nullableImageInfoAdapter.toJson(writer, value_.portraitImage)
        writer.endObject()
    }
}
