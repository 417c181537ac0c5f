/*
 * Converts ArchiveTeaserModuleConfiguration to and from JSON objects through Moshi. The
 * constructor fetches one delegate adapter per value type from the given Moshi instance. fromJson
 * and toJson share these delegates along with the options table of JSON names. fromJson first
 * collects every recognised key into locals, then builds the object from years and deviation_days
 * and overwrites its other properties only where the JSON supplied them, so absent keys keep the
 * object's own initial values. toJson writes all twenty-three names back in the same order as the
 * options table.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArchiveTeaserModuleConfigurationJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ArchiveTeaserModuleConfiguration>() {
    /**
     * Each name's position here is the index selectName returns, and the when branches in fromJson
     * are keyed by those indices, so inserting or reordering a name means renumbering every later
     * branch. deviation_days is the only key that differs from its property name, deviationDays.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("years", "deviation_days",
            "extra", "fillContainer", "hideOnPhone", "hideOnTablet", "leftMargin",
            "marginAboveTitle", "marginBelowTitle", "moduleBackgroundColor",
            "moduleItemBackgroundColor", "moduleItemHeadlineColor", "moduleItemHeadlineFont",
            "moduleItemHeadlineSize", "moduleItemSubheadlineColor", "moduleItemSubheadlineFont",
            "moduleItemSubheadlineSize", "moduleTitle", "moduleTitleColor", "moduleTitleFont",
            "moduleTitleSize", "numberOfRows", "type")

    /**
     * One instance serves every optional string field, including years, deviation_days and type,
     * not only the field named in the lookup; a JSON null comes back as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "years")

    /**
     * Reads extra as a map whose keys and values may be any JSON value; Types.subtypeOf(Any)
     * stands for Kotlin's out Any wildcard.
     */
    private val nullableMapOfNullableAnyNullableAnyAdapter:
            JsonAdapter<Map<*, *>?> = moshi.adapter(Types.newParameterizedType(
            Map::class.java, Types.subtypeOf(Any::class.java), Types.subtypeOf(Any::class.java)),
            emptySet(), "extra")

    /**
     * Shared by fillContainer, hideOnPhone and hideOnTablet; fromJson treats a null result from it
     * as an error rather than storing it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "fillContainer")

    /**
     * Only moduleTitleSize is read as a Float.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "moduleTitleSize")

    /**
     * Shared by leftMargin, marginAboveTitle, marginBelowTitle and numberOfRows, each of which
     * rejects a null result.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "leftMargin")

    /**
     * Int::class.javaObjectType asks for the boxed Integer type so a JSON null can come back as
     * null; used for the two optional item sizes.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "moduleItemHeadlineSize")

    /**
     * Same Java String type as nullableStringAdapter but typed non-null in Kotlin; fromJson throws
     * on a null result for moduleTitleColor and moduleTitleFont.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "moduleTitleColor")

    override fun toString(): String {
        // The capacity 54 is the exact length of the result: 21 characters for
        // GeneratedJsonAdapter(, 32 for the class name and 1 for the closing parenthesis.
        return buildString(54) {
            append("GeneratedJsonAdapter(").append("ArchiveTeaserModuleConfiguration").append(')')
        }
    }

    /**
     * Reads one JSON object into a new configuration. Unknown keys are skipped, and a repeated key
     * overwrites the earlier value because each branch simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): ArchiveTeaserModuleConfiguration {
        var years: String? = null
        var deviationDays: String? = null
        var extra: Map<*, *>? = null
        // Nullable properties carry an _isSet flag because null is a valid value for them: only
        // the flag tells an explicit JSON null apart from a missing key.
        var extra_isSet: Boolean = false
        // Non-nullable properties need no flag: a null local can only mean the key was absent,
        // since a JSON null throws while reading.
        var fillContainer: Boolean? = null
        var hideOnPhone: Boolean? = null
        var hideOnTablet: Boolean? = null
        var leftMargin: Int? = null
        var marginAboveTitle: Int? = null
        var marginBelowTitle: Int? = null
        var moduleBackgroundColor: String? = null
        var moduleBackgroundColor_isSet: Boolean = false
        var moduleItemBackgroundColor: String? = null
        var moduleItemBackgroundColor_isSet: Boolean = false
        var moduleItemHeadlineColor: String? = null
        var moduleItemHeadlineColor_isSet: Boolean = false
        var moduleItemHeadlineFont: String? = null
        var moduleItemHeadlineFont_isSet: Boolean = false
        var moduleItemHeadlineSize: Int? = null
        var moduleItemHeadlineSize_isSet: Boolean = false
        var moduleItemSubheadlineColor: String? = null
        var moduleItemSubheadlineColor_isSet: Boolean = false
        var moduleItemSubheadlineFont: String? = null
        var moduleItemSubheadlineFont_isSet: Boolean = false
        var moduleItemSubheadlineSize: Int? = null
        var moduleItemSubheadlineSize_isSet: Boolean = false
        var moduleTitle: String? = null
        var moduleTitle_isSet: Boolean = false
        var moduleTitleColor: String? = null
        var moduleTitleFont: String? = null
        var moduleTitleSize: Float? = null
        var numberOfRows: Int? = null
        var type: String? = null
        var type_isSet: Boolean = false
        // beginObject throws if the next token is not an object, so a JSON array or null at this
        // position fails here.
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its index in options; for -1 the
            // name is not consumed, which is why that branch still calls skipName before
            // skipValue.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    years = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    deviationDays = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    extra = nullableMapOfNullableAnyNullableAnyAdapter.fromJson(reader)
                    // The flag is set even when the parsed map is null, so a JSON null here
                    // replaces the object's initial extra value.
                    extra_isSet = true
                }
                3 -> {
                    // A null result throws through Util.unexpectedNull, which names both the
                    // property and the JSON key, so a present-but-null fillContainer fails the
                    // whole parse instead of falling back to the default.
                    fillContainer = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("fillContainer", "fillContainer", reader)
                }
                4 -> {
                    hideOnPhone = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("hideOnPhone", "hideOnPhone", reader)
                }
                5 -> {
                    hideOnTablet = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("hideOnTablet", "hideOnTablet", reader)
                }
                6 -> {
                    leftMargin = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("leftMargin", "leftMargin", reader)
                }
                7 -> {
                    marginAboveTitle = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("marginAboveTitle", "marginAboveTitle", reader)
                }
                8 -> {
                    marginBelowTitle = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("marginBelowTitle", "marginBelowTitle", reader)
                }
                9 -> {
                    moduleBackgroundColor = nullableStringAdapter.fromJson(reader)
                    moduleBackgroundColor_isSet = true
                }
                10 -> {
                    moduleItemBackgroundColor = nullableStringAdapter.fromJson(reader)
                    moduleItemBackgroundColor_isSet = true
                }
                11 -> {
                    moduleItemHeadlineColor = nullableStringAdapter.fromJson(reader)
                    moduleItemHeadlineColor_isSet = true
                }
                12 -> {
                    moduleItemHeadlineFont = nullableStringAdapter.fromJson(reader)
                    moduleItemHeadlineFont_isSet = true
                }
                13 -> {
                    moduleItemHeadlineSize = nullableIntAdapter.fromJson(reader)
                    moduleItemHeadlineSize_isSet = true
                }
                14 -> {
                    moduleItemSubheadlineColor = nullableStringAdapter.fromJson(reader)
                    moduleItemSubheadlineColor_isSet = true
                }
                15 -> {
                    moduleItemSubheadlineFont = nullableStringAdapter.fromJson(reader)
                    moduleItemSubheadlineFont_isSet = true
                }
                16 -> {
                    moduleItemSubheadlineSize = nullableIntAdapter.fromJson(reader)
                    moduleItemSubheadlineSize_isSet = true
                }
                17 -> {
                    moduleTitle = nullableStringAdapter.fromJson(reader)
                    moduleTitle_isSet = true
                }
                18 -> {
                    // Unlike moduleTitle, moduleTitleColor and moduleTitleFont use the non-null
                    // delegate, so a JSON null for them fails rather than clearing the value.
                    moduleTitleColor = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("moduleTitleColor", "moduleTitleColor", reader)
                }
                19 -> {
                    moduleTitleFont = stringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("moduleTitleFont", "moduleTitleFont", reader)
                }
                20 -> {
                    moduleTitleSize = floatAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("moduleTitleSize", "moduleTitleSize", reader)
                }
                21 -> {
                    numberOfRows = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("numberOfRows", "numberOfRows", reader)
                }
                22 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    type_isSet = true
                }
            }
        }
        // endObject consumes the closing brace so the reader is left after this object for
        // whatever reads next.
        reader.endObject()

        // Only years and deviationDays pass through the constructor, getting null when absent;
        // every other property is assigned after construction, so each must be writable on the
        // class.
        return ArchiveTeaserModuleConfiguration(years, deviationDays).apply {
            // Flagged properties take the parsed value whenever the key appeared, even if null:
            // for example, {"type": null} sets type to null, while {} leaves this.type as the
            // constructor set it.
            this.extra = if (extra_isSet) extra else this.extra
            // Elvis fallback: when fillContainer was absent the local is null, so the property is
            // reassigned its own initial value.
            this.fillContainer = fillContainer ?: this.fillContainer
            this.hideOnPhone = hideOnPhone ?: this.hideOnPhone
            this.hideOnTablet = hideOnTablet ?: this.hideOnTablet
            this.leftMargin = leftMargin ?: this.leftMargin
            this.marginAboveTitle = marginAboveTitle ?: this.marginAboveTitle
            this.marginBelowTitle = marginBelowTitle ?: this.marginBelowTitle
            this.moduleBackgroundColor = if (moduleBackgroundColor_isSet)
                moduleBackgroundColor else this.moduleBackgroundColor
            this.moduleItemBackgroundColor = if (moduleItemBackgroundColor_isSet)
                moduleItemBackgroundColor else this.moduleItemBackgroundColor
            this.moduleItemHeadlineColor = if (moduleItemHeadlineColor_isSet)
                moduleItemHeadlineColor else this.moduleItemHeadlineColor
            this.moduleItemHeadlineFont = if (moduleItemHeadlineFont_isSet)
                moduleItemHeadlineFont else this.moduleItemHeadlineFont
            this.moduleItemHeadlineSize = if (moduleItemHeadlineSize_isSet)
                moduleItemHeadlineSize else this.moduleItemHeadlineSize
            this.moduleItemSubheadlineColor = if (moduleItemSubheadlineColor_isSet)
                moduleItemSubheadlineColor else this.moduleItemSubheadlineColor
            this.moduleItemSubheadlineFont = if (moduleItemSubheadlineFont_isSet)
                moduleItemSubheadlineFont else this.moduleItemSubheadlineFont
            this.moduleItemSubheadlineSize = if (moduleItemSubheadlineSize_isSet)
                moduleItemSubheadlineSize else this.moduleItemSubheadlineSize
            this.moduleTitle = if (moduleTitle_isSet) moduleTitle else this.moduleTitle
            // Non-null properties use the same fallback as fillContainer, since their locals can
            // only be null when the key was missing.
            this.moduleTitleColor = moduleTitleColor ?: this.moduleTitleColor
            this.moduleTitleFont = moduleTitleFont ?: this.moduleTitleFont
            this.moduleTitleSize = moduleTitleSize ?: this.moduleTitleSize
            this.numberOfRows = numberOfRows ?: this.numberOfRows
            this.type = if (type_isSet) type else this.type
        }
    }

    /**
     * Writes every property under the names fromJson accepts, so the output can be read back by
     * this adapter; nullable properties are passed to the writer even when they are null.
     */
    override fun toJson(writer: JsonWriter, value_: ArchiveTeaserModuleConfiguration?) {
        // This adapter does not write a JSON null for the whole object; the nullSafe() wrapper is
        // what handles that case before control reaches here.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("years")
        nullableStringAdapter.toJson(writer, value_.years)
        // The key is deviation_days, matching the name fromJson expects for this property.
        writer.name("deviation_days")
        nullableStringAdapter.toJson(writer, value_.deviationDays)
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
        // These two go through the non-null string delegate, matching how fromJson rejects a null
        // for them.
        stringAdapter.toJson(writer, value_.moduleTitleColor)
        writer.name("moduleTitleFont")
        stringAdapter.toJson(writer, value_.moduleTitleFont)
        writer.name("moduleTitleSize")
        floatAdapter.toJson(writer, value_.moduleTitleSize)
        writer.name("numberOfRows")
        intAdapter.toJson(writer, value_.numberOfRows)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        // Closes the object opened at the start; beginObject and endObject must pair for the
        // writer to produce a complete object.
        writer.endObject()
    }
}
