/*
 * Converts SpacerModuleConfiguration to and from JSON objects with Moshi. Reading first builds the
 * object by calling a constructor with only size, then assigns each other property that the JSON
 * supplied, so omitted properties keep whatever the constructed object already holds. Non-nullable
 * properties reject an explicit JSON null with an exception, while nullable ones keep a separate
 * flag so that an explicit null still overwrites the constructed value. Writing emits all
 * twenty-two keys in one fixed order. The per-type adapters and the cached reflective constructor
 * are created once and shared by every call.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SpacerModuleConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpacerModuleConfiguration>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match the
     * numeric branches in fromJson; inserting or reordering a name shifts every later branch. A
     * key that is not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("size",
            "extra", "fillContainer", "hideOnPhone", "hideOnTablet", "leftMargin",
            "marginAboveTitle", "marginBelowTitle", "moduleBackgroundColor",
            "moduleItemBackgroundColor", "moduleItemHeadlineColor", "moduleItemHeadlineFont",
            "moduleItemHeadlineSize", "moduleItemSubheadlineColor", "moduleItemSubheadlineFont",
            "moduleItemSubheadlineSize", "moduleTitle", "moduleTitleColor", "moduleTitleFont",
            "moduleTitleSize", "numberOfRows", "type")

    /**
     * Each adapter is resolved once from the Moshi instance and reused; one adapter per JSON type
     * serves all properties of that type, for example intAdapter reads size, leftMargin,
     * marginAboveTitle, marginBelowTitle and numberOfRows.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "moduleTitleSize")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "size")

    /**
     * Reads extra as an arbitrary JSON object; a JSON null is accepted and stored as null.
     */
    private val nullableMapOfNullableAnyNullableAnyAdapter: JsonAdapter<Map<*,
            *>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
            Types.subtypeOf(Any::class.java), Types.subtypeOf(Any::class.java)), emptySet(),
            "extra")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "fillContainer")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "moduleBackgroundColor")

    /**
     * Uses the boxed Integer type, which Moshi reads null-safely, so a JSON null arrives as null
     * for the two nullable size properties instead of failing as intAdapter would.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "moduleItemHeadlineSize")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "moduleTitleColor")

    /**
     * Volatile so a constructor cached by one thread is visible to others; if two threads race,
     * each may look it up once and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<SpacerModuleConfiguration>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SpacerModuleConfiguration)"

    /**
     * Keys may arrive in any order, and a repeated key simply overwrites the value read earlier.
     */
    override fun fromJson(reader: JsonReader): SpacerModuleConfiguration {
        // size starts at 0 only so that both constructor calls have an argument; mask0 starts with
        // all bits set, meaning every defaulted constructor parameter counts as absent.
        var size: Int? = 0
        var mask0 = -1
        var extra: Map<*, *>? = null
        // For these non-nullable properties a null here means the key was absent, because a JSON
        // null throws while reading.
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
        // These flags separate an absent key from an explicit JSON null for the nullable
        // properties, where the value alone cannot tell the two apart.
        var extraSet = false
        var moduleBackgroundColorSet = false
        var moduleItemBackgroundColorSet = false
        var moduleItemHeadlineColorSet = false
        var moduleItemHeadlineFontSet = false
        var moduleItemHeadlineSizeSet = false
        var moduleItemSubheadlineColorSet = false
        var moduleItemSubheadlineFontSet = false
        var moduleItemSubheadlineSizeSet = false
        var moduleTitleSet = false
        var typeSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for size throws the JsonDataException built by
                    // Util.unexpectedNull, naming the property and the reader's path.
                    size = intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("size", "size", reader)
                    // Bit 0 of the mask marks "size" as present
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    extra = nullableMapOfNullableAnyNullableAnyAdapter.fromJson(reader)
                    extraSet = true
                }
                2 -> fillContainer = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fillContainer", "fillContainer", reader)
                3 -> hideOnPhone = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hideOnPhone", "hideOnPhone", reader)
                4 -> hideOnTablet = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hideOnTablet", "hideOnTablet", reader)
                5 -> leftMargin = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("leftMargin", "leftMargin", reader)
                6 -> marginAboveTitle = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("marginAboveTitle", "marginAboveTitle", reader)
                7 -> marginBelowTitle = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("marginBelowTitle", "marginBelowTitle", reader)
                8 -> {
                    moduleBackgroundColor = nullableStringAdapter.fromJson(reader)
                    moduleBackgroundColorSet = true
                }
                9 -> {
                    moduleItemBackgroundColor = nullableStringAdapter.fromJson(reader)
                    moduleItemBackgroundColorSet = true
                }
                10 -> {
                    moduleItemHeadlineColor = nullableStringAdapter.fromJson(reader)
                    moduleItemHeadlineColorSet = true
                }
                11 -> {
                    moduleItemHeadlineFont = nullableStringAdapter.fromJson(reader)
                    moduleItemHeadlineFontSet = true
                }
                12 -> {
                    moduleItemHeadlineSize = nullableIntAdapter.fromJson(reader)
                    moduleItemHeadlineSizeSet = true
                }
                13 -> {
                    moduleItemSubheadlineColor = nullableStringAdapter.fromJson(reader)
                    moduleItemSubheadlineColorSet = true
                }
                14 -> {
                    moduleItemSubheadlineFont = nullableStringAdapter.fromJson(reader)
                    moduleItemSubheadlineFontSet = true
                }
                15 -> {
                    moduleItemSubheadlineSize = nullableIntAdapter.fromJson(reader)
                    moduleItemSubheadlineSizeSet = true
                }
                16 -> {
                    moduleTitle = nullableStringAdapter.fromJson(reader)
                    moduleTitleSet = true
                }
                17 -> moduleTitleColor = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("moduleTitleColor", "moduleTitleColor", reader)
                18 -> moduleTitleFont = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("moduleTitleFont", "moduleTitleFont", reader)
                19 -> moduleTitleSize = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("moduleTitleSize", "moduleTitleSize", reader)
                20 -> numberOfRows = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("numberOfRows", "numberOfRows", reader)
                21 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    typeSet = true
                }
                -1 -> {
                    // Both the name and its value must be consumed so that the reader lands on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject fails unless the loop consumed every member of the object.
        reader.endObject()
        val result: SpacerModuleConfiguration
        // Example: JSON containing size clears bit 0, giving 0xfffffffe, so the plain constructor
        // receives the parsed size; without size, mask0 stays -1 and the other branch runs.
        if (mask0 == 0xfffffffe.toInt()) {
            result = SpacerModuleConfiguration(size = size as Int)
        } else {
            // "size" was absent: use the synthetic constructor so its default value applies
            val localConstructor: Constructor<SpacerModuleConfiguration> = this.constructorRef
                    ?: SpacerModuleConfiguration::class.java.getDeclaredConstructor(
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // size is passed as its placeholder 0, but with bit 0 still set in mask0 the
            // constructor substitutes the declared default; the trailing null fills the marker
            // parameter. Example: JSON {"type": "x"} calls newInstance(0, -1, null).
            result = localConstructor.newInstance(size, mask0, null)
        }
        // Properties are assigned after construction, so the constructed values act as fallbacks.
        // Example: JSON without hideOnPhone leaves the local null, and the elvis keeps the
        // constructed value.
        return result.apply {
                    // Nullable properties test the flag instead of using elvis, so an explicit
                    // "extra": null overwrites a non-null constructed value, while an absent key
                    // keeps it.
                    this.extra = if (extraSet) extra else this.extra
                    this.fillContainer = fillContainer ?: this.fillContainer
                    this.hideOnPhone = hideOnPhone ?: this.hideOnPhone
                    this.hideOnTablet = hideOnTablet ?: this.hideOnTablet
                    this.leftMargin = leftMargin ?: this.leftMargin
                    this.marginAboveTitle = marginAboveTitle ?: this.marginAboveTitle
                    this.marginBelowTitle = marginBelowTitle ?: this.marginBelowTitle
                    this.moduleBackgroundColor = if (moduleBackgroundColorSet) moduleBackgroundColor else this.moduleBackgroundColor
                    this.moduleItemBackgroundColor = if (moduleItemBackgroundColorSet) moduleItemBackgroundColor else this.moduleItemBackgroundColor
                    this.moduleItemHeadlineColor = if (moduleItemHeadlineColorSet) moduleItemHeadlineColor else this.moduleItemHeadlineColor
                    this.moduleItemHeadlineFont = if (moduleItemHeadlineFontSet) moduleItemHeadlineFont else this.moduleItemHeadlineFont
                    this.moduleItemHeadlineSize = if (moduleItemHeadlineSizeSet) moduleItemHeadlineSize else this.moduleItemHeadlineSize
                    this.moduleItemSubheadlineColor = if (moduleItemSubheadlineColorSet) moduleItemSubheadlineColor else this.moduleItemSubheadlineColor
                    this.moduleItemSubheadlineFont = if (moduleItemSubheadlineFontSet) moduleItemSubheadlineFont else this.moduleItemSubheadlineFont
                    this.moduleItemSubheadlineSize = if (moduleItemSubheadlineSizeSet) moduleItemSubheadlineSize else this.moduleItemSubheadlineSize
                    this.moduleTitle = if (moduleTitleSet) moduleTitle else this.moduleTitle
                    // Back to elvis: these properties are non-nullable, so a null local can only
                    // mean the key was absent.
                    this.moduleTitleColor = moduleTitleColor ?: this.moduleTitleColor
                    this.moduleTitleFont = moduleTitleFont ?: this.moduleTitleFont
                    this.moduleTitleSize = moduleTitleSize ?: this.moduleTitleSize
                    this.numberOfRows = numberOfRows ?: this.numberOfRows
                    this.type = if (typeSet) type else this.type
                }
    }

    /**
     * Every property is written, including null ones; whether a null actually appears in the
     * output depends on the writer's serializeNulls setting. The key names match options, so
     * reading this output back sets every flag in fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: SpacerModuleConfiguration?) {
        // A nullable value has to go through nullSafe(), which handles null before this method
        // runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("size")
        // size is always written, so reading this output back always takes the plain-constructor
        // branch in fromJson.
        intAdapter.toJson(writer, value_.size)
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
