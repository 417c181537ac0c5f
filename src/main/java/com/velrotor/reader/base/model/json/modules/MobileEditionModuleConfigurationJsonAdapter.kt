/*
 * Converts MobileEditionModuleConfiguration objects to and from JSON objects with Moshi, mapping
 * twenty-two keys onto the object's properties. fromJson reads keys in any order into local
 * variables and records in an int bitmask which nullable keys were seen. It then builds the object
 * from titles and overwrites only the properties the JSON supplied, so absent keys keep whatever
 * value the new instance starts with. toJson writes every property back in a fixed key order. The
 * key table, the when branches and the mask bit positions all share one index per key, so they
 * must be changed together.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Delegate adapters are resolved once from the given Moshi when the adapter is constructed and are
 * reused for every read and write. One adapter instance serves every property of the same type.
 */
class MobileEditionModuleConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MobileEditionModuleConfiguration>() {
    /**
     * A key's position in this list is the index selectName returns and also the mask bit used for
     * nullable keys. For example, "extra" is index 1 and bit 0x2, and "type" is index 21 and bit
     * 0x200000. Inserting a key shifts every later index and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("titles", "extra",
            "fillContainer", "hideOnPhone", "hideOnTablet", "leftMargin", "marginAboveTitle",
            "marginBelowTitle", "moduleBackgroundColor", "moduleItemBackgroundColor",
            "moduleItemHeadlineColor", "moduleItemHeadlineFont", "moduleItemHeadlineSize",
            "moduleItemSubheadlineColor", "moduleItemSubheadlineFont", "moduleItemSubheadlineSize",
            "moduleTitle", "moduleTitleColor", "moduleTitleFont", "moduleTitleSize", "numberOfRows",
            "type")

    /**
     * Reads a list of strings for the titles key. Its result goes to the constructor rather than
     * to a setter.
     */
    private val titlesAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "titles")
    /**
     * Accepts a JSON object whose keys and values may be of any type, for the extra key.
     */
    private val extraAdapter: JsonAdapter<Map<*, *>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
            Types.subtypeOf(Any::class.java), Types.subtypeOf(Any::class.java)), emptySet(), "extra")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "fillContainer")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "moduleTitleSize")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "leftMargin")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "moduleBackgroundColor")
    /**
     * Uses the boxed Integer type so that the optional size keys can be read as null, which
     * intAdapter is not declared to return.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "moduleItemHeadlineSize")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "moduleTitleColor")

    /**
     * Returns a fixed label naming the target class, which is what appears when the adapter is
     * printed.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("MobileEditionModuleConfiguration").append(')')
    }

    /**
     * An object with no keys yields an instance built from a null titles list, with every other
     * property left as the instance provides it.
     */
    override fun fromJson(reader: JsonReader): MobileEditionModuleConfiguration {
        var titles: List<String>? = null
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
        reader.beginObject()
        // A cleared bit marks a nullable property whose key was present in the JSON
        var mask0 = -1
        // If a key is repeated in the input, it is read again and its last value wins; its mask
        // bit simply stays cleared.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No mask bit is kept for titles, so a missing key and an explicit null both pass
                // null to the constructor.
                0 -> titles = titlesAdapter.fromJson(reader)
                1 -> {
                    extra = extraAdapter.fromJson(reader)
                    // Clearing bit 1 records that extra was present, so an explicit JSON null
                    // replaces the instance's value instead of being treated as absent.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // Non-null keys reject an explicit JSON null by throwing an exception that names
                // the key and the reader's position. When the key is missing, the local stays null
                // and the property keeps its starting value.
                2 -> fillContainer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fillContainer", "fillContainer", reader)
                3 -> hideOnPhone = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideOnPhone", "hideOnPhone", reader)
                4 -> hideOnTablet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideOnTablet", "hideOnTablet", reader)
                5 -> leftMargin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leftMargin", "leftMargin", reader)
                6 -> marginAboveTitle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginAboveTitle", "marginAboveTitle", reader)
                7 -> marginBelowTitle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginBelowTitle", "marginBelowTitle", reader)
                8 -> {
                    moduleBackgroundColor = nullableStringAdapter.fromJson(reader)
                    // Each nullable key clears the bit that matches its index, here index 8 and
                    // bit 0x100. The same bit is tested when the object is built.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    moduleItemBackgroundColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    moduleItemHeadlineColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    moduleItemHeadlineFont = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    // Index 12 maps to bit 0x1000; a JSON null here is kept as null rather than
                    // rejected, because the boxed adapter allows it.
                    moduleItemHeadlineSize = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    moduleItemSubheadlineColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    moduleItemSubheadlineFont = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    moduleItemSubheadlineSize = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    moduleTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                // The title colour and font are required strings. They use the non-null adapter
                // and need no mask bit.
                17 -> moduleTitleColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moduleTitleColor", "moduleTitleColor", reader)
                18 -> moduleTitleFont = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moduleTitleFont", "moduleTitleFont", reader)
                19 -> moduleTitleSize = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moduleTitleSize", "moduleTitleSize", reader)
                20 -> numberOfRows = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfRows", "numberOfRows", reader)
                21 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    // "type" is index 21, so it clears bit 21 (0x200000). Bits 17 to 20 belong to
                    // non-null keys and are never cleared.
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                -1 -> {
                    // An unknown key (index -1) is skipped together with its whole value,
                    // including any nested object or array, so extra fields in the payload do not
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace. It must follow the loop so that the reader is left after
        // this object for any enclosing adapter.
        reader.endObject()
        // The instance is created first so that its own initial property values can serve as
        // defaults for keys the JSON left out.
        return MobileEditionModuleConfiguration(titles).apply {
            // Worked case: if "extra" appeared, bit 0x2 of mask0 is cleared, the test gives 0, and
            // the parsed value is stored, possibly null. If it was absent, the bit is still set
            // and the existing value is reassigned to itself.
            this.extra = if ((mask0 and 0x2) == 0) extra else this.extra
            // For non-null properties the elvis operator is enough, because a null local can only
            // mean the key was absent.
            this.fillContainer = fillContainer ?: this.fillContainer
            this.hideOnPhone = hideOnPhone ?: this.hideOnPhone
            this.hideOnTablet = hideOnTablet ?: this.hideOnTablet
            this.leftMargin = leftMargin ?: this.leftMargin
            this.marginAboveTitle = marginAboveTitle ?: this.marginAboveTitle
            this.marginBelowTitle = marginBelowTitle ?: this.marginBelowTitle
            // For nullable properties the elvis operator would not work, since null is a legal
            // value; the mask bit separates "present as null" from "absent".
            this.moduleBackgroundColor = if ((mask0 and 0x100) == 0) moduleBackgroundColor else this.moduleBackgroundColor
            this.moduleItemBackgroundColor = if ((mask0 and 0x200) == 0) moduleItemBackgroundColor else this.moduleItemBackgroundColor
            this.moduleItemHeadlineColor = if ((mask0 and 0x400) == 0) moduleItemHeadlineColor else this.moduleItemHeadlineColor
            this.moduleItemHeadlineFont = if ((mask0 and 0x800) == 0) moduleItemHeadlineFont else this.moduleItemHeadlineFont
            this.moduleItemHeadlineSize = if ((mask0 and 0x1000) == 0) moduleItemHeadlineSize else this.moduleItemHeadlineSize
            this.moduleItemSubheadlineColor = if ((mask0 and 0x2000) == 0) moduleItemSubheadlineColor else this.moduleItemSubheadlineColor
            this.moduleItemSubheadlineFont = if ((mask0 and 0x4000) == 0) moduleItemSubheadlineFont else this.moduleItemSubheadlineFont
            this.moduleItemSubheadlineSize = if ((mask0 and 0x8000) == 0) moduleItemSubheadlineSize else this.moduleItemSubheadlineSize
            this.moduleTitle = if ((mask0 and 0x10000) == 0) moduleTitle else this.moduleTitle
            this.moduleTitleColor = moduleTitleColor ?: this.moduleTitleColor
            this.moduleTitleFont = moduleTitleFont ?: this.moduleTitleFont
            this.moduleTitleSize = moduleTitleSize ?: this.moduleTitleSize
            this.numberOfRows = numberOfRows ?: this.numberOfRows
            this.type = if ((mask0 and 0x200000) == 0) type else this.type
        }
    }

    /**
     * Writes all twenty-two keys in the same order as the options table. Each name is followed by
     * its value through the matching delegate adapter.
     */
    override fun toJson(writer: JsonWriter, value_: MobileEditionModuleConfiguration?) {
        // A null top-level value is rejected here; callers that need to write null must wrap this
        // adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("titles")
        titlesAdapter.toJson(writer, value_.titles)
        writer.name("extra")
        extraAdapter.toJson(writer, value_.extra)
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
        // Optional sizes go through the boxed adapter so that a null property can be handed to the
        // writer.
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
        // The title size is written through the float adapter, mirroring how it was read.
        floatAdapter.toJson(writer, value_.moduleTitleSize)
        writer.name("numberOfRows")
        intAdapter.toJson(writer, value_.numberOfRows)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
