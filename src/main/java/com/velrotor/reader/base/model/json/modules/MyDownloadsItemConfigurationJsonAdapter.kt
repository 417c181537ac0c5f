/*
 * Converts MyDownloadsItemConfiguration to and from a JSON object with Moshi. The value adapters
 * are fetched from the Moshi instance once, at construction, and shared by every call. fromJson
 * reads each recognized key into a local variable and skips any other key. It then builds a
 * default instance and overwrites only the properties whose keys appeared, so missing keys keep
 * the class's own defaults. toJson writes all 21 keys back in the same fixed order.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MyDownloadsItemConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyDownloadsItemConfiguration>() {
    /**
     * The position of each name is the index that selectName returns, and the when branches in
     * fromJson depend on it: "extra" is 0 and "type" is 20. Inserting or reordering a name shifts
     * every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("extra", "fillContainer",
            "hideOnPhone", "hideOnTablet", "leftMargin", "marginAboveTitle", "marginBelowTitle",
            "moduleBackgroundColor", "moduleItemBackgroundColor", "moduleItemHeadlineColor",
            "moduleItemHeadlineFont", "moduleItemHeadlineSize", "moduleItemSubheadlineColor",
            "moduleItemSubheadlineFont", "moduleItemSubheadlineSize", "moduleTitle",
            "moduleTitleColor", "moduleTitleFont", "moduleTitleSize", "numberOfRows", "type")
    /**
     * Reads and writes "extra" as a map whose keys and values may be any JSON type. The trailing
     * name argument only labels errors raised while Moshi looks up the adapter. The same applies
     * to the adapters below, which are shared by several keys.
     */
    private val nullableMapOfNullableAnyNullableAnyAdapter: JsonAdapter<Map<*, *>?> =
            moshi.adapter<Map<*, *>?>(Types.newParameterizedType(Map::class.java,
            Types.subtypeOf(Any::class.java), Types.subtypeOf(Any::class.java)), emptySet(), "extra")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "fillContainer")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "moduleTitleSize")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "leftMargin")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "moduleBackgroundColor")
    /**
     * Uses the boxed Integer class, so JSON null can be read and written for the headline and
     * subheadline sizes. intAdapter, built on the primitive int class, serves the non-null margins
     * and row count.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "moduleItemHeadlineSize")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "moduleTitleColor")

    /**
     * The capacity of 50 matches the output exactly: 21 characters for "GeneratedJsonAdapter(", 28
     * for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("MyDownloadsItemConfiguration")
            append(')') }

    /**
     * Expects the reader to be positioned at a JSON object and consumes it whole. Keys may come in
     * any order. A repeated key keeps its last value, because each occurrence overwrites the same
     * local.
     */
    override fun fromJson(reader: JsonReader): MyDownloadsItemConfiguration {
        // Every local stays null until its key is read. For non-null properties, null therefore
        // means the key was absent.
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
        // Nullable properties need these flags because a null local cannot tell a missing key from
        // an explicit JSON null. For example, {"type":null} sets typeSet and clears type, while a
        // body without "type" keeps the class default.
        var extraSet: Boolean = false
        var moduleBackgroundColorSet: Boolean = false
        var moduleItemBackgroundColorSet: Boolean = false
        var moduleItemHeadlineColorSet: Boolean = false
        var moduleItemHeadlineFontSet: Boolean = false
        var moduleItemHeadlineSizeSet: Boolean = false
        var moduleItemSubheadlineColorSet: Boolean = false
        var moduleItemSubheadlineFontSet: Boolean = false
        var moduleItemSubheadlineSizeSet: Boolean = false
        var moduleTitleSet: Boolean = false
        var typeSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the key in options, or -1 when the key is not in the list.
            when (reader.selectName(options)) {
                0 -> {
                    extra = nullableMapOfNullableAnyNullableAnyAdapter.fromJson(reader)
                    extraSet = true
                }
                // For non-null properties, a JSON null is rejected with an error that names the
                // property and the reader's path, instead of being stored.
                1 -> fillContainer = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("fillContainer", "fillContainer", reader)
                2 -> hideOnPhone = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("hideOnPhone", "hideOnPhone", reader)
                3 -> hideOnTablet = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("hideOnTablet", "hideOnTablet", reader)
                4 -> leftMargin = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("leftMargin", "leftMargin", reader)
                5 -> marginAboveTitle = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("marginAboveTitle", "marginAboveTitle", reader)
                6 -> marginBelowTitle = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("marginBelowTitle", "marginBelowTitle", reader)
                7 -> {
                    moduleBackgroundColor = nullableStringAdapter.fromJson(reader)
                    moduleBackgroundColorSet = true
                }
                8 -> {
                    moduleItemBackgroundColor = nullableStringAdapter.fromJson(reader)
                    moduleItemBackgroundColorSet = true
                }
                9 -> {
                    moduleItemHeadlineColor = nullableStringAdapter.fromJson(reader)
                    moduleItemHeadlineColorSet = true
                }
                10 -> {
                    moduleItemHeadlineFont = nullableStringAdapter.fromJson(reader)
                    moduleItemHeadlineFontSet = true
                }
                11 -> {
                    moduleItemHeadlineSize = nullableIntAdapter.fromJson(reader)
                    moduleItemHeadlineSizeSet = true
                }
                12 -> {
                    moduleItemSubheadlineColor = nullableStringAdapter.fromJson(reader)
                    moduleItemSubheadlineColorSet = true
                }
                13 -> {
                    moduleItemSubheadlineFont = nullableStringAdapter.fromJson(reader)
                    moduleItemSubheadlineFontSet = true
                }
                14 -> {
                    moduleItemSubheadlineSize = nullableIntAdapter.fromJson(reader)
                    moduleItemSubheadlineSizeSet = true
                }
                15 -> {
                    moduleTitle = nullableStringAdapter.fromJson(reader)
                    moduleTitleSet = true
                }
                // The title color and font are non-null strings, so a JSON null for either key
                // fails here, unlike the nullable color and font keys above.
                16 -> moduleTitleColor = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("moduleTitleColor", "moduleTitleColor", reader)
                17 -> moduleTitleFont = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("moduleTitleFont", "moduleTitleFont", reader)
                18 -> moduleTitleSize = floatAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("moduleTitleSize", "moduleTitleSize", reader)
                19 -> numberOfRows = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("numberOfRows", "numberOfRows", reader)
                20 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped, so that the reader lands on the
                    // next key or on the end of the object.
                    reader.skipValue()
                }
            }
        }
        // Ends the object. The instance is only built after the whole object has been consumed, so
        // a failure partway through returns nothing.
        reader.endObject()
        // The class must offer a no-argument constructor and writable properties, because the
        // defaults come from that constructor and are then selectively replaced.
        return MyDownloadsItemConfiguration().apply {
            // The Set flag decides the value, not the local: an explicit "extra": null replaces
            // the default with null, and a missing key leaves the default in place.
            this.extra = if (extraSet) extra else this.extra
            // Elvis falls back to the default only when the key was absent. A JSON null for this
            // key would already have thrown while reading.
            this.fillContainer = fillContainer ?: this.fillContainer
            this.hideOnPhone = hideOnPhone ?: this.hideOnPhone
            this.hideOnTablet = hideOnTablet ?: this.hideOnTablet
            this.leftMargin = leftMargin ?: this.leftMargin
            this.marginAboveTitle = marginAboveTitle ?: this.marginAboveTitle
            this.marginBelowTitle = marginBelowTitle ?: this.marginBelowTitle
            this.moduleBackgroundColor = if (moduleBackgroundColorSet) moduleBackgroundColor else
                    this.moduleBackgroundColor
            this.moduleItemBackgroundColor = if (moduleItemBackgroundColorSet) moduleItemBackgroundColor else
                    this.moduleItemBackgroundColor
            this.moduleItemHeadlineColor = if (moduleItemHeadlineColorSet) moduleItemHeadlineColor else
                    this.moduleItemHeadlineColor
            this.moduleItemHeadlineFont = if (moduleItemHeadlineFontSet) moduleItemHeadlineFont else
                    this.moduleItemHeadlineFont
            this.moduleItemHeadlineSize = if (moduleItemHeadlineSizeSet) moduleItemHeadlineSize else
                    this.moduleItemHeadlineSize
            this.moduleItemSubheadlineColor = if (moduleItemSubheadlineColorSet) moduleItemSubheadlineColor else
                    this.moduleItemSubheadlineColor
            this.moduleItemSubheadlineFont = if (moduleItemSubheadlineFontSet) moduleItemSubheadlineFont else
                    this.moduleItemSubheadlineFont
            this.moduleItemSubheadlineSize = if (moduleItemSubheadlineSizeSet) moduleItemSubheadlineSize else
                    this.moduleItemSubheadlineSize
            this.moduleTitle = if (moduleTitleSet) moduleTitle else this.moduleTitle
            this.moduleTitleColor = moduleTitleColor ?: this.moduleTitleColor
            this.moduleTitleFont = moduleTitleFont ?: this.moduleTitleFont
            this.moduleTitleSize = moduleTitleSize ?: this.moduleTitleSize
            this.numberOfRows = numberOfRows ?: this.numberOfRows
            this.type = if (typeSet) type else this.type
        }
    }

    /**
     * Writes every property, including nullable ones, under the same names that fromJson accepts,
     * so the output can be read back by this adapter.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: MyDownloadsItemConfiguration?
    ) {
        // This adapter does not accept a null value itself. Callers wanting a JSON null must wrap
        // it with nullSafe, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // For a null nullable property the writer either emits the name with a null value or drops
        // the pair, depending on its serializeNulls setting.
        writer.name("extra")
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
        // Both title color and font use the non-null string adapter, which matches the non-null
        // handling in fromJson.
        stringAdapter.toJson(writer, value_.moduleTitleColor)
        writer.name("moduleTitleFont")
        stringAdapter.toJson(writer, value_.moduleTitleFont)
        writer.name("moduleTitleSize")
        floatAdapter.toJson(writer, value_.moduleTitleSize)
        writer.name("numberOfRows")
        intAdapter.toJson(writer, value_.numberOfRows)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
