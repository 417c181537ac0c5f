/*
 * Converts NewestIssueModuleConfiguration to and from a JSON object with 38 known keys, using one
 * Moshi child adapter per value type. fromJson reads each key into a local variable. It records
 * which defaulted constructor parameters appeared in the bitmask mask0, and which nullable body
 * properties appeared in the _set flags. It then builds the object through either the plain
 * constructor or a cached synthetic defaults constructor, and afterwards overwrites body
 * properties only where the JSON supplied them. toJson writes all 38 keys back in the same order,
 * and the cached constructor is the only state kept between calls.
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
 * Takes the Moshi instance only to resolve the shared child adapters once, at construction, so
 * each fromJson and toJson call reuses them instead of looking them up per value.
 */
class NewestIssueModuleConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewestIssueModuleConfiguration>() {
  /**
   * Position in this list is the index selectName returns, so the order must match the when
   * branches in fromJson exactly: "dates" is 4 and "type" is 37. Inserting a name anywhere shifts
   * every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("backgroundImageSource",
      "backgroundImageSourcePhone", "backgroundImageSourceTabletLandscape",
      "backgroundImageSourceTabletPortrait", "dates", "enableBackgroundImage", "enableNewBanner",
      "limit", "matchTags", "mode", "moduleSubTitle", "moduleSubTitleColor", "moduleSubTitleSize",
      "showFirstSection", "tags", "tagsCombinationMode", "titles", "extra", "fillContainer",
      "hideOnPhone", "hideOnTablet", "leftMargin", "marginAboveTitle", "marginBelowTitle",
      "moduleBackgroundColor", "moduleItemBackgroundColor", "moduleItemHeadlineColor",
      "moduleItemHeadlineFont", "moduleItemHeadlineSize", "moduleItemSubheadlineColor",
      "moduleItemSubheadlineFont", "moduleItemSubheadlineSize", "moduleTitle", "moduleTitleColor",
      "moduleTitleFont", "moduleTitleSize", "numberOfRows", "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "backgroundImageSource")

  /**
   * Unlike nullableStringAdapter, results from this adapter are checked with an elvis throw in
   * fromJson, so a JSON null for keys such as "dates" or "moduleTitleColor" fails the whole parse
   * rather than storing null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dates")

  /**
   * Requested with the primitive class, while nullableBooleanAdapter below uses the boxed class.
   * This is what lets "enableNewBanner" accept JSON null but makes "enableBackgroundImage" and
   * "fillContainer" reject it.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "enableBackgroundImage")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enableNewBanner")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "moduleTitleSize")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "limit")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "moduleSubTitleSize")

  /**
   * The last argument of each moshi.adapter call here is the property name that Moshi attaches to
   * this adapter, not a JSON key.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "titles")

  /**
   * Decodes "extra" as a map whose key and value types are any subtype of Any, so nested objects,
   * arrays and scalars are all accepted without a fixed schema.
   */
  private val nullableMapOfNullableAnyNullableAnyAdapter: JsonAdapter<Map<*, *>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, Types.subtypeOf(Any::class.java),
      Types.subtypeOf(Any::class.java)), emptySet(), "extra")

  /**
   * Holds the synthetic defaults constructor after its first reflective lookup. Volatile makes a
   * stored reference visible to other threads. Two threads racing may both look it up, and the
   * last write is kept.
   */
  @Volatile
  private var constructorRef: Constructor<NewestIssueModuleConfiguration>? = null

  /**
   * The capacity 52 is the exact length of the result: "GeneratedJsonAdapter(" is 21 characters,
   * the class name 30 and the closing parenthesis 1.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("NewestIssueModuleConfiguration").append(')') }

  /**
   * Expects the reader positioned at the start of a JSON object and leaves it just past the
   * matching end. When a key repeats, the last occurrence wins, because each branch simply
   * overwrites its local and clearing a mask bit twice changes nothing.
   */
  override fun fromJson(reader: JsonReader): NewestIssueModuleConfiguration {
    var backgroundImageSource: String? = null
    var backgroundImageSourcePhone: String? = null
    var backgroundImageSourceTabletLandscape: String? = null
    var backgroundImageSourceTabletPortrait: String? = null
    var dates: String? = null
    // Primitive locals start at false or 0 only as placeholders. Whether the value was actually
    // read is tracked by its mask0 bit, not by the value itself.
    var enableBackgroundImage: Boolean = false
    var enableNewBanner: Boolean? = null
    var limit: Int = 0
    var matchTags: String? = null
    var mode: String? = null
    var moduleSubTitle: String? = null
    var moduleSubTitleColor: String? = null
    var moduleSubTitleSize: Int? = null
    var showFirstSection: Boolean = false
    var tags: String? = null
    var tagsCombinationMode: String? = null
    var titles: List<String>? = null
    var extra: Map<*, *>? = null
    // The _set flags separate "key absent" from "key present with JSON null". A nullable local
    // alone cannot tell these apart, and an explicit null must still overwrite the object's
    // default later.
    var extra_set: Boolean = false
    // These nullable locals need no flag, because their adapters throw on JSON null, so null here
    // can only mean the key was absent.
    var fillContainer: Boolean? = null
    var hideOnPhone: Boolean? = null
    var hideOnTablet: Boolean? = null
    var leftMargin: Int? = null
    var marginAboveTitle: Int? = null
    var marginBelowTitle: Int? = null
    var moduleBackgroundColor: String? = null
    var moduleBackgroundColor_set: Boolean = false
    var moduleItemBackgroundColor: String? = null
    var moduleItemBackgroundColor_set: Boolean = false
    var moduleItemHeadlineColor: String? = null
    var moduleItemHeadlineColor_set: Boolean = false
    var moduleItemHeadlineFont: String? = null
    var moduleItemHeadlineFont_set: Boolean = false
    var moduleItemHeadlineSize: Int? = null
    var moduleItemHeadlineSize_set: Boolean = false
    var moduleItemSubheadlineColor: String? = null
    var moduleItemSubheadlineColor_set: Boolean = false
    var moduleItemSubheadlineFont: String? = null
    var moduleItemSubheadlineFont_set: Boolean = false
    var moduleItemSubheadlineSize: Int? = null
    var moduleItemSubheadlineSize_set: Boolean = false
    var moduleTitle: String? = null
    var moduleTitle_set: Boolean = false
    var moduleTitleColor: String? = null
    var moduleTitleFont: String? = null
    var moduleTitleSize: Float? = null
    var numberOfRows: Int? = null
    var type: String? = null
    var type_set: Boolean = false
    // Each constructor parameter with a default value clears its bit once it has been read
    var mask0 = -1
    // selectName matches the next key against the options table. It returns that key's index, or
    // -1 for a name not in the table.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> backgroundImageSource = nullableStringAdapter.fromJson(reader)
        1 -> backgroundImageSourcePhone = nullableStringAdapter.fromJson(reader)
        2 -> backgroundImageSourceTabletLandscape = nullableStringAdapter.fromJson(reader)
        3 -> backgroundImageSourceTabletPortrait = nullableStringAdapter.fromJson(reader)
        4 -> {
          // Util.unexpectedNull builds a JsonDataException naming the property, the JSON key and
          // the reader's current path. The throw stops parsing before the mask bit is touched.
          dates = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dates", "dates",
              reader)
          // The bit cleared is the constructor parameter position: dates is parameter 4, so
          // 0xffffffef clears bit 4. Later, limit at position 7 clears bit 7 with 0xffffff7f.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          enableBackgroundImage = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("enableBackgroundImage", "enableBackgroundImage", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        // Nullable constructor parameters such as this one clear no mask bit and keep no flag. If
        // the key is absent, null is passed to the constructor as is.
        6 -> enableNewBanner = nullableBooleanAdapter.fromJson(reader)
        7 -> {
          limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          matchTags = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("matchTags",
              "matchTags", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> mode = nullableStringAdapter.fromJson(reader)
        10 -> moduleSubTitle = nullableStringAdapter.fromJson(reader)
        11 -> moduleSubTitleColor = nullableStringAdapter.fromJson(reader)
        12 -> moduleSubTitleSize = nullableIntAdapter.fromJson(reader)
        13 -> {
          showFirstSection = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("showFirstSection", "showFirstSection", reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          tags = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          tagsCombinationMode = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("tagsCombinationMode", "tagsCombinationMode", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> titles = nullableListOfStringAdapter.fromJson(reader)
        17 -> {
          // A JSON null here is stored as null and still marks the key as present, so it replaces
          // whatever the object holds for extra.
          extra = nullableMapOfNullableAnyNullableAnyAdapter.fromJson(reader)
          extra_set = true
        }
        // Body properties like this one are not constructor arguments; the value is only applied
        // after the object exists, near the end of fromJson.
        18 -> fillContainer = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("fillContainer", "fillContainer", reader)
        19 -> hideOnPhone = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hideOnPhone", "hideOnPhone", reader)
        20 -> hideOnTablet = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("hideOnTablet", "hideOnTablet", reader)
        21 -> leftMargin = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("leftMargin", "leftMargin", reader)
        22 -> marginAboveTitle = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("marginAboveTitle", "marginAboveTitle", reader)
        23 -> marginBelowTitle = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("marginBelowTitle", "marginBelowTitle", reader)
        24 -> {
          moduleBackgroundColor = nullableStringAdapter.fromJson(reader)
          moduleBackgroundColor_set = true
        }
        25 -> {
          moduleItemBackgroundColor = nullableStringAdapter.fromJson(reader)
          moduleItemBackgroundColor_set = true
        }
        26 -> {
          moduleItemHeadlineColor = nullableStringAdapter.fromJson(reader)
          moduleItemHeadlineColor_set = true
        }
        27 -> {
          moduleItemHeadlineFont = nullableStringAdapter.fromJson(reader)
          moduleItemHeadlineFont_set = true
        }
        28 -> {
          moduleItemHeadlineSize = nullableIntAdapter.fromJson(reader)
          moduleItemHeadlineSize_set = true
        }
        29 -> {
          moduleItemSubheadlineColor = nullableStringAdapter.fromJson(reader)
          moduleItemSubheadlineColor_set = true
        }
        30 -> {
          moduleItemSubheadlineFont = nullableStringAdapter.fromJson(reader)
          moduleItemSubheadlineFont_set = true
        }
        31 -> {
          moduleItemSubheadlineSize = nullableIntAdapter.fromJson(reader)
          moduleItemSubheadlineSize_set = true
        }
        32 -> {
          moduleTitle = nullableStringAdapter.fromJson(reader)
          moduleTitle_set = true
        }
        33 -> moduleTitleColor = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("moduleTitleColor", "moduleTitleColor", reader)
        34 -> moduleTitleFont = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("moduleTitleFont", "moduleTitleFont", reader)
        35 -> moduleTitleSize = floatAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("moduleTitleSize", "moduleTitleSize", reader)
        36 -> numberOfRows = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("numberOfRows", "numberOfRows", reader)
        37 -> {
          type = nullableStringAdapter.fromJson(reader)
          type_set = true
        }
        -1 -> {
          // Both the unknown name and its whole value, including any nested object or array, are
          // consumed, so unrecognised keys are ignored rather than failing the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Throws if the object is not properly closed, so a truncated object never yields a half-read
    // configuration.
    reader.endObject()
    val configuration_result: NewestIssueModuleConfiguration
    // 0xffff1e4f is all ones except bits 4, 5, 7, 8, 13, 14 and 15, the seven defaulted
    // parameters. Equality means every one was read. Example: JSON without "limit" leaves bit 7
    // set, giving 0xffff1ecf, so the else branch runs instead.
    if (mask0 == 0xffff1e4f.toInt()) {
      // Every parameter with a default value was present, so the primary constructor is used
      configuration_result = NewestIssueModuleConfiguration(
        backgroundImageSource = backgroundImageSource,
        backgroundImageSourcePhone = backgroundImageSourcePhone,
        backgroundImageSourceTabletLandscape =
            backgroundImageSourceTabletLandscape,
        backgroundImageSourceTabletPortrait = backgroundImageSourceTabletPortrait,
        dates = dates as String,
        enableBackgroundImage = enableBackgroundImage,
        enableNewBanner = enableNewBanner,
        limit = limit,
        matchTags = matchTags as String,
        mode = mode,
        moduleSubTitle = moduleSubTitle,
        moduleSubTitleColor = moduleSubTitleColor,
        moduleSubTitleSize = moduleSubTitleSize,
        showFirstSection = showFirstSection,
        tags = tags as String,
        tagsCombinationMode = tagsCombinationMode as String,
        titles = titles
      )
    } else {
      // Missing parameters fall back to their defaults through the synthetic constructor
      val localConstructor: Constructor<NewestIssueModuleConfiguration> = this.constructorRef
          ?: NewestIssueModuleConfiguration::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, Boolean::class.javaPrimitiveType,
          String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the declared parameter order, then mask0, whose set bits tell the
      // constructor which parameters to replace with their defaults, then null for the marker
      // parameter. A parameter that was not read still passes its placeholder, such as 0 for
      // limit, which the constructor ignores when its bit is set.
      configuration_result = localConstructor.newInstance(
        backgroundImageSource,
        backgroundImageSourcePhone,
        backgroundImageSourceTabletLandscape,
        backgroundImageSourceTabletPortrait,
        dates,
        enableBackgroundImage,
        enableNewBanner,
        limit,
        matchTags,
        mode,
        moduleSubTitle,
        moduleSubTitleColor,
        moduleSubTitleSize,
        showFirstSection,
        tags,
        tagsCombinationMode,
        titles,
        mask0,
        null
      )
    }
    // Body properties are patched only after construction, so their defaults come from the new
    // instance itself. When a key was absent, the property is reassigned its current value.
    configuration_result.extra = if (extra_set) extra else configuration_result.extra
    // For properties whose adapters reject JSON null, null in the local means the key was absent,
    // so the elvis keeps the instance's current value.
    configuration_result.fillContainer = fillContainer ?: configuration_result.fillContainer
    configuration_result.hideOnPhone = hideOnPhone ?: configuration_result.hideOnPhone
    configuration_result.hideOnTablet = hideOnTablet ?: configuration_result.hideOnTablet
    configuration_result.leftMargin = leftMargin ?: configuration_result.leftMargin
    configuration_result.marginAboveTitle = marginAboveTitle ?:
        configuration_result.marginAboveTitle
    configuration_result.marginBelowTitle = marginBelowTitle ?:
        configuration_result.marginBelowTitle
    // Here the _set flag decides, not null, so {"moduleBackgroundColor": null} stores null while a
    // missing key keeps the instance's existing value.
    configuration_result.moduleBackgroundColor = if (moduleBackgroundColor_set)
        moduleBackgroundColor else configuration_result.moduleBackgroundColor
    configuration_result.moduleItemBackgroundColor = if (moduleItemBackgroundColor_set)
        moduleItemBackgroundColor else configuration_result.moduleItemBackgroundColor
    configuration_result.moduleItemHeadlineColor = if (moduleItemHeadlineColor_set)
        moduleItemHeadlineColor else configuration_result.moduleItemHeadlineColor
    configuration_result.moduleItemHeadlineFont = if (moduleItemHeadlineFont_set)
        moduleItemHeadlineFont else configuration_result.moduleItemHeadlineFont
    configuration_result.moduleItemHeadlineSize = if (moduleItemHeadlineSize_set)
        moduleItemHeadlineSize else configuration_result.moduleItemHeadlineSize
    configuration_result.moduleItemSubheadlineColor = if (moduleItemSubheadlineColor_set)
        moduleItemSubheadlineColor else configuration_result.moduleItemSubheadlineColor
    configuration_result.moduleItemSubheadlineFont = if (moduleItemSubheadlineFont_set)
        moduleItemSubheadlineFont else configuration_result.moduleItemSubheadlineFont
    configuration_result.moduleItemSubheadlineSize = if (moduleItemSubheadlineSize_set)
        moduleItemSubheadlineSize else configuration_result.moduleItemSubheadlineSize
    configuration_result.moduleTitle = if (moduleTitle_set) moduleTitle else
        configuration_result.moduleTitle
    configuration_result.moduleTitleColor = moduleTitleColor ?:
        configuration_result.moduleTitleColor
    configuration_result.moduleTitleFont = moduleTitleFont ?: configuration_result.moduleTitleFont
    configuration_result.moduleTitleSize = moduleTitleSize ?: configuration_result.moduleTitleSize
    configuration_result.numberOfRows = numberOfRows ?: configuration_result.numberOfRows
    // This is the last body property. After it the result holds every supplied value, and each
    // omitted one keeps the value from construction.
    configuration_result.type = if (type_set) type else configuration_result.type
    return configuration_result
  }

  /**
   * Writes one JSON object with all 38 keys in the same order as the options table. Whether a null
   * value is actually emitted, or its name dropped, follows the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: NewestIssueModuleConfiguration?) {
    // The adapter itself never accepts a null root value. Callers that need to write null wrap it
    // with nullSafe(), which handles null before this method is called.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("backgroundImageSource")
    nullableStringAdapter.toJson(writer, value_.backgroundImageSource)
    writer.name("backgroundImageSourcePhone")
    nullableStringAdapter.toJson(writer, value_.backgroundImageSourcePhone)
    writer.name("backgroundImageSourceTabletLandscape")
    nullableStringAdapter.toJson(writer, value_.backgroundImageSourceTabletLandscape)
    writer.name("backgroundImageSourceTabletPortrait")
    nullableStringAdapter.toJson(writer, value_.backgroundImageSourceTabletPortrait)
    writer.name("dates")
    // Non-null properties go through the same strict adapters that fromJson uses, so a value
    // written here reads back without hitting the unexpectedNull checks.
    stringAdapter.toJson(writer, value_.dates)
    writer.name("enableBackgroundImage")
    booleanAdapter.toJson(writer, value_.enableBackgroundImage)
    writer.name("enableNewBanner")
    nullableBooleanAdapter.toJson(writer, value_.enableNewBanner)
    writer.name("limit")
    intAdapter.toJson(writer, value_.limit)
    writer.name("matchTags")
    stringAdapter.toJson(writer, value_.matchTags)
    writer.name("mode")
    nullableStringAdapter.toJson(writer, value_.mode)
    writer.name("moduleSubTitle")
    nullableStringAdapter.toJson(writer, value_.moduleSubTitle)
    writer.name("moduleSubTitleColor")
    nullableStringAdapter.toJson(writer, value_.moduleSubTitleColor)
    writer.name("moduleSubTitleSize")
    nullableIntAdapter.toJson(writer, value_.moduleSubTitleSize)
    writer.name("showFirstSection")
    booleanAdapter.toJson(writer, value_.showFirstSection)
    writer.name("tags")
    stringAdapter.toJson(writer, value_.tags)
    writer.name("tagsCombinationMode")
    stringAdapter.toJson(writer, value_.tagsCombinationMode)
    writer.name("titles")
    nullableListOfStringAdapter.toJson(writer, value_.titles)
    writer.name("extra")
    // The map is written through the same wildcard adapter that reads it, so each entry is
    // serialised according to its runtime value type.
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
    // Float values use the adapter for the primitive type, matching the strict read of
    // "moduleTitleSize" in fromJson.
    floatAdapter.toJson(writer, value_.moduleTitleSize)
    writer.name("numberOfRows")
    intAdapter.toJson(writer, value_.numberOfRows)
    writer.name("type")
    // Ends with "type", the last key in the options table; endObject then closes the object opened
    // by beginObject.
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
