/*
 * Converts LiveFeedModuleConfiguration to and from JSON with Moshi. fromJson matches each key to
 * its position in the options table and reads the value into a local variable. It then builds the
 * object from five constructor values and overwrites the other properties only where the JSON
 * supplied them, so absent keys keep the object's own values. toJson writes all 26 keys in the
 * same fixed order. Every value adapter is obtained once, in the constructor, and shared by every
 * call and every field of its type.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("PropertyName")
class LiveFeedModuleConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LiveFeedModuleConfiguration>() {
    /**
     * The position of each name here is the branch number matched in fromJson, so inserting or
     * reordering a name shifts every later branch and the when arms must be renumbered with it.
     * The key "rss_url" corresponds to the rssUrl property, as toJson shows.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category", "disableImages",
        "openItemsExternally", "rss_url", "shouldValidateUser", "extra", "fillContainer",
        "hideOnPhone", "hideOnTablet", "leftMargin", "marginAboveTitle", "marginBelowTitle",
        "moduleBackgroundColor", "moduleItemBackgroundColor", "moduleItemHeadlineColor",
        "moduleItemHeadlineFont", "moduleItemHeadlineSize", "moduleItemSubheadlineColor",
        "moduleItemSubheadlineFont", "moduleItemSubheadlineSize", "moduleTitle",
        "moduleTitleColor", "moduleTitleFont", "moduleTitleSize", "numberOfRows", "type")

    /**
     * The last argument only names a field for Moshi's error reporting; this one adapter is reused
     * for every nullable String field, not just category.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "category")

    /**
     * javaObjectType asks for the boxed Boolean, whose adapter can carry a JSON null through as a
     * Kotlin null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "disableImages")

    /**
     * Keys and values may be any subtype of Any, so the "extra" object is decoded into Moshi's
     * standard maps, lists, strings, numbers and booleans without a fixed shape.
     */
    private val nullableMapOfNullableAnyNullableAnyAdapter: JsonAdapter<Map<*, *>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, Types.subtypeOf(Any::class.java),
            Types.subtypeOf(Any::class.java)), emptySet(), "extra")

    /**
     * Typed as non-null; fromJson still guards each read with Util.unexpectedNull so a null never
     * reaches the non-null Boolean properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "fillContainer")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "moduleTitleSize")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "leftMargin")

    /**
     * Boxed Int, used only for the two nullable item size fields, so an explicit null can be
     * stored.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "moduleItemHeadlineSize")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "moduleTitleColor")

    /**
     * 49 is only the builder's starting capacity; the text may grow past it.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("LiveFeedModuleConfiguration").append(')') }

    /**
     * Keys may come in any order, a repeated key overwrites the earlier value, and a key absent
     * from the JSON leaves its local null so the constructed default survives.
     */
    override fun fromJson(reader: JsonReader): LiveFeedModuleConfiguration {
        var category: String? = null
        var disableImages: Boolean? = null
        var openItemsExternally: Boolean? = null
        var rss_url: String? = null
        var shouldValidateUser: Boolean? = null
        var extra: Map<*, *>? = null
        var fillContainer: Boolean? = null
        var hideOnPhone: Boolean? = null
        var hideOnTablet: Boolean? = null
        var leftMargin: Int? = null
        var marginAboveTitle: Int? = null
        var marginBelowTitle: Int? = null
        var moduleBackgroundColor: String? = null
        var moduleItemBackgroundColor: String? = null
        var moduleItemHeadlineColor: String? = null
        var moduleItemHeadlineFont: String? = null
        var moduleItemHeadlineSize: Int? = null
        var moduleItemSubheadlineColor: String? = null
        var moduleItemSubheadlineFont: String? = null
        var moduleItemSubheadlineSize: Int? = null
        var moduleTitle: String? = null
        var moduleTitleColor: String? = null
        var moduleTitleFont: String? = null
        var moduleTitleSize: Float? = null
        var numberOfRows: Int? = null
        var type: String? = null
        // Null alone cannot tell an absent key from an explicit JSON null for nullable properties,
        // so these flags record presence. Example: {"moduleTitle": null} sets moduleTitle_set and
        // clears the title, while omitting the key keeps the default.
        var extra_set = false
        var moduleBackgroundColor_set = false
        var moduleItemBackgroundColor_set = false
        var moduleItemHeadlineColor_set = false
        var moduleItemHeadlineFont_set = false
        var moduleItemHeadlineSize_set = false
        var moduleItemSubheadlineColor_set = false
        var moduleItemSubheadlineFont_set = false
        var moduleItemSubheadlineSize_set = false
        var moduleTitle_set = false
        var type_set = false
        // Throws if the next token is not an object, so arrays or scalars are rejected before any
        // field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a key not listed there.
            when (reader.selectName(options)) {
                // The first five fields go straight into the constructor, so an absent key and a
                // JSON null both yield null for them.
                0 -> category = nullableStringAdapter.fromJson(reader)
                1 -> disableImages = nullableBooleanAdapter.fromJson(reader)
                2 -> openItemsExternally = nullableBooleanAdapter.fromJson(reader)
                3 -> rss_url = nullableStringAdapter.fromJson(reader)
                4 -> shouldValidateUser = nullableBooleanAdapter.fromJson(reader)
                5 -> {
                    extra = nullableMapOfNullableAnyNullableAnyAdapter.fromJson(reader)
                    extra_set = true
                }
                // For a non-null property a JSON null throws, naming the field and the reader
                // path, instead of being stored; an absent key is not an error and falls back to
                // the default later.
                6 -> fillContainer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fillContainer", "fillContainer", reader)
                7 -> hideOnPhone = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideOnPhone", "hideOnPhone", reader)
                8 -> hideOnTablet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideOnTablet", "hideOnTablet", reader)
                9 -> leftMargin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leftMargin", "leftMargin", reader)
                10 -> marginAboveTitle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginAboveTitle", "marginAboveTitle", reader)
                11 -> marginBelowTitle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginBelowTitle", "marginBelowTitle", reader)
                12 -> {
                    moduleBackgroundColor = nullableStringAdapter.fromJson(reader)
                    moduleBackgroundColor_set = true
                }
                13 -> {
                    moduleItemBackgroundColor = nullableStringAdapter.fromJson(reader)
                    moduleItemBackgroundColor_set = true
                }
                14 -> {
                    moduleItemHeadlineColor = nullableStringAdapter.fromJson(reader)
                    moduleItemHeadlineColor_set = true
                }
                15 -> {
                    moduleItemHeadlineFont = nullableStringAdapter.fromJson(reader)
                    moduleItemHeadlineFont_set = true
                }
                16 -> {
                    moduleItemHeadlineSize = nullableIntAdapter.fromJson(reader)
                    moduleItemHeadlineSize_set = true
                }
                17 -> {
                    moduleItemSubheadlineColor = nullableStringAdapter.fromJson(reader)
                    moduleItemSubheadlineColor_set = true
                }
                18 -> {
                    moduleItemSubheadlineFont = nullableStringAdapter.fromJson(reader)
                    moduleItemSubheadlineFont_set = true
                }
                19 -> {
                    moduleItemSubheadlineSize = nullableIntAdapter.fromJson(reader)
                    moduleItemSubheadlineSize_set = true
                }
                20 -> {
                    moduleTitle = nullableStringAdapter.fromJson(reader)
                    moduleTitle_set = true
                }
                // moduleTitleColor and moduleTitleFont are non-null Strings, so unlike the other
                // string fields they take the throwing path.
                21 -> moduleTitleColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moduleTitleColor", "moduleTitleColor", reader)
                22 -> moduleTitleFont = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moduleTitleFont", "moduleTitleFont", reader)
                // Any JSON number is read here as a Float; a null throws like the other required
                // fields.
                23 -> moduleTitleSize = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moduleTitleSize", "moduleTitleSize", reader)
                24 -> numberOfRows = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfRows", "numberOfRows", reader)
                25 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    type_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader sits after this object for a caller reading an
        // enclosing array or object.
        reader.endObject()
        // Only these five values pass through the constructor; every other property is assigned
        // after construction inside apply.
        val result = LiveFeedModuleConfiguration(
            category,
            disableImages,
            openItemsExternally,
            rss_url,
            shouldValidateUser
        ).apply {
            // extra_set chooses between the parsed value and the default, so an explicit "extra":
            // null replaces the default with null.
            this.extra = if (extra_set) extra else this.extra
            // A null local can only mean the key was absent, because a JSON null already threw
            // above. Example: JSON without "fillContainer" keeps whatever value construction gave
            // it.
            this.fillContainer = fillContainer ?: this.fillContainer
            this.hideOnPhone = hideOnPhone ?: this.hideOnPhone
            this.hideOnTablet = hideOnTablet ?: this.hideOnTablet
            this.leftMargin = leftMargin ?: this.leftMargin
            this.marginAboveTitle = marginAboveTitle ?: this.marginAboveTitle
            this.marginBelowTitle = marginBelowTitle ?: this.marginBelowTitle
            this.moduleBackgroundColor = if (moduleBackgroundColor_set) moduleBackgroundColor else this.moduleBackgroundColor
            this.moduleItemBackgroundColor = if (moduleItemBackgroundColor_set) moduleItemBackgroundColor else this.moduleItemBackgroundColor
            this.moduleItemHeadlineColor = if (moduleItemHeadlineColor_set) moduleItemHeadlineColor else this.moduleItemHeadlineColor
            this.moduleItemHeadlineFont = if (moduleItemHeadlineFont_set) moduleItemHeadlineFont else this.moduleItemHeadlineFont
            this.moduleItemHeadlineSize = if (moduleItemHeadlineSize_set) moduleItemHeadlineSize else this.moduleItemHeadlineSize
            this.moduleItemSubheadlineColor = if (moduleItemSubheadlineColor_set) moduleItemSubheadlineColor else this.moduleItemSubheadlineColor
            this.moduleItemSubheadlineFont = if (moduleItemSubheadlineFont_set) moduleItemSubheadlineFont else this.moduleItemSubheadlineFont
            this.moduleItemSubheadlineSize = if (moduleItemSubheadlineSize_set) moduleItemSubheadlineSize else this.moduleItemSubheadlineSize
            this.moduleTitle = if (moduleTitle_set) moduleTitle else this.moduleTitle
            // Same fallback as the other required fields: an absent key keeps the constructed
            // colour, font, size or row count.
            this.moduleTitleColor = moduleTitleColor ?: this.moduleTitleColor
            this.moduleTitleFont = moduleTitleFont ?: this.moduleTitleFont
            this.moduleTitleSize = moduleTitleSize ?: this.moduleTitleSize
            this.numberOfRows = numberOfRows ?: this.numberOfRows
            // As with extra, a present "type" key wins even when its value is null.
            this.type = if (type_set) type else this.type
        }
        return result
    }

    /**
     * Writes all 26 keys every time, in options order, so the output read back by fromJson
     * restores each property.
     */
    override fun toJson(writer: JsonWriter, value_: LiveFeedModuleConfiguration?) {
        if (value_ == null) {
            // Callers needing null support wrap this adapter with nullSafe(), which writes a JSON
            // null before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        // For null values the writer's serializeNulls setting decides whether the key is written
        // with null or left out.
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("disableImages")
        nullableBooleanAdapter.toJson(writer, value_.disableImages)
        writer.name("openItemsExternally")
        nullableBooleanAdapter.toJson(writer, value_.openItemsExternally)
        writer.name("rss_url")
        // The property rssUrl goes out under "rss_url", the same key branch 3 reads, so the value
        // round-trips.
        nullableStringAdapter.toJson(writer, value_.rssUrl)
        writer.name("shouldValidateUser")
        nullableBooleanAdapter.toJson(writer, value_.shouldValidateUser)
        writer.name("extra")
        // The map is written through the same Any-typed adapter that read it, so its nested values
        // keep their JSON shape.
        nullableMapOfNullableAnyNullableAnyAdapter.toJson(writer, value_.extra)
        writer.name("fillContainer")
        booleanAdapter.toJson(writer, value_.fillContainer)
        writer.name("hideOnPhone")
        booleanAdapter.toJson(writer, value_.hideOnPhone)
        writer.name("hideOnTablet")
        booleanAdapter.toJson(writer, value_.hideOnTablet)
        writer.name("leftMargin")
        intAdapter.toJson(writer, value_.leftMargin)
        writer.name("marginAboveTitle")
        intAdapter.toJson(writer, value_.marginAboveTitle)
        writer.name("marginBelowTitle")
        intAdapter.toJson(writer, value_.marginBelowTitle)
        writer.name("moduleBackgroundColor")
        nullableStringAdapter.toJson(writer, value_.moduleBackgroundColor)
        writer.name("moduleItemBackgroundColor")
        nullableStringAdapter.toJson(writer, value_.moduleItemBackgroundColor)
        writer.name("moduleItemHeadlineColor")
        nullableStringAdapter.toJson(writer, value_.moduleItemHeadlineColor)
        writer.name("moduleItemHeadlineFont")
        nullableStringAdapter.toJson(writer, value_.moduleItemHeadlineFont)
        writer.name("moduleItemHeadlineSize")
        nullableIntAdapter.toJson(writer, value_.moduleItemHeadlineSize)
        writer.name("moduleItemSubheadlineColor")
        nullableStringAdapter.toJson(writer, value_.moduleItemSubheadlineColor)
        writer.name("moduleItemSubheadlineFont")
        nullableStringAdapter.toJson(writer, value_.moduleItemSubheadlineFont)
        writer.name("moduleItemSubheadlineSize")
        nullableIntAdapter.toJson(writer, value_.moduleItemSubheadlineSize)
        writer.name("moduleTitle")
        nullableStringAdapter.toJson(writer, value_.moduleTitle)
        writer.name("moduleTitleColor")
        stringAdapter.toJson(writer, value_.moduleTitleColor)
        writer.name("moduleTitleFont")
        stringAdapter.toJson(writer, value_.moduleTitleFont)
        writer.name("moduleTitleSize")
        floatAdapter.toJson(writer, value_.moduleTitleSize)
        writer.name("numberOfRows")
        intAdapter.toJson(writer, value_.numberOfRows)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        // Closes the object; every beginObject needs this matching call or the writer is left
        // inside an unfinished object.
        writer.endObject()
    }
}
