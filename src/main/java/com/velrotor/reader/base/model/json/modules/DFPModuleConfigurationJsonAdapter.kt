/*
 * Converts DFPModuleConfiguration objects to and from JSON objects through Moshi. The constructor
 * looks up one Moshi adapter for each value type the properties use, and both directions send
 * every property through the matching adapter. fromJson reads the keys in any order into locals
 * and builds the object from four constructor arguments. It then overwrites the remaining
 * properties only when the JSON supplied them, so absent keys keep the object's own defaults.
 * toJson always writes all 25 keys in one fixed order, and writes null for nullable properties
 * that are null.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
public class DFPModuleConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DFPModuleConfiguration>() {
  /**
   * selectName returns the position of a name in this list, so the order here must match the
   * numbered branches in fromJson (for example "leftMargin" is 8). Reordering or inserting a name
   * without renumbering those branches would route values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adUnitId", "templateId",
      "adHeight", "adWidth", "extra", "fillContainer", "hideOnPhone", "hideOnTablet",
      "leftMargin", "marginAboveTitle", "marginBelowTitle", "moduleBackgroundColor",
      "moduleItemBackgroundColor", "moduleItemHeadlineColor", "moduleItemHeadlineFont",
      "moduleItemHeadlineSize", "moduleItemSubheadlineColor", "moduleItemSubheadlineFont",
      "moduleItemSubheadlineSize", "moduleTitle", "moduleTitleColor", "moduleTitleFont",
      "moduleTitleSize", "numberOfRows", "type")

  /**
   * Shared by every String? property. A JSON null reads as null here instead of failing, and a
   * null property is written as JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "adUnitId")

  /**
   * javaObjectType asks for the boxed Integer, so this adapter accepts and returns null.
   * intAdapter below uses the primitive int class and does not.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "adHeight")

  /**
   * Both type arguments are wildcard subtypes of Any, so "extra" can be any JSON object, whatever
   * its value types.
   */
  private val nullableMapOfNullableAnyNullableAnyAdapter: JsonAdapter<Map<*, *>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, Types.subtypeOf(Any::class.java),
      Types.subtypeOf(Any::class.java)), emptySet(), "extra")

  /**
   * Non-null adapter. In fromJson a null it returns is turned into a JsonDataException naming the
   * property.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "fillContainer")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "moduleTitleSize")

  /**
   * Serves leftMargin, marginAboveTitle, marginBelowTitle and numberOfRows, which are all
   * non-nullable Ints.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "leftMargin")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "moduleTitleColor")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("DFPModuleConfiguration").append(')') }

  /**
   * Reads one JSON object and returns a new DFPModuleConfiguration. A JSON null for any
   * non-nullable property throws instead of falling back to a default. If a key appears twice, the
   * later value replaces the earlier one.
   */
  override fun fromJson(reader: JsonReader): DFPModuleConfiguration {
    var adUnitId: String? = null
    var templateId: String? = null
    var adHeight: Int? = null
    var adWidth: Int? = null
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
    // The *Set flags record that a key for a nullable property was present, even when its value
    // was null. Without them an explicit null could not be told apart from an absent key, since
    // both leave the local null.
    var _extraSet: Boolean = false
    var _moduleBackgroundColorSet: Boolean = false
    var _moduleItemBackgroundColorSet: Boolean = false
    var _moduleItemHeadlineColorSet: Boolean = false
    var _moduleItemHeadlineFontSet: Boolean = false
    var _moduleItemHeadlineSizeSet: Boolean = false
    var _moduleItemSubheadlineColorSet: Boolean = false
    var _moduleItemSubheadlineFontSet: Boolean = false
    var _moduleItemSubheadlineSizeSet: Boolean = false
    var _moduleTitleSet: Boolean = false
    var _typeSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means the name is not in options.
      when (reader.selectName(options)) {
        0 -> adUnitId = nullableStringAdapter.fromJson(reader)
        1 -> templateId = nullableStringAdapter.fromJson(reader)
        2 -> adHeight = nullableIntAdapter.fromJson(reader)
        3 -> adWidth = nullableIntAdapter.fromJson(reader)
        4 -> {
          extra = nullableMapOfNullableAnyNullableAnyAdapter.fromJson(reader)
          _extraSet = true
        }
        // For non-nullable properties a JSON null is rejected here. For example {"fillContainer":
        // null} throws, while omitting fillContainer keeps the object's default.
        5 -> fillContainer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fillContainer", "fillContainer", reader)
        6 -> hideOnPhone = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideOnPhone", "hideOnPhone", reader)
        7 -> hideOnTablet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideOnTablet", "hideOnTablet", reader)
        8 -> leftMargin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leftMargin", "leftMargin", reader)
        9 -> marginAboveTitle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginAboveTitle", "marginAboveTitle", reader)
        10 -> marginBelowTitle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginBelowTitle", "marginBelowTitle", reader)
        11 -> {
          moduleBackgroundColor = nullableStringAdapter.fromJson(reader)
          _moduleBackgroundColorSet = true
        }
        12 -> {
          moduleItemBackgroundColor = nullableStringAdapter.fromJson(reader)
          _moduleItemBackgroundColorSet = true
        }
        13 -> {
          moduleItemHeadlineColor = nullableStringAdapter.fromJson(reader)
          _moduleItemHeadlineColorSet = true
        }
        14 -> {
          moduleItemHeadlineFont = nullableStringAdapter.fromJson(reader)
          _moduleItemHeadlineFontSet = true
        }
        15 -> {
          moduleItemHeadlineSize = nullableIntAdapter.fromJson(reader)
          _moduleItemHeadlineSizeSet = true
        }
        16 -> {
          moduleItemSubheadlineColor = nullableStringAdapter.fromJson(reader)
          _moduleItemSubheadlineColorSet = true
        }
        17 -> {
          moduleItemSubheadlineFont = nullableStringAdapter.fromJson(reader)
          _moduleItemSubheadlineFontSet = true
        }
        18 -> {
          moduleItemSubheadlineSize = nullableIntAdapter.fromJson(reader)
          _moduleItemSubheadlineSizeSet = true
        }
        19 -> {
          moduleTitle = nullableStringAdapter.fromJson(reader)
          _moduleTitleSet = true
        }
        // moduleTitleColor and moduleTitleFont use the non-null stringAdapter, unlike the other
        // colour and font keys, so null is rejected for these two only.
        20 -> moduleTitleColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moduleTitleColor", "moduleTitleColor", reader)
        21 -> moduleTitleFont = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moduleTitleFont", "moduleTitleFont", reader)
        // Reads the number as a Float. An integer such as 18 in the JSON becomes 18.0f.
        22 -> moduleTitleSize = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moduleTitleSize", "moduleTitleSize", reader)
        23 -> numberOfRows = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfRows", "numberOfRows", reader)
        24 -> {
          type = nullableStringAdapter.fromJson(reader)
          _typeSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested objects or arrays, so the
          // loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only these four values go through the constructor. Every other property is assigned
    // afterwards in apply, where this.x still holds the value the object was created with.
    return DFPModuleConfiguration(
        adUnitId = adUnitId,
        templateId = templateId,
        adHeight = adHeight,
        adWidth = adWidth
    ).apply {
      // A nullable property is overwritten whenever its key was present, so {"extra": null} sets
      // extra to null, while {} keeps the existing value.
      this.extra = if (_extraSet) extra else this.extra
      // For non-nullable properties a null local can only mean the key was absent, because a
      // present null already threw. The elvis operator therefore keeps the existing value exactly
      // when the key was missing.
      this.fillContainer = fillContainer ?: this.fillContainer
      this.hideOnPhone = hideOnPhone ?: this.hideOnPhone
      this.hideOnTablet = hideOnTablet ?: this.hideOnTablet
      this.leftMargin = leftMargin ?: this.leftMargin
      this.marginAboveTitle = marginAboveTitle ?: this.marginAboveTitle
      this.marginBelowTitle = marginBelowTitle ?: this.marginBelowTitle
      this.moduleBackgroundColor = if (_moduleBackgroundColorSet) moduleBackgroundColor else this.moduleBackgroundColor
      this.moduleItemBackgroundColor = if (_moduleItemBackgroundColorSet) moduleItemBackgroundColor
          else this.moduleItemBackgroundColor
      this.moduleItemHeadlineColor = if (_moduleItemHeadlineColorSet) moduleItemHeadlineColor else
          this.moduleItemHeadlineColor
      this.moduleItemHeadlineFont = if (_moduleItemHeadlineFontSet) moduleItemHeadlineFont else
          this.moduleItemHeadlineFont
      this.moduleItemHeadlineSize = if (_moduleItemHeadlineSizeSet) moduleItemHeadlineSize else
          this.moduleItemHeadlineSize
      this.moduleItemSubheadlineColor = if (_moduleItemSubheadlineColorSet) moduleItemSubheadlineColor
          else this.moduleItemSubheadlineColor
      this.moduleItemSubheadlineFont = if (_moduleItemSubheadlineFontSet) moduleItemSubheadlineFont
          else this.moduleItemSubheadlineFont
      this.moduleItemSubheadlineSize = if (_moduleItemSubheadlineSizeSet) moduleItemSubheadlineSize
          else this.moduleItemSubheadlineSize
      this.moduleTitle = if (_moduleTitleSet) moduleTitle else this.moduleTitle
      this.moduleTitleColor = moduleTitleColor ?: this.moduleTitleColor
      this.moduleTitleFont = moduleTitleFont ?: this.moduleTitleFont
      this.moduleTitleSize = moduleTitleSize ?: this.moduleTitleSize
      this.numberOfRows = numberOfRows ?: this.numberOfRows
      this.type = if (_typeSet) type else this.type
    }
  }

  /**
   * Throws on a null argument instead of writing JSON null. Callers that need to write null wrap
   * this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: DFPModuleConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null. The output therefore always has the same
    // 25 names in this order, and fromJson can read it back without relying on defaults.
    writer.beginObject()
    writer.name("adUnitId")
    nullableStringAdapter.toJson(writer, value_.adUnitId)
    writer.name("templateId")
    nullableStringAdapter.toJson(writer, value_.templateId)
    writer.name("adHeight")
    nullableIntAdapter.toJson(writer, value_.adHeight)
    writer.name("adWidth")
    nullableIntAdapter.toJson(writer, value_.adWidth)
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
