/*
 * Reads and writes ArticleTeaserModuleConfiguration objects as JSON using Moshi. fromJson reads
 * each known key into a local and drops unknown keys. It then builds the object either through its
 * three-argument constructor or through a cached synthetic constructor that fills in declared
 * defaults. It then copies the remaining values onto the object's mutable properties. Two bit
 * masks record which keys appeared, so a missing key keeps the object's own value while a key read
 * as JSON null can still clear a nullable property. toJson writes all 24 properties in a fixed
 * order.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleTeaserModuleConfigurationJsonAdapter(moshi: Moshi) :
    JsonAdapter<ArticleTeaserModuleConfiguration>() {

    /**
     * The position of each name here is the index selectName returns, so the order must match the
     * when branches in fromJson; for nullable properties it is also the bit cleared in mask1, e.g.
     * "moduleBackgroundColor" is index 10 and bit 0x400.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("excludeNarratedArticles",
            "excludeNonNarratedArticles", "titles", "extra", "fillContainer", "hideOnPhone",
        "hideOnTablet", "leftMargin", "marginAboveTitle", "marginBelowTitle",
        "moduleBackgroundColor", "moduleItemBackgroundColor", "moduleItemHeadlineColor",
        "moduleItemHeadlineFont", "moduleItemHeadlineSize", "moduleItemSubheadlineColor",
        "moduleItemSubheadlineFont", "moduleItemSubheadlineSize", "moduleTitle", "moduleTitleColor",
        "moduleTitleFont", "moduleTitleSize", "numberOfRows", "type")

    /**
     * One Boolean adapter serves all five Boolean keys; a null it returns is turned into an error
     * by the callers.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "excludeNarratedArticles")

    private val titlesAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
                "titles")

    /**
     * Wildcard key and value types let "extra" hold any JSON object without a fixed schema.
     */
    private val extraAdapter: JsonAdapter<Map<*, *>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, Types.subtypeOf(Any::class.java),
                Types.subtypeOf(Any::class.java)), emptySet(), "extra")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "moduleTitleSize")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "leftMargin")

    /**
     * Same String type as stringAdapter; the split only records which properties may hold null,
     * and stringAdapter results are null-checked by the caller.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "moduleBackgroundColor")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "moduleItemHeadlineSize")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "moduleTitleColor")

    @Volatile
    private var constructorRef: Constructor<ArticleTeaserModuleConfiguration>? = null

    /**
     * 54 is only the builder's starting capacity.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(")
        append("ArticleTeaserModuleConfiguration")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ArticleTeaserModuleConfiguration {
        // These two start as false only so the locals have a value; when a key is absent its mask0
        // bit stays set and the constructor uses the declared default instead.
        var excludeNarratedArticles = false
        var excludeNonNarratedArticles = false
        // For the other locals, null means the key has not been read yet.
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
        // Cleared bits mark constructor parameters read from JSON
        var mask0 = -1
        // Cleared bits mark nullable properties read from JSON
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the key's index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a non-null property fails the whole read, with
                    // both names and the reader's path in the message.
                    excludeNarratedArticles = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("excludeNarratedArticles",
                                    "excludeNarratedArticles", reader)
                    // Clears bit 0 to mark parameter 0 as supplied; the next branch clears bit 1
                    // for parameter 1.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    excludeNonNarratedArticles = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("excludeNonNarratedArticles",
                                    "excludeNonNarratedArticles", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    titles = titlesAdapter.fromJson(reader)
                }
                3 -> {
                    // A JSON null here is kept, and clearing bit 3 lets the apply block store it
                    // even though the local is null.
                    extra = extraAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                4 -> {
                    // No mask bit is needed for non-null properties, since a null local already
                    // means the key was absent.
                    fillContainer = booleanAdapter
                            .fromJson(reader)
                            ?: throw Util.unexpectedNull("fillContainer", "fillContainer", reader)
                }
                5 -> {
                    hideOnPhone = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hideOnPhone", "hideOnPhone", reader)
                }
                6 -> {
                    hideOnTablet = booleanAdapter
                            .fromJson(reader)
                            ?: throw Util.unexpectedNull("hideOnTablet", "hideOnTablet", reader)
                }
                7 -> {
                    leftMargin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "leftMargin", "leftMargin", reader)
                }
                8 -> {
                    marginAboveTitle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "marginAboveTitle", "marginAboveTitle", reader)
                }
                9 -> {
                    marginBelowTitle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "marginBelowTitle", "marginBelowTitle", reader)
                }
                10 -> {
                    // Example: {"moduleBackgroundColor": null} leaves the local null but turns
                    // mask1 from -1 into 0xfffffbff, so later the property is set to null; without
                    // the key the bit stays set and the property keeps its constructor value.
                    moduleBackgroundColor = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }
                11 -> {
                    moduleItemBackgroundColor = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }
                12 -> {
                    moduleItemHeadlineColor = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }
                13 -> {
                    moduleItemHeadlineFont = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffdfff.toInt()
                }
                14 -> {
                    moduleItemHeadlineSize = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffbfff.toInt()
                }
                15 -> {
                    moduleItemSubheadlineColor = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffff7fff.toInt()
                }
                16 -> {
                    moduleItemSubheadlineFont = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffeffff.toInt()
                }
                17 -> {
                    moduleItemSubheadlineSize = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffdffff.toInt()
                }
                18 -> {
                    moduleTitle = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffbffff.toInt()
                }
                19 -> {
                    moduleTitleColor = stringAdapter
                            .fromJson(reader)
                            ?: throw Util.unexpectedNull("moduleTitleColor", "moduleTitleColor",
                                    reader)
                }
                20 -> {
                    moduleTitleFont = stringAdapter
                            .fromJson(reader)
                            ?: throw Util.unexpectedNull("moduleTitleFont", "moduleTitleFont",
                                    reader)
                }
                21 -> {
                    moduleTitleSize = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "moduleTitleSize", "moduleTitleSize", reader)
                }
                22 -> {
                    numberOfRows = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "numberOfRows", "numberOfRows", reader)
                }
                23 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xff7fffff.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: ArticleTeaserModuleConfiguration
        // 0xfffffffc means bits 0 and 1 are both cleared, i.e. both Boolean keys were present, so
        // the plain constructor can be called without any defaults.
        if (mask0 == 0xfffffffc.toInt()) {
            result = ArticleTeaserModuleConfiguration(excludeNarratedArticles, excludeNonNarratedArticles, titles)
        } else {
            // The synthetic constructor takes the parameters, then an Int mask and a
            // DefaultConstructorMarker; the lookup is cached in constructorRef because reflection
            // is done only once.
            val localConstructor: Constructor<ArticleTeaserModuleConfiguration> =
                this.constructorRef
                    ?: ArticleTeaserModuleConfiguration::class.java.getDeclaredConstructor(
                            java.lang.Boolean.TYPE, java.lang.Boolean.TYPE, List::class.java,
                            Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
            // Set bits in mask0 tell the constructor which arguments to replace with their
            // declared defaults; e.g. with only "excludeNarratedArticles" present, mask0 is
            // 0xfffffffe and bit 1 still selects the default for excludeNonNarratedArticles.
            result = localConstructor.newInstance(excludeNarratedArticles,
                    excludeNonNarratedArticles,
                    titles,
                    mask0,
                    null)
        }
        // Properties outside the constructor are assigned after construction, so whatever values
        // the object's initializers set act as the defaults for absent keys.
        return result.apply {
            if(mask1 and 0x00000008 == 0) this.extra = extra
            // For non-null properties the elvis operator keeps the current value when the key was
            // absent.
            this.fillContainer = fillContainer ?: this.fillContainer
            this.hideOnPhone = hideOnPhone ?: this.hideOnPhone
            this.hideOnTablet = hideOnTablet ?: this.hideOnTablet
            this.leftMargin = leftMargin ?: this.leftMargin
            this.marginAboveTitle = marginAboveTitle ?: this.marginAboveTitle
            this.marginBelowTitle = marginBelowTitle ?: this.marginBelowTitle
            // For nullable properties the mask bit, not the local, decides whether to assign,
            // because null is a valid value read from JSON.
            if(mask1 and 0x00000400 == 0) this.moduleBackgroundColor = moduleBackgroundColor
            if(mask1 and 0x00000800 == 0) this.moduleItemBackgroundColor =
                    moduleItemBackgroundColor
            if(mask1 and 0x00001000 == 0) this.moduleItemHeadlineColor =
                    moduleItemHeadlineColor
            if(mask1 and 0x00002000 == 0) this.moduleItemHeadlineFont = moduleItemHeadlineFont
            if(mask1 and 0x00004000 == 0) this.moduleItemHeadlineSize = moduleItemHeadlineSize
            if(mask1 and 0x00008000 == 0) this.moduleItemSubheadlineColor =
                    moduleItemSubheadlineColor
            if(mask1 and 0x00010000 == 0) this.moduleItemSubheadlineFont =
                    moduleItemSubheadlineFont
            if(mask1 and 0x00020000 == 0) this.moduleItemSubheadlineSize =
                    moduleItemSubheadlineSize
            if(mask1 and 0x00040000 == 0) this.moduleTitle = moduleTitle
            this.moduleTitleColor = moduleTitleColor ?: this.moduleTitleColor
            this.moduleTitleFont = moduleTitleFont ?: this.moduleTitleFont
            this.moduleTitleSize = moduleTitleSize ?: this.moduleTitleSize
            this.numberOfRows = numberOfRows ?: this.numberOfRows
            if(mask1 and 0x00800000 == 0) this.type = type
        }
    }

    /**
     * Writes every property, nulls included; whether null entries actually appear in the output is
     * decided by the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ArticleTeaserModuleConfiguration?) {
        // Moshi's nullSafe() wrapper handles a null top-level value before it reaches this method,
        // which is why a null here is thrown.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("excludeNarratedArticles")
        booleanAdapter.toJson(writer, value_.excludeNarratedArticles)
        writer.name("excludeNonNarratedArticles")
        booleanAdapter.toJson(writer, value_.excludeNonNarratedArticles)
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
