/*
 * Converts DemoModuleConfiguration objects to and from JSON through Moshi, with one delegate
 * adapter for each value type and nullability, reused by every field of that kind. Reading matches
 * each key to an index in a fixed name table and stores the value in a local. It also clears a bit
 * in one of two masks to record which defaultable fields appeared. After the object ends, the
 * masks decide whether the two constructor parameters can go straight to the primary constructor
 * or must go through a reflective defaults constructor. They also decide which body properties
 * keep the values the object set for itself. Writing emits all 23 keys in a fixed order.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused_anonymous_parameter", "DEPRECATION")
class DemoModuleConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DemoModuleConfiguration>() {
    /**
     * The position of a name in this table is the number selectName returns in fromJson, so
     * reordering or inserting a name shifts every case there. A name not in the table makes
     * selectName return -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("demoTitle", "showBanner",
            "extra", "fillContainer", "hideOnPhone", "hideOnTablet", "leftMargin",
            "marginAboveTitle", "marginBelowTitle", "moduleBackgroundColor",
            "moduleItemBackgroundColor", "moduleItemHeadlineColor", "moduleItemHeadlineFont",
            "moduleItemHeadlineSize", "moduleItemSubheadlineColor", "moduleItemSubheadlineFont",
            "moduleItemSubheadlineSize", "moduleTitle", "moduleTitleColor", "moduleTitleFont",
            "moduleTitleSize", "numberOfRows", "type")

    /**
     * Serves every optional string field. The trailing name is only passed along with the lookup,
     * as with the other delegates below, and does not tie the adapter to that one field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "demoTitle")

    /**
     * Shared by the four non-null Boolean fields (showBanner, fillContainer, hideOnPhone,
     * hideOnTablet). A JSON null read for any of them ends in an exception.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "showBanner")

    /**
     * Map whose keys and values may be any subtype of Any; used only for extra.
     */
    private val nullableMapOfNullableAnyNullableAnyAdapter: JsonAdapter<Map<*, *>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java,
            Types.subtypeOf(Any::class.java), Types.subtypeOf(Any::class.java)), emptySet(),
            "extra")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "moduleTitleSize")

    /**
     * Used for leftMargin, the two title margins and numberOfRows, all of which reject null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "leftMargin")

    /**
     * The boxed Integer type lets the two item size fields hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "moduleItemHeadlineSize")

    /**
     * Same Java type as nullableStringAdapter, but it feeds the title color and font fields, where
     * fromJson throws on a null result.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "moduleTitleColor")

    /**
     * Yields GeneratedJsonAdapter(DemoModuleConfiguration); 45 is only the builder's starting
     * capacity.
     */
    override fun toString(): String {
        return buildString(45) {
            append("GeneratedJsonAdapter(")
            append("DemoModuleConfiguration")
            append(')')
        }
    }

    /**
     * Holds the reflective defaults constructor, looked up on the first read that lacks a
     * constructor argument and reused after that. Volatile makes the stored value visible to other
     * threads. Two racing first reads would each look it up and store an equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<DemoModuleConfiguration>? = null
    /**
     * Apart from showBanner, a local stays null when its key is absent. That is how the non-null
     * body properties later tell absent from present. The nullable ones cannot do this, so they
     * rely on mask1 instead.
     */
    override fun fromJson(reader: JsonReader): DemoModuleConfiguration {
        var demoTitle: String? = null
        // Starts as false rather than null, so the value handed to the defaults constructor is
        // never null. Mask0 bit 1, not this value, decides whether the constructor default wins.
        var showBanner: Boolean? = false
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
        // Every bit starts set, and a cleared bit means the key was read. In mask0, bit 0 is
        // demoTitle and bit 1 is showBanner. In mask1, bit 0 is extra, bits 1 to 9 are the
        // nullable fields from moduleBackgroundColor to moduleTitle in table order, and bit 10 is
        // type.
        var mask0 = -1
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again, so its last occurrence wins; its mask bit is already
            // clear.
            when (reader.selectName(options)) {
                0 -> {
                    demoTitle = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0 (-1 becomes 0xfffffffe), marking demoTitle as given even when
                    // its value is null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    showBanner = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showBanner",
                            "showBanner", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    extra = nullableMapOfNullableAnyNullableAnyAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                // Non-null fields have no mask bit. A non-null local shows the key was present,
                // and an explicit JSON null throws rather than falling back to a default.
                3 -> fillContainer = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("fillContainer", "fillContainer", reader)
                4 -> hideOnPhone = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("hideOnPhone", "hideOnPhone", reader)
                5 -> hideOnTablet = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("hideOnTablet", "hideOnTablet", reader)
                6 -> leftMargin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leftMargin",
                        "leftMargin", reader)
                7 -> marginAboveTitle = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("marginAboveTitle", "marginAboveTitle", reader)
                8 -> marginBelowTitle = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("marginBelowTitle", "marginBelowTitle", reader)
                9 -> {
                    moduleBackgroundColor = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                10 -> {
                    moduleItemBackgroundColor = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                11 -> {
                    moduleItemHeadlineColor = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                12 -> {
                    moduleItemHeadlineFont = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                13 -> {
                    moduleItemHeadlineSize = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                14 -> {
                    moduleItemSubheadlineColor = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                15 -> {
                    moduleItemSubheadlineFont = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                16 -> {
                    moduleItemSubheadlineSize = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }
                17 -> {
                    moduleTitle = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffdff.toInt()
                }
                18 -> moduleTitleColor = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("moduleTitleColor", "moduleTitleColor", reader)
                19 -> moduleTitleFont = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("moduleTitleFont", "moduleTitleFont", reader)
                20 -> moduleTitleSize = floatAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("moduleTitleSize", "moduleTitleSize", reader)
                21 -> numberOfRows = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("numberOfRows", "numberOfRows", reader)
                22 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed along with the name, or the next read would start
                    // on the leftover value instead of a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both constructor bits cleared leaves -1 minus bits 0 and 1, which is 0xfffffffc, so no
        // parameter default is needed. For example, {"demoTitle":"A","showBanner":true} lands
        // here. In contrast, {"demoTitle":"A"} leaves mask0 at 0xfffffffe and takes the reflective
        // branch.
        if (mask0 == 0xfffffffc.toInt()) {
            // showBanner cannot be null here: it starts as false, and each read either assigns a
            // non-null value or throws.
            val instance = DemoModuleConfiguration(demoTitle, showBanner!!)
            return instance.also {
                // A set bit means extra was absent, so the property keeps the value the new object
                // gave it. A clear bit assigns what was read and overrides that value even when it
                // is null; for example, "extra": null makes the property null.
                it.extra = if (mask1 and 0x1 != 0) {
                    instance.extra
                } else {
                    extra
                }
                // Falls back to the instance's value only when the key was absent. The local is
                // null only in that case, because a JSON null has already thrown.
                it.fillContainer = fillContainer ?: instance.fillContainer
                it.hideOnPhone = hideOnPhone ?: instance.hideOnPhone
                it.hideOnTablet = hideOnTablet ?: instance.hideOnTablet
                it.leftMargin = leftMargin ?: instance.leftMargin
                it.marginAboveTitle = marginAboveTitle ?: instance.marginAboveTitle
                it.marginBelowTitle = marginBelowTitle ?: instance.marginBelowTitle
                // The same rule as for extra applies to each mask1 bit, from 0x2 for
                // moduleBackgroundColor through 0x400 for type.
                it.moduleBackgroundColor = if (mask1 and 0x2 != 0) {
                    instance.moduleBackgroundColor
                } else {
                    moduleBackgroundColor
                }
                it.moduleItemBackgroundColor = if (mask1 and 0x4 != 0) {
                    instance.moduleItemBackgroundColor
                } else {
                    moduleItemBackgroundColor
                }
                it.moduleItemHeadlineColor = if (mask1 and 0x8 != 0) {
                    instance.moduleItemHeadlineColor
                } else {
                    moduleItemHeadlineColor
                }
                it.moduleItemHeadlineFont = if (mask1 and 0x10 != 0) {
                    instance.moduleItemHeadlineFont
                } else {
                    moduleItemHeadlineFont
                }
                it.moduleItemHeadlineSize = if (mask1 and 0x20 != 0) {
                    instance.moduleItemHeadlineSize
                } else {
                    moduleItemHeadlineSize
                }
                it.moduleItemSubheadlineColor = if (mask1 and 0x40 != 0) {
                    instance.moduleItemSubheadlineColor
                } else {
                    moduleItemSubheadlineColor
                }
                it.moduleItemSubheadlineFont = if (mask1 and 0x80 != 0) {
                    instance.moduleItemSubheadlineFont
                } else {
                    moduleItemSubheadlineFont
                }
                it.moduleItemSubheadlineSize = if (mask1 and 0x100 != 0) {
                    instance.moduleItemSubheadlineSize
                } else {
                    moduleItemSubheadlineSize
                }
                it.moduleTitle = if (mask1 and 0x200 != 0) {
                    instance.moduleTitle
                } else {
                    moduleTitle
                }
                it.moduleTitleColor = moduleTitleColor ?: instance.moduleTitleColor
                it.moduleTitleFont = moduleTitleFont ?: instance.moduleTitleFont
                it.moduleTitleSize = moduleTitleSize ?: instance.moduleTitleSize
                it.numberOfRows = numberOfRows ?: instance.numberOfRows
                it.type = if (mask1 and 0x400 != 0) {
                    instance.type
                } else {
                    type
                }
            }
        } else {
            // The Kotlin synthetic defaults constructor takes the two parameters, then an int
            // whose set bits select the declared defaults, then a marker argument whose type
            // Util.DEFAULT_CONSTRUCTOR_MARKER supplies.
            val localConstructor = constructorRef ?:
                    DemoModuleConfiguration::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            // mask0 is passed as read. A set bit makes the constructor use its own default for
            // that parameter and ignore the value passed. The trailing null fills the marker slot.
            return localConstructor.newInstance(demoTitle, showBanner, mask0,
                    null).also {
                // Properties are assigned by the same mask1 and null-fallback rules as in the
                // direct branch, with defaults read from the new object itself.
                it.extra = if (mask1 and 0x1 != 0) {
                    it.extra
                } else {
                    extra
                }
                it.fillContainer = fillContainer ?: it.fillContainer
                it.hideOnPhone = hideOnPhone ?: it.hideOnPhone
                it.hideOnTablet = hideOnTablet ?: it.hideOnTablet
                it.leftMargin = leftMargin ?: it.leftMargin
                it.marginAboveTitle = marginAboveTitle ?: it.marginAboveTitle
                it.marginBelowTitle = marginBelowTitle ?: it.marginBelowTitle
                it.moduleBackgroundColor = if (mask1 and 0x2 != 0) {
                    it.moduleBackgroundColor
                } else {
                    moduleBackgroundColor
                }
                it.moduleItemBackgroundColor = if (mask1 and 0x4 != 0) {
                    it.moduleItemBackgroundColor
                } else {
                    moduleItemBackgroundColor
                }
                it.moduleItemHeadlineColor = if (mask1 and 0x8 != 0) {
                    it.moduleItemHeadlineColor
                } else {
                    moduleItemHeadlineColor
                }
                it.moduleItemHeadlineFont = if (mask1 and 0x10 != 0) {
                    it.moduleItemHeadlineFont
                } else {
                    moduleItemHeadlineFont
                }
                it.moduleItemHeadlineSize = if (mask1 and 0x20 != 0) {
                    it.moduleItemHeadlineSize
                } else {
                    moduleItemHeadlineSize
                }
                it.moduleItemSubheadlineColor = if (mask1 and 0x40 != 0) {
                    it.moduleItemSubheadlineColor
                } else {
                    moduleItemSubheadlineColor
                }
                it.moduleItemSubheadlineFont = if (mask1 and 0x80 != 0) {
                    it.moduleItemSubheadlineFont
                } else {
                    moduleItemSubheadlineFont
                }
                it.moduleItemSubheadlineSize = if (mask1 and 0x100 != 0) {
                    it.moduleItemSubheadlineSize
                } else {
                    moduleItemSubheadlineSize
                }
                it.moduleTitle = if (mask1 and 0x200 != 0) {
                    it.moduleTitle
                } else {
                    moduleTitle
                }
                it.moduleTitleColor = moduleTitleColor ?: it.moduleTitleColor
                it.moduleTitleFont = moduleTitleFont ?: it.moduleTitleFont
                it.moduleTitleSize = moduleTitleSize ?: it.moduleTitleSize
                it.numberOfRows = numberOfRows ?: it.numberOfRows
                it.type = if (mask1 and 0x400 != 0) {
                    it.type
                } else {
                    type
                }
            }
        }
    }

    /**
     * Emits all 23 keys in name-table order. Whether null values, and their names, actually appear
     * in the output follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: DemoModuleConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("demoTitle")
        nullableStringAdapter.toJson(writer, value_.demoTitle)
        writer.name("showBanner")
        booleanAdapter.toJson(writer, value_.showBanner)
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
