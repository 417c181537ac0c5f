/*
 * Converts WebviewModuleConfiguration to and from JSON with Moshi. fromJson matches each object
 * member against options and decodes it with the adapter for its value type. It records in two bit
 * masks which members were present. It then builds the object through the plain constructor or,
 * when some constructor flags are absent, through a reflectively found constructor cached in
 * constructorRef. Last, it copies the remaining read values onto the object's mutable properties.
 * toJson writes all twenty-five properties in the same order as options.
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
 * Uses the Moshi instance only to look up the value adapters once, at construction; after that the
 * only state kept between calls is the cached constructor.
 */
class WebviewModuleConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WebviewModuleConfiguration>() {
    /**
     * Holds the defaults-aware constructor after its first lookup in fromJson; volatile so a
     * reference stored by one thread is seen by others, and concurrent first calls only repeat the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WebviewModuleConfiguration>? = null
    /**
     * selectName returns a name's position in this list, so each branch of the when in fromJson
     * depends on this exact order; inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("disableCache",
            "hardwareAccelerated", "openInternally", "url", "extra", "fillContainer",
            "hideOnPhone", "hideOnTablet", "leftMargin", "marginAboveTitle", "marginBelowTitle",
            "moduleBackgroundColor", "moduleItemBackgroundColor", "moduleItemHeadlineColor",
            "moduleItemHeadlineFont", "moduleItemHeadlineSize", "moduleItemSubheadlineColor",
            "moduleItemSubheadlineFont", "moduleItemSubheadlineSize", "moduleTitle",
            "moduleTitleColor", "moduleTitleFont", "moduleTitleSize", "numberOfRows", "type")

    /**
     * There is one adapter per value type, shared by all properties of that type; the trailing
     * string is the property name Moshi reports if the lookup fails.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "disableCache")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "url")

    /**
     * Decodes extra as a map whose keys and values may be any type the JSON yields.
     */
    private val extraAdapter: JsonAdapter<Map<*, *>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
            Types.subtypeOf(Any::class.java), Types.subtypeOf(Any::class.java)), emptySet(), "extra")

    /**
     * Decodes into a primitive float, so a JSON null cannot be stored and is reported as an
     * unexpected null.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "moduleTitleSize")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "leftMargin")

    /**
     * Uses the boxed Integer type so JSON null decodes to null, unlike intAdapter, whose primitive
     * int cannot hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "moduleItemHeadlineSize")

    /**
     * Holds non-nullable strings; fromJson treats a null result for moduleTitleColor or
     * moduleTitleFont as an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "moduleTitleColor")

    /**
     * Returns a fixed label that names the adapter and its target type.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("WebviewModuleConfiguration")
        append(')')
    }

    override fun fromJson(reader: JsonReader): WebviewModuleConfiguration {
        // The three constructor flags start as false rather than null so the plain-constructor
        // path below can unwrap them. Their placeholder values are ignored when a mask bit asks
        // for the default.
        var disableCache: Boolean? = false
        var hardwareAccelerated: Boolean? = false
        var openInternally: Boolean? = false
        var url: String? = null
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
        // mask0 starts with every bit set, and reading a flag clears its bit, so a set bit means
        // "use the constructor default". mask1 starts at zero and gains one bit for each nullable
        // property that appeared, even when its value was null.
        var mask0 = -1
        var mask1 = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // -1 means the name is not in options. Consuming both name and value leaves
                    // the reader at the next member.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    disableCache = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("disableCache",
                            "disableCache", reader)

                    // For example, if only disableCache is read, mask0 is 0xfffffffe. Bits 1 and 2
                    // still request the defaults for hardwareAccelerated and openInternally.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    hardwareAccelerated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hardwareAccelerated",
                            "hardwareAccelerated", reader)

                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    openInternally = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("openInternally",
                            "openInternally", reader)

                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                // url has no mask bit. An absent url and an explicit null both pass null to the
                // constructor.
                3 -> url = nullableStringAdapter.fromJson(reader)
                4 -> {
                    extra = extraAdapter.fromJson(reader)
                    // extra is not a constructor argument. This bit lets an explicit JSON null
                    // overwrite the property later, while an absent member keeps the value the
                    // object already has.
                    mask1 = mask1 or 0x1
                }
                // Non-nullable properties need no bit: a null value throws here, so a local that
                // is still null after the loop can only mean the member was absent.
                5 -> fillContainer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fillContainer", "fillContainer", reader)
                6 -> hideOnPhone = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideOnPhone", "hideOnPhone", reader)
                7 -> hideOnTablet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideOnTablet", "hideOnTablet", reader)
                8 -> leftMargin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leftMargin", "leftMargin", reader)
                9 -> marginAboveTitle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginAboveTitle", "marginAboveTitle", reader)
                10 -> marginBelowTitle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginBelowTitle", "marginBelowTitle", reader)
                11 -> {
                    moduleBackgroundColor = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 or 0x2
                }
                12 -> {
                    moduleItemBackgroundColor = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 or 0x4
                }
                13 -> {
                    moduleItemHeadlineColor = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 or 0x8
                }
                14 -> {
                    moduleItemHeadlineFont = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 or 0x10
                }
                15 -> {
                    moduleItemHeadlineSize = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 or 0x20
                }
                16 -> {
                    moduleItemSubheadlineColor = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 or 0x40
                }
                17 -> {
                    moduleItemSubheadlineFont = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 or 0x80
                }
                18 -> {
                    moduleItemSubheadlineSize = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 or 0x100
                }
                19 -> {
                    moduleTitle = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 or 0x200
                }
                20 -> {
                    // This applies the same null rejection as the elvis branches, written as an
                    // explicit check.
                    moduleTitleColor = stringAdapter.fromJson(reader)
                    if (moduleTitleColor == null) {
                        throw Util.unexpectedNull("moduleTitleColor", "moduleTitleColor",
                            reader)
                    }
                }
                21 -> {
                    moduleTitleFont = stringAdapter.fromJson(reader)
                    if (moduleTitleFont == null) {
                        throw Util.unexpectedNull("moduleTitleFont", "moduleTitleFont",
                            reader)
                    }
                }
                22 -> {
                    moduleTitleSize = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moduleTitleSize", "moduleTitleSize", reader)
                }
                23 -> {
                    numberOfRows = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfRows", "numberOfRows", reader)
                }
                24 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 or 0x400
                }
            }
        }
        // Closing the object after the loop checks that the reader has consumed the whole object
        // before the result is built.
        reader.endObject()
        // Reading the volatile field once means the check and the use below see the same
        // reference.
        val localConstructor: Constructor<WebviewModuleConfiguration>? = constructorRef
        val result: WebviewModuleConfiguration
        // mask0 equals 0xfffffff8 only when bits 0 to 2 are all cleared, that is, when all three
        // flags were read. Any missing flag leaves its bit set and sends control to the reflective
        // path.
        if (mask0 == 0xfffffff8.toInt()) {
            // All defaulted constructor parameters were read, so the primary constructor can be used
            result = WebviewModuleConfiguration(
                    disableCache = disableCache!!,
                    hardwareAccelerated = hardwareAccelerated!!,
                    openInternally = openInternally!!,
                    url = url
            )
        } else {
            // Looks up Kotlin's default-argument constructor, which takes the four values plus an
            // int mask and a marker. For each set mask bit it substitutes the declared default for
            // the value passed in that position.
            val localConstructor1: Constructor<WebviewModuleConfiguration> = localConstructor
                    ?: WebviewModuleConfiguration::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }

            // The trailing null fills the marker parameter. With mask0 = 0xfffffffe, the passed
            // disableCache is used and the two false placeholders are replaced by their defaults.
            result = localConstructor1.newInstance(disableCache, hardwareAccelerated, openInternally,
                    url, mask0, null)
        }
        // extra and the other masked properties use mask1, so a present null overrides the
        // object's value. For example, "type": null sets bit 0x400 and type becomes null; without
        // that member, type keeps the value the object was constructed with.
        result.extra = if ((mask1 and 0x1) == 0) result.extra else extra
        // Unmasked properties fall back with elvis, which is sound because their locals are null
        // only when the member was absent.
        result.fillContainer = fillContainer ?: result.fillContainer
        result.hideOnPhone = hideOnPhone ?: result.hideOnPhone
        result.hideOnTablet = hideOnTablet ?: result.hideOnTablet
        result.leftMargin = leftMargin ?: result.leftMargin
        result.marginAboveTitle = marginAboveTitle ?: result.marginAboveTitle
        result.marginBelowTitle = marginBelowTitle ?: result.marginBelowTitle
        result.moduleBackgroundColor = if ((mask1 and 0x2) == 0) result.moduleBackgroundColor else moduleBackgroundColor
        result.moduleItemBackgroundColor = if ((mask1 and 0x4) == 0) result.moduleItemBackgroundColor else moduleItemBackgroundColor
        result.moduleItemHeadlineColor = if ((mask1 and 0x8) == 0) result.moduleItemHeadlineColor else moduleItemHeadlineColor
        result.moduleItemHeadlineFont = if ((mask1 and 0x10) == 0) result.moduleItemHeadlineFont else moduleItemHeadlineFont
        result.moduleItemHeadlineSize = if ((mask1 and 0x20) == 0) result.moduleItemHeadlineSize else moduleItemHeadlineSize
        result.moduleItemSubheadlineColor = if ((mask1 and 0x40) == 0) result.moduleItemSubheadlineColor else moduleItemSubheadlineColor
        result.moduleItemSubheadlineFont = if ((mask1 and 0x80) == 0) result.moduleItemSubheadlineFont else moduleItemSubheadlineFont
        result.moduleItemSubheadlineSize = if ((mask1 and 0x100) == 0)
            result.moduleItemSubheadlineSize else moduleItemSubheadlineSize
        result.moduleTitle = if ((mask1 and 0x200) == 0) result.moduleTitle else moduleTitle
        result.moduleTitleColor = moduleTitleColor ?: result.moduleTitleColor
        result.moduleTitleFont = moduleTitleFont ?: result.moduleTitleFont
        result.moduleTitleSize = moduleTitleSize ?: result.moduleTitleSize
        result.numberOfRows = numberOfRows ?: result.numberOfRows
        result.type = if ((mask1 and 0x400) == 0) result.type else type
        return result
    }

    /**
     * Throws for a null value instead of writing JSON null; callers that must handle null wrap
     * this adapter with nullSafe(). Each property is written under the name fromJson matches, so
     * the output can be read back by this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: WebviewModuleConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("disableCache")
        booleanAdapter.toJson(writer, value_.disableCache)
        writer.name("hardwareAccelerated")
        booleanAdapter.toJson(writer, value_.hardwareAccelerated)
        writer.name("openInternally")
        booleanAdapter.toJson(writer, value_.openInternally)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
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
