/*
 * Converts PublicationModuleConfiguration objects to and from JSON objects using Moshi. fromJson
 * reads each known key into a local variable and records in a bitmask which of the first eight
 * constructor values arrived. It then builds the object through either the plain constructor or a
 * reflectively found constructor that fills in defaults. Last, it assigns the remaining body
 * properties, but only for keys that were present. toJson writes every property back under the
 * same key names, using one delegate adapter per value type.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Every delegate adapter below is built once from the Moshi instance passed in here and is reused
 * for each read and write.
 */
class PublicationModuleConfigurationJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PublicationModuleConfiguration>() {
    /**
     * The key order fixes the index that selectName returns ("dates" is 0 and "type" is 29). Each
     * when branch in fromJson depends on that index, so inserting a key in the middle would route
     * values into the wrong variables unless the branches are renumbered.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dates", "limit", "matchTags",
            "mode", "showDate", "skipLatestPublication", "tags", "tagsCombinationMode", "titles",
            "extra", "fillContainer", "hideOnPhone", "hideOnTablet", "leftMargin",
            "marginAboveTitle", "marginBelowTitle", "moduleBackgroundColor",
            "moduleItemBackgroundColor", "moduleItemHeadlineColor", "moduleItemHeadlineFont",
            "moduleItemHeadlineSize", "moduleItemSubheadlineColor", "moduleItemSubheadlineFont",
            "moduleItemSubheadlineSize", "moduleTitle", "moduleTitleColor", "moduleTitleFont",
            "moduleTitleSize", "numberOfRows", "type")

    /**
     * This adapter is shared by all String properties that may not be null. It can still return
     * null for a JSON null, which is why every caller follows it with ?: throw
     * Util.unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "dates")

    /**
     * This adapter is used only for moduleTitleSize. A null result is turned into an error by its
     * caller.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "moduleTitleSize")

    /**
     * This primitive Int adapter serves limit, leftMargin, both title margins and numberOfRows.
     * Each caller rejects a null result.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "limit")

    /**
     * This adapter serves showDate and skipLatestPublication, and also the fillContainer,
     * hideOnPhone and hideOnTablet body properties.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "showDate")

    /**
     * This adapter is used for titles, which may be null. Its result is stored without a null
     * check.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "titles")

    /**
     * The map's keys and values may be of any type, so extra keeps whatever nested JSON structure
     * it receives.
     */
    private val nullableMapOfNullableAnyNullableAnyAdapter: JsonAdapter<Map<*, *>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java,
                            Types.subtypeOf(Any::class.java), Types.subtypeOf(Any::class.java)),
                    emptySet(), "extra")

    /**
     * Unlike stringAdapter, a null from this adapter is kept and later assigned to the property.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "moduleBackgroundColor")

    /**
     * javaObjectType selects the boxed Integer, so this adapter may produce null for the two
     * optional item size properties. That differs from intAdapter, whose null result is rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "moduleItemHeadlineSize")

    @Volatile
    private var constructorRef: Constructor<PublicationModuleConfiguration>? = null

    /**
     * buildString(52) presizes the builder for the fixed text it appends.
     */
    override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(").append("PublicationModuleConfiguration").append(')') }

    /**
     * Expects the reader to be positioned at a JSON object. On success it leaves the reader just
     * after the object's closing brace. Any key not listed in options is skipped.
     */
    override fun fromJson(reader: JsonReader): PublicationModuleConfiguration {
        var dates: String? = null
        var limit: Int = 0
        var matchTags: String? = null
        var mode: String? = null
        var showDate: Boolean = false
        var skipLatestPublication: Boolean = false
        var tags: String? = null
        var tagsCombinationMode: String? = null
        var titles: List<String>? = null
        var extra: Map<*, *>? = null
        // The has*_flag booleans mark nullable properties whose key appeared. A null local alone
        // cannot tell an explicit JSON null from an absent key.
        var hasExtra_4_flag = false
        // These properties do not accept null from JSON, so a null local here can only mean that
        // the key was absent.
        var fillContainer: Boolean? = null
        var hideOnPhone: Boolean? = null
        var hideOnTablet: Boolean? = null
        var leftMargin: Int? = null
        var marginAboveTitle: Int? = null
        var marginBelowTitle: Int? = null
        var moduleBackgroundColor: String? = null
        var hasModuleBackgroundColor_16_flag = false
        var moduleItemBackgroundColor: String? = null
        var hasModuleItemBackgroundColor_17_flag = false
        var moduleItemHeadlineColor: String? = null
        var hasModuleItemHeadlineColor_18_flag = false
        var moduleItemHeadlineFont: String? = null
        var hasModuleItemHeadlineFont_19_flag = false
        var moduleItemHeadlineSize: Int? = null
        var hasModuleItemHeadlineSize_20_flag = false
        var moduleItemSubheadlineColor: String? = null
        var hasModuleItemSubheadlineColor_21_flag = false
        var moduleItemSubheadlineFont: String? = null
        var hasModuleItemSubheadlineFont_22_flag = false
        var moduleItemSubheadlineSize: Int? = null
        var hasModuleItemSubheadlineSize_23_flag = false
        var moduleTitle: String? = null
        var hasModuleTitle_24_flag = false
        var moduleTitleColor: String? = null
        var moduleTitleFont: String? = null
        var moduleTitleSize: Float? = null
        var numberOfRows: Int? = null
        var type: String? = null
        var hasType_29_flag = false
        reader.beginObject()
        // Bits 0-7 are cleared for each constructor parameter with a default value that was read
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // A name missing from options yields -1. Its name and value are both consumed,
                    // so the loop continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Reading "dates" clears bit 0 (0xfffffffe). If only dates and limit arrive,
                    // mask0 ends as 0xfffffffc.
                    dates = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dates", "dates", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    limit = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    matchTags = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matchTags", "matchTags", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    mode = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    showDate = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showDate", "showDate", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    skipLatestPublication = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("skipLatestPublication", "skipLatestPublication", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    tags = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    tagsCombinationMode = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagsCombinationNode", "tagsCombinationMode", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    // titles has no mask bit. It is always passed to the constructor as read, or
                    // as null if absent.
                    titles = this.nullableListOfStringAdapter.fromJson(reader)
                }
                9 -> {
                    extra = this.nullableMapOfNullableAnyNullableAnyAdapter.fromJson(reader)
                    // The flag is set even when extra was JSON null, so an explicit null replaces
                    // any initial value of the property.
                    hasExtra_4_flag = true
                }
                10 -> {
                    // A JSON null for this key raises an error instead of leaving the property
                    // unchanged. When present, the value is applied after construction.
                    fillContainer = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fillContainer", "fillContainer", reader)
                }
                11 -> {
                    hideOnPhone = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideOnPhone", "hideOnPhone", reader)
                }
                12 -> {
                    hideOnTablet = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideOnTablet", "hideOnTablet", reader)
                }
                13 -> {
                    leftMargin = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leftMargin", "leftMargin", reader)
                }
                14 -> {
                    marginAboveTitle = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginAboveTitle", "marginAboveTitle", reader)
                }
                15 -> {
                    marginBelowTitle = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginBelowTitle", "marginBelowTitle", reader)
                }
                16 -> {
                    // Unlike fillContainer, a JSON null here is accepted, and the flag makes it
                    // override the property's initial value.
                    moduleBackgroundColor = this.nullableStringAdapter.fromJson(reader)
                    hasModuleBackgroundColor_16_flag = true
                }
                17 -> {
                    moduleItemBackgroundColor = this.nullableStringAdapter.fromJson(reader)
                    hasModuleItemBackgroundColor_17_flag = true
                }
                18 -> {
                    moduleItemHeadlineColor = this.nullableStringAdapter.fromJson(reader)
                    hasModuleItemHeadlineColor_18_flag = true
                }
                19 -> {
                    moduleItemHeadlineFont = this.nullableStringAdapter.fromJson(reader)
                    hasModuleItemHeadlineFont_19_flag = true
                }
                20 -> {
                    moduleItemHeadlineSize = this.nullableIntAdapter.fromJson(reader)
                    hasModuleItemHeadlineSize_20_flag = true
                }
                21 -> {
                    moduleItemSubheadlineColor = this.nullableStringAdapter.fromJson(reader)
                    hasModuleItemSubheadlineColor_21_flag = true
                }
                22 -> {
                    moduleItemSubheadlineFont = this.nullableStringAdapter.fromJson(reader)
                    hasModuleItemSubheadlineFont_22_flag = true
                }
                23 -> {
                    moduleItemSubheadlineSize = this.nullableIntAdapter.fromJson(reader)
                    hasModuleItemSubheadlineSize_23_flag = true
                }
                24 -> {
                    moduleTitle = this.nullableStringAdapter.fromJson(reader)
                    hasModuleTitle_24_flag = true
                }
                25 -> {
                    // This property accepts no null. It is applied after construction only if its
                    // key appeared.
                    moduleTitleColor = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moduleTitleColor", "moduleTitleColor", reader)
                }
                26 -> {
                    moduleTitleFont = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moduleTitleFont", "moduleTitleFont", reader)
                }
                27 -> {
                    moduleTitleSize = this.floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moduleTitleSize", "moduleTitleSize", reader)
                }
                28 -> {
                    numberOfRows = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfRows", "numberOfRows", reader)
                }
                29 -> {
                    type = this.nullableStringAdapter.fromJson(reader)
                    hasType_29_flag = true
                }
            }
        }
        reader.endObject()
        val result: PublicationModuleConfiguration
        // All eight defaultable values were read, so the plain constructor can take them directly.
        // Example: a document with every key from dates to tagsCombinationMode clears bits 0 to 7
        // and leaves 0xffffff00.
        if (mask0 == 0xffffff00.toInt()) {
            result = PublicationModuleConfiguration(
                    dates = dates as String,
                    limit = limit,
                    matchTags = matchTags as String,
                    mode = mode as String,
                    showDate = showDate,
                    skipLatestPublication = skipLatestPublication,
                    tags = tags as String,
                    tagsCombinationNode = tagsCombinationMode as String,
                    titles = titles
            )
        } else {
            // The parameter classes must match the constructor's declared parameter list in order,
            // followed by an Int mask and the marker type. If the list differs,
            // getDeclaredConstructor throws NoSuchMethodException at the first partial read.
            val localContructor = this.constructorRef
                    ?: PublicationModuleConfiguration::class.java.getDeclaredConstructor(
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType,
                            String::class.java,
                            String::class.java,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The null fills the marker parameter. Each mask bit that is still set tells the
            // constructor to use that parameter's default instead of the passed value. Example:
            // with mask0 = 0xfffffffc, the defaults apply for matchTags through
            // tagsCombinationMode, and the null locals passed for them are ignored.
            result = localContructor.newInstance(dates, limit, matchTags, mode, showDate, skipLatestPublication, tags, tagsCombinationMode, titles, mask0, null)
        }
        // Body properties are assigned only after construction, and only for keys seen in the
        // input, so absent keys keep the values the object was created with.
        if (hasExtra_4_flag) {
            result.extra = extra
        }
        // The test is on the local being non-null, because this property's read step rejects null.
        // Null therefore means the key never appeared.
        if (fillContainer != null) {
            result.fillContainer = fillContainer
        }
        if (hideOnPhone != null) {
            result.hideOnPhone = hideOnPhone
        }
        if (hideOnTablet != null) {
            result.hideOnTablet = hideOnTablet
        }
        if (leftMargin != null) {
            result.leftMargin = leftMargin
        }
        if (marginAboveTitle != null) {
            result.marginAboveTitle = marginAboveTitle
        }
        if (marginBelowTitle != null) {
            result.marginBelowTitle = marginBelowTitle
        }
        // This uses the presence flag rather than a null check, so a JSON null clears the
        // property.
        if (hasModuleBackgroundColor_16_flag) {
            result.moduleBackgroundColor = moduleBackgroundColor
        }
        if (hasModuleItemBackgroundColor_17_flag) {
            result.moduleItemBackgroundColor = moduleItemBackgroundColor
        }
        if (hasModuleItemHeadlineColor_18_flag) {
            result.moduleItemHeadlineColor = moduleItemHeadlineColor
        }
        if (hasModuleItemHeadlineFont_19_flag) {
            result.moduleItemHeadlineFont = moduleItemHeadlineFont
        }
        if (hasModuleItemHeadlineSize_20_flag) {
            result.moduleItemHeadlineSize = moduleItemHeadlineSize
        }
        if (hasModuleItemSubheadlineColor_21_flag) {
            result.moduleItemSubheadlineColor = moduleItemSubheadlineColor
        }
        if (hasModuleItemSubheadlineFont_22_flag) {
            result.moduleItemSubheadlineFont = moduleItemSubheadlineFont
        }
        if (hasModuleItemSubheadlineSize_23_flag) {
            result.moduleItemSubheadlineSize = moduleItemSubheadlineSize
        }
        if (hasModuleTitle_24_flag) {
            result.moduleTitle = moduleTitle
        }
        // This property accepts no null, so a non-null local is enough to show that the key was
        // read.
        if (moduleTitleColor != null) {
            result.moduleTitleColor = moduleTitleColor
        }
        if (moduleTitleFont != null) {
            result.moduleTitleFont = moduleTitleFont
        }
        if (moduleTitleSize != null) {
            result.moduleTitleSize = moduleTitleSize
        }
        if (numberOfRows != null) {
            result.numberOfRows = numberOfRows
        }
        // type is the last body property. Like the other flagged properties, it is overwritten
        // with null when the JSON held an explicit null.
        if (hasType_29_flag) {
            result.type = type
        }
        return result
    }

    /**
     * Writes one JSON object containing every property, using the same key names that fromJson
     * accepts. Null handling inside the object is left to the nullable adapters and the writer.
     */
    override fun toJson(writer: JsonWriter, value_: PublicationModuleConfiguration?): Unit {
        // The adapter itself does not accept a null top-level value. Callers that need this must
        // use the nullSafe() wrapper that the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, although readers of this
        // adapter accept any key order.
        writer.beginObject()
        writer.name("dates")
        // This must be non-null, matching the rule that fromJson rejects a null "dates".
        this.stringAdapter.toJson(writer, value_.dates)
        writer.name("limit")
        this.intAdapter.toJson(writer, value_.limit)
        writer.name("matchTags")
        this.stringAdapter.toJson(writer, value_.matchTags)
        writer.name("mode")
        this.stringAdapter.toJson(writer, value_.mode)
        writer.name("showDate")
        this.booleanAdapter.toJson(writer, value_.showDate)
        writer.name("skipLatestPublication")
        this.booleanAdapter.toJson(writer, value_.skipLatestPublication)
        writer.name("tags")
        this.stringAdapter.toJson(writer, value_.tags)
        writer.name("tagsCombinationMode")
        // The property tagsCombinationNode is written under the key "tagsCombinationMode", the
        // same key that fromJson reads at index 7, so the value survives a write and read cycle.
        this.stringAdapter.toJson(writer, value_.tagsCombinationNode)
        writer.name("titles")
        this.nullableListOfStringAdapter.toJson(writer, value_.titles)
        writer.name("extra")
        // extra may be null. The map adapter writes it as read, including nested values of any
        // type.
        this.nullableMapOfNullableAnyNullableAnyAdapter.toJson(writer, value_.extra)
        writer.name("fillContainer")
        // fillContainer and the following two flags go through the non-null booleanAdapter, in
        // line with fromJson rejecting null for them.
        this.booleanAdapter.toJson(writer, value_.fillContainer)
        writer.name("hideOnPhone")
        this.booleanAdapter.toJson(writer, value_.hideOnPhone)
        writer.name("hideOnTablet")
        this.booleanAdapter.toJson(writer, value_.hideOnTablet)
        writer.name("leftMargin")
        // The three margin values are written with the primitive intAdapter, matching the null
        // rejection in fromJson.
        this.intAdapter.toJson(writer, value_.leftMargin)
        writer.name("marginAboveTitle")
        this.intAdapter.toJson(writer, value_.marginAboveTitle)
        writer.name("marginBelowTitle")
        this.intAdapter.toJson(writer, value_.marginBelowTitle)
        writer.name("moduleBackgroundColor")
        // These nine properties use nullable adapters, mirroring the presence flags that fromJson
        // keeps for them.
        this.nullableStringAdapter.toJson(writer, value_.moduleBackgroundColor)
        writer.name("moduleItemBackgroundColor")
        this.nullableStringAdapter.toJson(writer, value_.moduleItemBackgroundColor)
        writer.name("moduleItemHeadlineColor")
        this.nullableStringAdapter.toJson(writer, value_.moduleItemHeadlineColor)
        writer.name("moduleItemHeadlineFont")
        this.nullableStringAdapter.toJson(writer, value_.moduleItemHeadlineFont)
        writer.name("moduleItemHeadlineSize")
        this.nullableIntAdapter.toJson(writer, value_.moduleItemHeadlineSize)
        writer.name("moduleItemSubheadlineColor")
        this.nullableStringAdapter.toJson(writer, value_.moduleItemSubheadlineColor)
        writer.name("moduleItemSubheadlineFont")
        this.nullableStringAdapter.toJson(writer, value_.moduleItemSubheadlineFont)
        writer.name("moduleItemSubheadlineSize")
        this.nullableIntAdapter.toJson(writer, value_.moduleItemSubheadlineSize)
        writer.name("moduleTitle")
        this.nullableStringAdapter.toJson(writer, value_.moduleTitle)
        writer.name("moduleTitleColor")
        // The title colour, font, size and numberOfRows use non-null adapters, in line with the
        // null checks in fromJson.
        this.stringAdapter.toJson(writer, value_.moduleTitleColor)
        writer.name("moduleTitleFont")
        this.stringAdapter.toJson(writer, value_.moduleTitleFont)
        writer.name("moduleTitleSize")
        this.floatAdapter.toJson(writer, value_.moduleTitleSize)
        writer.name("numberOfRows")
        this.intAdapter.toJson(writer, value_.numberOfRows)
        writer.name("type")
        // type is nullable and is written with the same adapter that fromJson uses to read it.
        this.nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
