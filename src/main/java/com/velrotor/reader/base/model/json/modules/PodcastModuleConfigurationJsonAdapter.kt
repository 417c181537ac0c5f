/*
 * Reads and writes PodcastModuleConfiguration as a JSON object through Moshi, with one sub-adapter
 * per value type looked up once when this adapter is built. fromJson collects each recognised key
 * into a local, builds the object from directory, file_name, limit and title, then copies in the
 * other values only when the JSON supplied them, so missing keys keep what the new object already
 * held. toJson writes all 25 keys back in the same order as the options list. Positions in options
 * and the numbers in fromJson's when branches must stay in step, or values land in the wrong
 * property.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Keeps no per-call state: every field is fixed at construction, so one instance serves any number
 * of reads and writes.
 */
class PodcastModuleConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PodcastModuleConfiguration>() {
  /**
   * selectName returns a key's index in this list, or -1 if the name is not in it; e.g.
   * "hideOnPhone" is index 6 and is handled by branch 6 in fromJson. Matching is exact, so a JSON
   * key "fileName" counts as unknown and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("directory", "file_name",
      "limit", "title", "extra", "fillContainer", "hideOnPhone", "hideOnTablet", "leftMargin",
      "marginAboveTitle", "marginBelowTitle", "moduleBackgroundColor", "moduleItemBackgroundColor",
      "moduleItemHeadlineColor", "moduleItemHeadlineFont", "moduleItemHeadlineSize",
      "moduleItemSubheadlineColor", "moduleItemSubheadlineFont", "moduleItemSubheadlineSize",
      "moduleTitle", "moduleTitleColor", "moduleTitleFont", "moduleTitleSize", "numberOfRows",
      "type")

  /**
   * Shared by all eleven keys whose value may be a string or null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "directory")

  /**
   * Boxed Int, so a JSON null reads as null; used for limit and the two item size keys.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "limit")

  /**
   * Wildcard key and value types let extra hold any JSON object, whatever its nested shape.
   */
  private val nullableMapOfNullableAnyNullableAnyAdapter:
      JsonAdapter<Map<*, *>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      Types.subtypeOf(Any::class.java), Types.subtypeOf(Any::class.java)), emptySet(), "extra")

  /**
   * Built from the primitive type, so it never hands back null for the three boolean keys;
   * together with the throw in fromJson, a JSON null there fails the parse instead of falling back
   * to a default.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "fillContainer")

  /**
   * In Kotlin Float::class.java is the primitive float class, so like booleanAdapter this has no
   * null form; only moduleTitleSize uses it.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "moduleTitleSize")

  /**
   * Primitive counterpart of nullableIntAdapter, used for the margin keys and numberOfRows, where
   * null is rejected.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "leftMargin")

  /**
   * Non-null string adapter for moduleTitleColor and moduleTitleFont; a JSON null for either ends
   * the parse with an exception.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "moduleTitleColor")

  /**
   * Capacity 48 equals the text's length: 21 characters of prefix, 26 of class name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("PodcastModuleConfiguration").append(')') }

  /**
   * Expects the reader at the start of an object, or beginObject throws; a repeated key overwrites
   * the earlier local, so the last occurrence wins.
   */
  override fun fromJson(reader: JsonReader): PodcastModuleConfiguration {
    // Every local starts null, meaning not seen; for the four constructor arguments an absent key
    // and an explicit null both pass null through.
    var directory: String? = null
    var file_name: String? = null
    var limit: Int? = null
    var title: String? = null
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
    // Nullable properties track presence so an explicit JSON null replaces the default.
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
      when (reader.selectName(options)) {
        0 -> directory = nullableStringAdapter.fromJson(reader)
        1 -> file_name = nullableStringAdapter.fromJson(reader)
        2 -> limit = nullableIntAdapter.fromJson(reader)
        3 -> title = nullableStringAdapter.fromJson(reader)
        4 -> {
          extra = nullableMapOfNullableAnyNullableAnyAdapter.fromJson(reader)
          extraSet = true
        }
        // Non-null keys need no Set flag: a local still null after the loop can only mean the key
        // was absent, because a JSON null throws here.
        5 -> fillContainer = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("fillContainer", "fillContainer", reader)
        6 -> hideOnPhone = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("hideOnPhone", "hideOnPhone", reader)
        7 -> hideOnTablet = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("hideOnTablet", "hideOnTablet", reader)
        8 -> leftMargin = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("leftMargin", "leftMargin", reader)
        9 -> marginAboveTitle = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("marginAboveTitle", "marginAboveTitle", reader)
        10 -> marginBelowTitle = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("marginBelowTitle", "marginBelowTitle", reader)
        11 -> {
          moduleBackgroundColor = nullableStringAdapter.fromJson(reader)
          moduleBackgroundColorSet = true
        }
        12 -> {
          moduleItemBackgroundColor = nullableStringAdapter.fromJson(reader)
          moduleItemBackgroundColorSet = true
        }
        13 -> {
          moduleItemHeadlineColor = nullableStringAdapter.fromJson(reader)
          moduleItemHeadlineColorSet = true
        }
        14 -> {
          moduleItemHeadlineFont = nullableStringAdapter.fromJson(reader)
          moduleItemHeadlineFontSet = true
        }
        15 -> {
          moduleItemHeadlineSize = nullableIntAdapter.fromJson(reader)
          moduleItemHeadlineSizeSet = true
        }
        16 -> {
          moduleItemSubheadlineColor = nullableStringAdapter.fromJson(reader)
          moduleItemSubheadlineColorSet = true
        }
        17 -> {
          moduleItemSubheadlineFont = nullableStringAdapter.fromJson(reader)
          moduleItemSubheadlineFontSet = true
        }
        18 -> {
          moduleItemSubheadlineSize = nullableIntAdapter.fromJson(reader)
          moduleItemSubheadlineSizeSet = true
        }
        19 -> {
          moduleTitle = nullableStringAdapter.fromJson(reader)
          moduleTitleSet = true
        }
        20 -> moduleTitleColor = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("moduleTitleColor", "moduleTitleColor", reader)
        21 -> moduleTitleFont = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("moduleTitleFont", "moduleTitleFont", reader)
        22 -> moduleTitleSize = floatAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("moduleTitleSize", "moduleTitleSize", reader)
        23 -> numberOfRows = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("numberOfRows", "numberOfRows", reader)
        24 -> {
          type = nullableStringAdapter.fromJson(reader)
          typeSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName above is needed because selectName leaves an unmatched name unread; skipValue
          // then discards the whole value, nested objects included.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the reader is left positioned after this object for whatever
    // encloses it.
    reader.endObject()
    // Only these four are constructor arguments; the object's own initial values for the other
    // properties act as the defaults read back in apply below.
    val result = PodcastModuleConfiguration(
        directory = directory,
        fileName = file_name,
        limit = limit,
        title = title
    )
    return result.apply {
      // Worked case: {"extra": null} sets extraSet, so extra becomes null; {} leaves extraSet
      // false and keeps the value the new object started with.
      this.extra = if (extraSet) extra else this.extra
      // An Elvis fallback is enough for non-null properties: null here can only mean the key was
      // absent, so the constructed value is kept.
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
      this.moduleTitleColor = moduleTitleColor ?: this.moduleTitleColor
      this.moduleTitleFont = moduleTitleFont ?: this.moduleTitleFont
      this.moduleTitleSize = moduleTitleSize ?: this.moduleTitleSize
      this.numberOfRows = numberOfRows ?: this.numberOfRows
      this.type = if (typeSet) type else this.type
    }
  }

  /**
   * Writes every property under its own key, using "file_name" for fileName so the output reads
   * back through fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: PodcastModuleConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Whether a null nullable property appears as a JSON null or is dropped along with its name
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("directory")
    nullableStringAdapter.toJson(writer, value_.directory)
    writer.name("file_name")
    nullableStringAdapter.toJson(writer, value_.fileName)
    writer.name("limit")
    nullableIntAdapter.toJson(writer, value_.limit)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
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
