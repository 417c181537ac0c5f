/*
 * Maps one offered issue between its JSON object and a ProvisionalItem, using one adapter per
 * value type from the Moshi instance, shared by all keys of that type. fromJson keeps a nullable
 * local for each key while it walks the object, then passes fifteen of them to the constructor. It
 * sets the from-titles flag afterwards, because the constructor has no parameter for it. toJson
 * writes the same sixteen keys in option order. showNewBadge is neither read nor written, so it is
 * false on every item this adapter reads.
 */
package com.velrotor.reader.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The first nine keys are those of an archive teaser; customer, catalog, folder_id,
 * spread_version, pages, publication_date and title are required. The rest may be absent or null:
 * "section_front_pages" then gives an empty list, "can_replace" and "is_from_titles" false.
 */
class ProvisionalKt_ProvisionalItemJsonAdapter(moshi: Moshi) : JsonAdapter<ProvisionalKt.ProvisionalItem>() {
    /**
     * The position of each name is the index selectName returns, matched by the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("customer", "catalog", "folder_id",
        "spread_version", "pages", "publication_date", "available_from", "available_to", "title", "frontpage",
        "section_front_pages", "replaces", "can_replace", "top_story", "payload", "is_from_titles")

    /**
     * Shared by the three required string keys customer, publication_date and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "customer")

    /**
     * Shared by catalog, spread_version and pages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "catalog")

    /**
     * folder_id goes through the long adapter, so ids beyond the int range are read whole.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "folderId")

    /**
     * Shared by available_from, available_to and payload, each of which may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "availableFrom")

    /**
     * Holds the covers keyed by size name. An empty object gives an empty map, which
     * getLargestFrontPage treats like a missing one and answers with null.
     */
    private val nullableMapOfImageInfoAdapter: JsonAdapter<Map<String, ImageInfo>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, ImageInfo::class.java), emptySet(),
        "frontpageMap")

    private val nullableListOfSectionFrontPageAdapter: JsonAdapter<List<ProvisionalSectionFrontPage>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProvisionalSectionFrontPage::class.java),
            emptySet(), "frontPages")

    private val nullableListOfReplaceAdapter: JsonAdapter<List<ProvisionalReplace>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ProvisionalReplace::class.java), emptySet(), "replaceList")

    /**
     * Uses the boxed Boolean so that a JSON null can be read as null. Shared by can_replace and
     * is_from_titles, which both fall back to false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "canThisReplaceAnExistingCatalog")

    private val nullableTeaserAdapter: JsonAdapter<Teaser?> = moshi.adapter(Teaser::class.java, emptySet(), "topStory")

    override fun toString(): String = "GeneratedJsonAdapter(ProvisionalKt.ProvisionalItem)"

    override fun fromJson(reader: JsonReader): ProvisionalKt.ProvisionalItem {
        var customer: String? = null
        var catalog: Int? = null
        var folderId: Long? = null
        var spreadVersion: Int? = null
        var pages: Int? = null
        var publicationDate: String? = null
        var availableFrom: String? = null
        var availableTo: String? = null
        var title: String? = null
        var frontpageMap: Map<String, ImageInfo>? = null
        var frontPages: List<ProvisionalSectionFrontPage>? = null
        var replaceList: List<ProvisionalReplace>? = null
        var canReplace: Boolean? = null
        var topStory: Teaser? = null
        var payload: String? = null
        var fromTitles: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key given twice keeps its last value. A required key given as null throws at once,
            // while an optional key simply stays null.
            when (reader.selectName(options)) {
                0 -> customer = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("customer", "customer", reader)
                1 -> catalog = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("catalog", "catalog", reader)
                2 -> folderId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("folderId", "folder_id", reader)
                3 -> spreadVersion = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("spreadVersion", "spread_version", reader)
                4 -> pages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pages", "pages", reader)
                5 -> publicationDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("publicationDate", "publication_date", reader)
                6 -> availableFrom = nullableStringAdapter.fromJson(reader)
                7 -> availableTo = nullableStringAdapter.fromJson(reader)
                8 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                9 -> frontpageMap = nullableMapOfImageInfoAdapter.fromJson(reader)
                // Left null here when absent; the constructor turns a null list into an empty one.
                10 -> frontPages = nullableListOfSectionFrontPageAdapter.fromJson(reader)
                11 -> replaceList = nullableListOfReplaceAdapter.fromJson(reader)
                // Read into canReplace, which becomes canThisReplaceAnExistingCatalog and falls
                // back to false when absent or null.
                12 -> canReplace = nullableBooleanAdapter.fromJson(reader)
                13 -> topStory = nullableTeaserAdapter.fromJson(reader)
                14 -> payload = nullableStringAdapter.fromJson(reader)
                15 -> fromTitles = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Any key not in options is skipped together with its whole value, nested
                    // objects included, so reading goes on at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in constructor-argument order, so when several are missing,
        // the error names the first one in this list; for example, catalog comes before title.
        return ProvisionalKt.ProvisionalItem(
            customer ?: throw Util.missingProperty("customer", "customer", reader),
            catalog ?: throw Util.missingProperty("catalog", "catalog", reader),
            folderId ?: throw Util.missingProperty("folderId", "folder_id", reader),
            spreadVersion ?: throw Util.missingProperty("spreadVersion", "spread_version", reader),
            pages ?: throw Util.missingProperty("pages", "pages", reader),
            publicationDate ?: throw Util.missingProperty("publicationDate", "publication_date", reader),
            availableFrom,
            availableTo,
            title ?: throw Util.missingProperty("title", "title", reader),
            frontpageMap,
            frontPages,
            replaceList,
            canReplace ?: false,
            topStory,
            payload
        ).apply { isFromTitles = fromTitles ?: false }
    }

    /**
     * Each of the sixteen keys is named and its value handed to the matching adapter, null values
     * included. frontPages is never null after construction, so section_front_pages always gets a
     * list, possibly an empty one.
     */
    override fun toJson(writer: JsonWriter, value_: ProvisionalKt.ProvisionalItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        writer.name("frontpage")
        nullableMapOfImageInfoAdapter.toJson(writer, value_.frontpageMap)
        writer.name("section_front_pages")
        nullableListOfSectionFrontPageAdapter.toJson(writer, value_.frontPages)
        writer.name("replaces")
        nullableListOfReplaceAdapter.toJson(writer, value_.replaceList)
        writer.name("can_replace")
        nullableBooleanAdapter.toJson(writer, value_.canThisReplaceAnExistingCatalog)
        writer.name("top_story")
        nullableTeaserAdapter.toJson(writer, value_.topStory)
        writer.name("payload")
        nullableStringAdapter.toJson(writer, value_.payload)
        writer.name("is_from_titles")
        // The flag that fromJson set is written back under is_from_titles, so reading this output
        // again restores it.
        nullableBooleanAdapter.toJson(writer, value_.isFromTitles)
        writer.endObject()
    }
}
