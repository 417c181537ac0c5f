/*
 * Converts Article to and from JSON with Moshi, mapping keys such as "catalog", "ref_id" and
 * "content" onto the constructor's parameters. fromJson reads keys in any order into nullable
 * locals, throws when a required key is null or absent, skips unknown keys, then calls the Article
 * constructor. That constructor links the images back to the article. toJson writes all thirteen
 * keys in a fixed order, reading values through the Java getters. Image lists go through the
 * adapter Moshi supplies for Article.Image.
 */
package com.velrotor.reader.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * id, customer, catalog, ref_id, title, content, published and page are required; external_id,
 * subtitle and the image lists may be absent or null.
 */
class ArticleJsonAdapter(moshi: Moshi) : JsonAdapter<Article>() {
    /**
     * The position of each name is the index selectName returns, matched by the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "customer", "catalog", "ref_id",
        "external_id", "title", "subtitle", "content", "published", "page", "landscape_images", "square_images",
        "portrait_images")

    /**
     * The third argument is the property name Moshi reports if no adapter can be found for the
     * type.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "articleID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "customer")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "catalogNumber")

    /**
     * Same String type as stringAdapter, but the branches using it accept null, so external_id and
     * subtitle may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "externalId")

    /**
     * Types.newParameterizedType describes List<Article.Image> so Moshi builds a list adapter that
     * uses the Image adapter for each element.
     */
    private val nullableListOfImageAdapter: JsonAdapter<List<Article.Image>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Article.Image::class.java), emptySet(), "landscapeImages")

    override fun toString(): String = "GeneratedJsonAdapter(Article)"

    override fun fromJson(reader: JsonReader): Article {
        // All locals start null so that, after the loop, a key that never appeared can be told
        // apart and reported.
        var articleID: Long? = null
        var customer: String? = null
        var catalogNumber: Int? = null
        var refID: String? = null
        var externalId: String? = null
        var title: String? = null
        var subtitle: String? = null
        var rawContent: String? = null
        var published: String? = null
        var page: Int? = null
        var landscapeImages: List<Article.Image>? = null
        var squareImages: List<Article.Image>? = null
        var portraitImages: List<Article.Image>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns a key's index in options or -1 for an unknown key; a repeated key
            // simply overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                // E.g. {"id": null} throws a JsonDataException naming both the property articleID
                // and the JSON key id.
                0 -> articleID = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("articleID", "id", reader)
                1 -> customer = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("customer", "customer", reader)
                2 -> catalogNumber = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("catalogNumber", "catalog", reader)
                3 -> refID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refID", "ref_id", reader)
                // A null and an absent external_id both leave externalId null; no error either
                // way.
                4 -> externalId = nullableStringAdapter.fromJson(reader)
                5 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                6 -> subtitle = nullableStringAdapter.fromJson(reader)
                7 -> rawContent = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rawContent", "content", reader)
                8 -> published = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("published", "published", reader)
                9 -> page = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("page", "page", reader)
                // Null or absent image lists are allowed; the Article constructor skips null lists
                // when linking images.
                10 -> landscapeImages = nullableListOfImageAdapter.fromJson(reader)
                11 -> squareImages = nullableListOfImageAdapter.fromJson(reader)
                12 -> portraitImages = nullableListOfImageAdapter.fromJson(reader)
                -1 -> {
                    // On -1 the name has not been consumed, so both the name and its value must be
                    // skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Must match beginObject; after it the reader sits past this article's closing brace.
        reader.endObject()
        // Required values are checked in constructor order, so if both title and page are absent
        // the error names title.
        return Article(
            articleID ?: throw Util.missingProperty("articleID", "id", reader),
            customer ?: throw Util.missingProperty("customer", "customer", reader),
            catalogNumber ?: throw Util.missingProperty("catalogNumber", "catalog", reader),
            refID ?: throw Util.missingProperty("refID", "ref_id", reader),
            externalId,
            title ?: throw Util.missingProperty("title", "title", reader),
            subtitle,
            rawContent ?: throw Util.missingProperty("rawContent", "content", reader),
            published ?: throw Util.missingProperty("published", "published", reader),
            page ?: throw Util.missingProperty("page", "page", reader),
            landscapeImages,
            squareImages,
            portraitImages
        )
    }

    /**
     * value_ is only null if the adapter is used directly; nullSafe() wraps it to write JSON null
     * instead.
     */
    override fun toJson(writer: JsonWriter, value_: Article?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Kotlin reads the Java getters here, e.g. value_.articleID calls getArticleID().
        longAdapter.toJson(writer, value_.articleID)
        writer.name("customer")
        stringAdapter.toJson(writer, value_.customer)
        writer.name("catalog")
        intAdapter.toJson(writer, value_.catalogNumber)
        writer.name("ref_id")
        stringAdapter.toJson(writer, value_.refID)
        writer.name("external_id")
        // Optional values go through the nullable adapter so a null externalId or subtitle does
        // not throw.
        nullableStringAdapter.toJson(writer, value_.externalId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("content")
        stringAdapter.toJson(writer, value_.rawContent)
        writer.name("published")
        stringAdapter.toJson(writer, value_.published)
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("landscape_images")
        // The Image adapter writes only url, width and height, so the image-to-article link does
        // not recurse; catalog is not written either, so it is lost on a round trip.
        nullableListOfImageAdapter.toJson(writer, value_.landscapeImages)
        writer.name("square_images")
        nullableListOfImageAdapter.toJson(writer, value_.squareImages)
        writer.name("portrait_images")
        nullableListOfImageAdapter.toJson(writer, value_.portraitImages)
        writer.endObject()
    }
}
