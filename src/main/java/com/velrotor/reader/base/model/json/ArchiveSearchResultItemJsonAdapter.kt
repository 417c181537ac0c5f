/*
 * Converts ArchiveSearchResultItem to and from a JSON object with Moshi. Three child adapters are
 * fetched once from the Moshi instance and reused for every field of their type. fromJson reads
 * the fields in any order and leaves each one null until its name appears. It then requires all
 * ten before building the item. toJson writes the same ten JSON names back in a fixed order, so
 * its output can be read by fromJson.
 */
package com.velrotor.reader.base.model.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArchiveSearchResultItemJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ArchiveSearchResultItem>() {
    /**
     * selectName returns a name's position in this table, and the when branches in fromJson use
     * those positions. The order here must match them: "page", at position 5, goes to branch 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("customer",
            "catalog", "folder_id", "publication_date", "title", "page", "page_teaser_image_url",
            "text_snippets", "image_snippet_urls", "preferred_snippet_type")
    /**
     * This adapter is shared by the seven string fields; the last argument names a property and
     * does not limit which fields use it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
            "customer")
    /**
     * Only the "page" field uses this adapter.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, setOf(), "page")
    /**
     * The parameterized List<String> type makes each array element read as a string. The two
     * snippet list fields share this adapter.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), setOf(), "textSnippets")

    override fun toString(): String = "GeneratedJsonAdapter(ArchiveSearchResultItem)"

    /**
     * Throws rather than returning a partial item when any field is null or absent, so every built
     * item has all ten values.
     */
    override fun fromJson(reader: JsonReader): ArchiveSearchResultItem {
        // A null local means the name has not appeared yet; the checks after endObject rely on
        // this.
        var customer: String? = null
        var catalog: String? = null
        var folderId: String? = null
        var publicationDate: String? = null
        var title: String? = null
        var page: Int? = null
        var pageTeaserImageUrl: String? = null
        var textSnippets: List<String>? = null
        var imageSnippetUrls: List<String>? = null
        var preferredSnippetType: String? = null
        reader.beginObject()
        // If a name repeats, the later value overwrites the earlier one, because each branch
        // simply assigns.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null reads back as null and fails here with unexpectedNull.
                    // That keeps it apart from a missing field, which fails later with
                    // missingProperty.
                    customer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("customer",
                            "customer", reader)
                }

                1 -> {
                    catalog = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("catalog",
                            "catalog", reader)
                }

                2 -> {
                    folderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("folderId",
                            "folder_id", reader)
                }

                3 -> {
                    publicationDate = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("publicationDate", "publication_date", reader)
                }

                4 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                }

                5 -> {
                    page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
                }

                6 -> {
                    pageTeaserImageUrl = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("pageTeaserImageUrl",
                                    "page_teaser_image_url", reader)
                }

                7 -> {
                    textSnippets = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textSnippets",
                            "text_snippets", reader)
                }

                8 -> {
                    imageSnippetUrls = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageSnippetUrls",
                            "image_snippet_urls", reader)
                }

                9 -> {
                    preferredSnippetType = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("preferredSnippetType",
                                    "preferred_snippet_type", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader at the next name; without it
                    // the unknown value would be read as a name.
                    reader.skipValue()
                }
            }
        }
        // The closing brace must be consumed before the item is built, so that the reader is left
        // after this object for the caller.
        reader.endObject()
        // Any field still null was never in the object. For example, an item with every key except
        // "title" throws missingProperty for title.
        return ArchiveSearchResultItem(
                customer = customer ?: throw Util.missingProperty("customer", "customer", reader),
                catalog = catalog ?: throw Util.missingProperty("catalog", "catalog", reader),
                folderId = folderId ?: throw Util.missingProperty("folderId", "folder_id", reader),
                publicationDate = publicationDate ?: throw Util.missingProperty("publicationDate", "publication_date", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                page = page ?: throw Util.missingProperty("page", "page", reader),
                pageTeaserImageUrl = pageTeaserImageUrl ?: throw Util.missingProperty("pageTeaserImageUrl", "page_teaser_image_url", reader),
                textSnippets = textSnippets ?: throw Util.missingProperty("textSnippets", "text_snippets", reader),
                imageSnippetUrls = imageSnippetUrls ?: throw Util.missingProperty("imageSnippetUrls", "image_snippet_urls", reader),
                preferredSnippetType = preferredSnippetType ?: throw Util.missingProperty("preferredSnippetType", "preferred_snippet_type", reader)
        )
    }

    /**
     * Writes one non-null item; the JSON names match the options table so the round trip keeps
     * every field.
     */
    override fun toJson(writer: JsonWriter, value_: ArchiveSearchResultItem?) {
        // A null item is rejected instead of being written as JSON null; wrapping the adapter with
        // nullSafe() handles null before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customer")
        stringAdapter.toJson(writer, value_.customer)
        writer.name("catalog")
        stringAdapter.toJson(writer, value_.catalog)
        writer.name("folder_id")
        stringAdapter.toJson(writer, value_.folderId)
        writer.name("publication_date")
        stringAdapter.toJson(writer, value_.publicationDate)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("page_teaser_image_url")
        stringAdapter.toJson(writer, value_.pageTeaserImageUrl)
        writer.name("text_snippets")
        // Each list is written as a JSON array of strings by the shared list adapter, which also
        // serves image_snippet_urls below.
        listOfStringAdapter.toJson(writer, value_.textSnippets)
        writer.name("image_snippet_urls")
        listOfStringAdapter.toJson(writer, value_.imageSnippetUrls)
        writer.name("preferred_snippet_type")
        stringAdapter.toJson(writer, value_.preferredSnippetType)
        // Ends the object after exactly ten name and value pairs.
        writer.endObject()
    }
}
