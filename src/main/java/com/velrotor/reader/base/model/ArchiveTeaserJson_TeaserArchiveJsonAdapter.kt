/*
 * Converts an archive teaser record to and from its JSON object using Moshi, mapping snake_case
 * keys such as folder_id and image_alternatives onto the record's camelCase properties. fromJson
 * reads keys in any order into nullable locals, then builds the record once the object closes.
 * Eight properties are required: a key that is absent or holds an explicit null throws. Only
 * available_from and available_to may be missing or null. Values of each type go through one
 * shared delegate adapter, and the image list is handed to whatever adapter Moshi resolves for the
 * image type.
 */
package com.velrotor.reader.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArchiveTeaserJson_TeaserArchiveJsonAdapter(moshi: Moshi) : JsonAdapter<ArchiveTeaserJson.TeaserArchive>() {
    /**
     * selectName returns a position in this list, and fromJson's when branches are keyed to those
     * positions, so reordering or inserting names here shifts every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("customer", "catalog", "folder_id",
            "spread_version", "pages", "publication_date", "available_from", "available_to", "title",
            "image_alternatives")

    /**
     * Shared by customer, publication_date and title; a JSON null read through it comes back as
     * Kotlin null, which fromJson turns into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "customer")

    /**
     * Reused for the three Int properties catalog, spread_version and pages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "catalog")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
            emptySet(), "folderId")

    /**
     * Used only for available_from and available_to, whose JSON null or absence is kept as null
     * instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "availableFrom")

    /**
     * The delegate is obtained with a parameterized List type, so Moshi resolves a list adapter
     * whose elements go through the image adapter.
     */
    private val listOfTeaserArchiveImageAdapter: JsonAdapter<List<ArchiveTeaserJson.TeaserArchive.TeaserArchiveImage>> =
            moshi.adapter<List<ArchiveTeaserJson.TeaserArchive.TeaserArchiveImage>>(Types.newParameterizedType(List::class.java,
            ArchiveTeaserJson.TeaserArchive.TeaserArchiveImage::class.java), emptySet(),
            "imageAlternatives")

    override fun toString(): String = buildString(53) {
            append("GeneratedJsonAdapter(").append("ArchiveTeaserJson.TeaserArchive")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ArchiveTeaserJson.TeaserArchive {
        // Each local starts as null, so after the loop a still-null required value shows its key
        // never appeared; a repeated key simply overwrites the earlier value.
        var customer: String? = null
        var catalog: Int? = null
        var folderId: Long? = null
        var spreadVersion: Int? = null
        var pages: Int? = null
        var publicationDate: String? = null
        var availableFrom: String? = null
        var availableTo: String? = null
        var title: String? = null
        var imageAlternatives: List<ArchiveTeaserJson.TeaserArchive.TeaserArchiveImage>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped together with their whole value, nested or
                    // not, so extra fields in the payload are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit "customer": null fails here with unexpectedNull, which differs from
                // a missing key that only fails after the loop.
                0 -> customer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customer",
                        "customer", reader)
                1 -> catalog = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("catalog",
                        "catalog", reader)
                2 -> folderId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("folderId",
                        "folder_id", reader)
                3 -> spreadVersion = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("spreadVersion",
                        "spread_version", reader)
                4 -> pages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pages",
                        "pages", reader)
                5 -> publicationDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publicationDate",
                        "publication_date", reader)
                // No null check here, so both a null value and an absent key leave availableFrom
                // null.
                6 -> availableFrom = nullableStringAdapter.fromJson(reader)
                7 -> availableTo = nullableStringAdapter.fromJson(reader)
                8 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                9 -> imageAlternatives = listOfTeaserArchiveImageAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("imageAlternatives", "image_alternatives", reader)
            }
        }
        reader.endObject()
        // Required values are checked in constructor-argument order; for example an object lacking
        // both title and pages reports pages, because it is evaluated first.
        return ArchiveTeaserJson.TeaserArchive(
                customer = customer ?: throw Util.missingProperty("customer", "customer", reader),
                catalog = catalog ?: throw Util.missingProperty("catalog", "catalog", reader),
                folderId = folderId ?: throw Util.missingProperty("folderId", "folder_id", reader),
                spreadVersion = spreadVersion ?: throw Util.missingProperty("spreadVersion",
                        "spread_version", reader),
                pages = pages ?: throw Util.missingProperty("pages", "pages", reader),
                publicationDate = publicationDate ?: throw Util.missingProperty("publicationDate",
                        "publication_date", reader),
                availableFrom = availableFrom,
                availableTo = availableTo,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                imageAlternatives = imageAlternatives ?: throw Util.missingProperty("imageAlternatives",
                        "image_alternatives", reader)
        )
    }

    /**
     * Writing a null record is rejected rather than emitting JSON null; callers needing that must
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ArchiveTeaserJson.TeaserArchive?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with their snake_case JSON names in the same order as the options list,
        // so output read back by fromJson maps onto the same properties.
        writer.beginObject()
        writer.name("customer")
        stringAdapter.toJson(writer, value_.customer)
        writer.name("catalog")
        intAdapter.toJson(writer, value_.catalog)
        writer.name("folder_id")
        longAdapter.toJson(writer, value_.folderId)
        writer.name("spread_version")
        intAdapter.toJson(writer, value_.spreadVersion)
        writer.name("pages")
        intAdapter.toJson(writer, value_.pages)
        writer.name("publication_date")
        stringAdapter.toJson(writer, value_.publicationDate)
        writer.name("available_from")
        nullableStringAdapter.toJson(writer, value_.availableFrom)
        writer.name("available_to")
        nullableStringAdapter.toJson(writer, value_.availableTo)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("image_alternatives")
        listOfTeaserArchiveImageAdapter.toJson(writer, value_.imageAlternatives)
        writer.endObject()
    }
}
