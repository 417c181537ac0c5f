/*
 * Converts ArchiveModuleConfiguration to and from JSON using Moshi's streaming JsonReader and
 * JsonWriter. fromJson collects each known key into a local variable. It then builds the object
 * from archive and maximumDays and copies the other values onto it afterwards, so any key missing
 * from the input keeps whatever the object already holds. Non-nullable properties reject an
 * explicit JSON null with a JsonDataException. Nullable ones track a separate flag so that an
 * explicit null can still override the existing value. toJson writes all 23 keys in one fixed
 * order.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArchiveModuleConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArchiveModuleConfiguration>() {
  /**
   * selectName returns the position of the matched key in this list, or -1 for an unknown key, so
   * the order here must match the indices 0 to 22 in fromJson; inserting or reordering a name
   * would send values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("archive", "maximumDays",
      "extra", "fillContainer", "hideOnPhone", "hideOnTablet", "leftMargin", "marginAboveTitle",
      "marginBelowTitle", "moduleBackgroundColor", "moduleItemBackgroundColor",
      "moduleItemHeadlineColor", "moduleItemHeadlineFont", "moduleItemHeadlineSize",
      "moduleItemSubheadlineColor", "moduleItemSubheadlineFont", "moduleItemSubheadlineSize",
      "moduleTitle", "moduleTitleColor", "moduleTitleFont", "moduleTitleSize", "numberOfRows",
      "type")

  /**
   * javaObjectType asks for the boxed Boolean so the adapter can carry null; here it is used only
   * for archive.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "archive")

  /**
   * Shared by maximumDays, moduleItemHeadlineSize and moduleItemSubheadlineSize, all of which
   * accept null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "maximumDays")

  /**
   * Map with wildcard key and value types, used only for extra, so any JSON object shape is
   * accepted.
   */
  private val nullableMapOfNullableAnyNullableAnyAdapter: JsonAdapter<Map<*, *>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, Types.subtypeOf(Any::class.java),
      Types.subtypeOf(Any::class.java)), emptySet(), "extra")

  /**
   * Primitive boolean adapter shared by fillContainer, hideOnPhone and hideOnTablet, whose null
   * results are turned into errors in fromJson.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "fillContainer")

  /**
   * Used only for moduleTitleSize, the single float-valued key.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "moduleTitleSize")

  /**
   * Shared by leftMargin, marginAboveTitle, marginBelowTitle and numberOfRows.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.java, emptySet(), "leftMargin")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "moduleBackgroundColor")

  /**
   * Used for moduleTitleColor and moduleTitleFont, where a null result is rejected in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "moduleTitleColor")

  /**
   * The initial capacity 48 covers the full label
   * "GeneratedJsonAdapter(ArchiveModuleConfiguration)".
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ArchiveModuleConfiguration").append(')') }

  /**
   * Reads one JSON object key by key. Duplicate keys let the last occurrence win, because each
   * branch simply reassigns its local.
   */
  override fun fromJson(reader: JsonReader): ArchiveModuleConfiguration {
    var archive: Boolean? = null
    var maximumDays: Int? = null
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
    // The flags separate "key absent" from "key present with null" for nullable properties.
    // {"type": null} sets typeSet, so type becomes null, while omitting the key keeps the object's
    // own value.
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
      // Keys may arrive in any order, since the index comes from the options list and not from the
      // key's position in the input.
      when (reader.selectName(options)) {
        0 -> archive = nullableBooleanAdapter.fromJson(reader)
        1 -> maximumDays = nullableIntAdapter.fromJson(reader)
        2 -> {
          extra = nullableMapOfNullableAnyNullableAnyAdapter.fromJson(reader)
          extraSet = true
        }
        // An explicit null for a non-nullable property is rejected: Util.unexpectedNull builds a
        // JsonDataException naming the property, the JSON key and the reader path.
        3 -> fillContainer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "fillContainer", "fillContainer", reader)
        4 -> hideOnPhone = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "hideOnPhone", "hideOnPhone", reader)
        5 -> hideOnTablet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "hideOnTablet", "hideOnTablet", reader)
        6 -> leftMargin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leftMargin",
            "leftMargin", reader)
        7 -> marginAboveTitle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "marginAboveTitle", "marginAboveTitle", reader)
        8 -> marginBelowTitle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "marginBelowTitle", "marginBelowTitle", reader)
        9 -> {
          moduleBackgroundColor = nullableStringAdapter.fromJson(reader)
          moduleBackgroundColorSet = true
        }
        10 -> {
          moduleItemBackgroundColor = nullableStringAdapter.fromJson(reader)
          moduleItemBackgroundColorSet = true
        }
        11 -> {
          moduleItemHeadlineColor = nullableStringAdapter.fromJson(reader)
          moduleItemHeadlineColorSet = true
        }
        12 -> {
          moduleItemHeadlineFont = nullableStringAdapter.fromJson(reader)
          moduleItemHeadlineFontSet = true
        }
        13 -> {
          moduleItemHeadlineSize = nullableIntAdapter.fromJson(reader)
          moduleItemHeadlineSizeSet = true
        }
        14 -> {
          moduleItemSubheadlineColor = nullableStringAdapter.fromJson(reader)
          moduleItemSubheadlineColorSet = true
        }
        15 -> {
          moduleItemSubheadlineFont = nullableStringAdapter.fromJson(reader)
          moduleItemSubheadlineFontSet = true
        }
        16 -> {
          moduleItemSubheadlineSize = nullableIntAdapter.fromJson(reader)
          moduleItemSubheadlineSizeSet = true
        }
        17 -> {
          moduleTitle = nullableStringAdapter.fromJson(reader)
          moduleTitleSet = true
        }
        18 -> moduleTitleColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "moduleTitleColor", "moduleTitleColor", reader)
        19 -> moduleTitleFont = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "moduleTitleFont", "moduleTitleFont", reader)
        20 -> moduleTitleSize = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "moduleTitleSize", "moduleTitleSize", reader)
        21 -> numberOfRows = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfRows",
            "numberOfRows", reader)
        22 -> {
          type = nullableStringAdapter.fromJson(reader)
          typeSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; the reader must be positioned there after the loop, or this call
    // fails.
    reader.endObject()
    // Only these two values go through the constructor, and they are passed as read, so an absent
    // key yields null.
    return ArchiveModuleConfiguration(
        archive = archive,
        maximumDays = maximumDays
    ).also {
      it.extra = if (extraSet) extra else it.extra
      // The local is null here only when the key was absent, since an explicit null already threw.
      // For example, input without leftMargin keeps it.leftMargin unchanged.
      it.fillContainer = fillContainer ?: it.fillContainer
      it.hideOnPhone = hideOnPhone ?: it.hideOnPhone
      it.hideOnTablet = hideOnTablet ?: it.hideOnTablet
      it.leftMargin = leftMargin ?: it.leftMargin
      it.marginAboveTitle = marginAboveTitle ?: it.marginAboveTitle
      it.marginBelowTitle = marginBelowTitle ?: it.marginBelowTitle
      // Uses the flag instead of ?: so that "moduleBackgroundColor": null clears the value rather
      // than leaving the existing one.
      it.moduleBackgroundColor = if (moduleBackgroundColorSet) moduleBackgroundColor else it.moduleBackgroundColor
      it.moduleItemBackgroundColor = if (moduleItemBackgroundColorSet) moduleItemBackgroundColor else it.moduleItemBackgroundColor
      it.moduleItemHeadlineColor = if (moduleItemHeadlineColorSet) moduleItemHeadlineColor else it.moduleItemHeadlineColor
      it.moduleItemHeadlineFont = if (moduleItemHeadlineFontSet) moduleItemHeadlineFont else it.moduleItemHeadlineFont
      it.moduleItemHeadlineSize = if (moduleItemHeadlineSizeSet) moduleItemHeadlineSize else it.moduleItemHeadlineSize
      it.moduleItemSubheadlineColor = if (moduleItemSubheadlineColorSet) moduleItemSubheadlineColor else it.moduleItemSubheadlineColor
      it.moduleItemSubheadlineFont = if (moduleItemSubheadlineFontSet) moduleItemSubheadlineFont else it.moduleItemSubheadlineFont
      it.moduleItemSubheadlineSize = if (moduleItemSubheadlineSizeSet) moduleItemSubheadlineSize else it.moduleItemSubheadlineSize
      it.moduleTitle = if (moduleTitleSet) moduleTitle else it.moduleTitle
      // Same rule as the other non-nullable properties: the read value wins, otherwise the
      // existing value stays.
      it.moduleTitleColor = moduleTitleColor ?: it.moduleTitleColor
      it.moduleTitleFont = moduleTitleFont ?: it.moduleTitleFont
      it.moduleTitleSize = moduleTitleSize ?: it.moduleTitleSize
      it.numberOfRows = numberOfRows ?: it.numberOfRows
      it.type = if (typeSet) type else it.type
    }
  }

  /**
   * Writes every property, including nulls, in the same key order as options, so the output reads
   * back through fromJson to the same values.
   */
  override fun toJson(writer: JsonWriter, value_: ArchiveModuleConfiguration?) {
    // The adapter does not accept a null top-level value; callers wanting null must wrap it with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("archive")
    // Nullable properties are written through their nullable adapters, so a null value goes to the
    // writer as a JSON null.
    nullableBooleanAdapter.toJson(writer, value_.archive)
    writer.name("maximumDays")
    nullableIntAdapter.toJson(writer, value_.maximumDays)
    writer.name("extra")
    nullableMapOfNullableAnyNullableAnyAdapter.toJson(writer, value_.extra)
    writer.name("fillContainer")
    // These properties have non-null Kotlin types, so the primitive adapters always receive a
    // value.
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
    // Closes the object opened by beginObject; beginObject and endObject must stay paired, or the
    // writer is left inside an unfinished object.
    writer.endObject()
  }
}
