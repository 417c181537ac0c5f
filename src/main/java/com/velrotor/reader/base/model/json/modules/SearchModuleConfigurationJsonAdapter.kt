/*
 * Reads and writes SearchModuleConfiguration as a JSON object through Moshi. fromJson matches each
 * key against a fixed name table and decodes the value with one of several delegate adapters that
 * are fetched from Moshi once per instance. It holds each decoded value in a local. It then builds
 * the object through its single constructor argument, extraTitlesToSearch, and copies the
 * remaining values onto mutable properties, so a property keeps its initial value when its key was
 * absent. A bitmask recording whether "extra_titles" appeared picks which constructor is used, and
 * toJson writes the same keys back in a fixed order.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SearchModuleConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SearchModuleConfiguration>() {
  /**
   * selectName returns the position of a matched key in this table, so this order must stay in
   * step with the numbered branches in fromJson; a key not listed yields -1. The JSON key
   * "extra_titles" feeds the extraTitlesToSearch property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("extra_titles", "extra", "fillContainer", "hideOnPhone",
      "hideOnTablet", "leftMargin", "marginAboveTitle", "marginBelowTitle", "moduleBackgroundColor",
      "moduleItemBackgroundColor", "moduleItemHeadlineColor", "moduleItemHeadlineFont",
      "moduleItemHeadlineSize", "moduleItemSubheadlineColor", "moduleItemSubheadlineFont",
      "moduleItemSubheadlineSize", "moduleTitle", "moduleTitleColor", "moduleTitleFont",
      "moduleTitleSize", "numberOfRows", "type")

  /**
   * Each delegate adapter is looked up once per adapter instance and reused for every property of
   * the same type.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "extraTitlesToSearch")

  /**
   * Both key and value types are open wildcards of Object, so map entries are not converted to any
   * specific declared class.
   */
  private val nullableMapOfNullableAnyNullableAnyAdapter: JsonAdapter<Map<*, *>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java,
      Types.subtypeOf(Object::class.java), Types.subtypeOf(Object::class.java)), emptySet(),
      "extra")

  /**
   * Boolean::class.java is the primitive boolean type; this adapter is shared by fillContainer,
   * hideOnPhone and hideOnTablet.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "fillContainer")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "moduleTitleSize")

  /**
   * Shared by leftMargin, marginAboveTitle, marginBelowTitle and numberOfRows, all read as
   * non-null ints.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "leftMargin")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "moduleBackgroundColor")

  /**
   * The boxed Integer type lets this adapter return null for a JSON null, unlike intAdapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "moduleItemHeadlineSize")

  /**
   * Same Java type as nullableStringAdapter but typed non-null; fromJson turns a null result into
   * an error for moduleTitleColor and moduleTitleFont.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "moduleTitleColor")

  @Volatile
  private var constructorRef: Constructor<SearchModuleConfiguration>? = null

  /**
   * The 47 is only the builder's initial capacity.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SearchModuleConfiguration").append(')')
    }

  /**
   * Locals start null, and for non-null properties null means the key was absent, because an
   * explicit JSON null for them throws. Nullable properties need a separate *Set flag so that an
   * explicit null can overwrite an initial value while an absent key keeps it.
   */
  override fun fromJson(reader: JsonReader): SearchModuleConfiguration {
    var extraTitlesToSearch: List<String>? = null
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
    // mask0 starts with every bit set (-1), meaning the defaulted constructor parameter is
    // missing; bit 0 belongs to extraTitlesToSearch, the only constructor parameter.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          extraTitlesToSearch = nullableListOfStringAdapter.fromJson(reader)
          // Clear bit 0 to mark the defaulted parameter as present
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // extraSet becomes true even when the value is JSON null, so an explicit null replaces
          // the object's initial extra.
          extra = nullableMapOfNullableAnyNullableAnyAdapter.fromJson(reader)
          extraSet = true
        }
        // For non-null properties a JSON null aborts parsing with a JsonDataException carrying the
        // reader's path instead of being stored.
        2 -> fillContainer = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fillContainer", "fillContainer", reader)
        3 -> hideOnPhone = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideOnPhone", "hideOnPhone", reader)
        4 -> hideOnTablet = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hideOnTablet", "hideOnTablet", reader)
        5 -> leftMargin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leftMargin", "leftMargin", reader)
        6 -> marginAboveTitle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginAboveTitle", "marginAboveTitle", reader)
        7 -> marginBelowTitle = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("marginBelowTitle", "marginBelowTitle", reader)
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
        17 -> moduleTitleColor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moduleTitleColor", "moduleTitleColor", reader)
        18 -> moduleTitleFont = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moduleTitleFont", "moduleTitleFont", reader)
        19 -> moduleTitleSize = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("moduleTitleSize", "moduleTitleSize", reader)
        20 -> numberOfRows = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("numberOfRows", "numberOfRows", reader)
        21 -> {
          type = nullableStringAdapter.fromJson(reader)
          typeSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"extra_titles": null} clears bit 0, giving 0xfffffffe (-2), so this branch runs
    // with a null list. Without that key mask0 stays -1, and the reflective path below lets the
    // constructor apply its own default.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      val result = SearchModuleConfiguration(
        extraTitlesToSearch =
            extraTitlesToSearch as List<String>?
      )
      // Each property takes the parsed value if its key was seen and is otherwise reassigned its
      // own value, so omitted keys keep whatever the constructor set.
      result.extra = if (extraSet) extra else result.extra
      result.fillContainer = fillContainer ?: result.fillContainer
      result.hideOnPhone = hideOnPhone ?: result.hideOnPhone
      result.hideOnTablet = hideOnTablet ?: result.hideOnTablet
      result.leftMargin = leftMargin ?: result.leftMargin
      result.marginAboveTitle = marginAboveTitle ?: result.marginAboveTitle
      result.marginBelowTitle = marginBelowTitle ?: result.marginBelowTitle
      result.moduleBackgroundColor = if (moduleBackgroundColorSet) moduleBackgroundColor else
          result.moduleBackgroundColor
      result.moduleItemBackgroundColor = if (moduleItemBackgroundColorSet)
          moduleItemBackgroundColor else result.moduleItemBackgroundColor
      result.moduleItemHeadlineColor = if (moduleItemHeadlineColorSet) moduleItemHeadlineColor else
          result.moduleItemHeadlineColor
      result.moduleItemHeadlineFont = if (moduleItemHeadlineFontSet) moduleItemHeadlineFont else
          result.moduleItemHeadlineFont
      result.moduleItemHeadlineSize = if (moduleItemHeadlineSizeSet) moduleItemHeadlineSize else
          result.moduleItemHeadlineSize
      result.moduleItemSubheadlineColor = if (moduleItemSubheadlineColorSet) moduleItemSubheadlineColor else
          result.moduleItemSubheadlineColor
      result.moduleItemSubheadlineFont = if (moduleItemSubheadlineFontSet) moduleItemSubheadlineFont else
          result.moduleItemSubheadlineFont
      result.moduleItemSubheadlineSize = if (moduleItemSubheadlineSizeSet) moduleItemSubheadlineSize else
          result.moduleItemSubheadlineSize
      result.moduleTitle = if (moduleTitleSet) moduleTitle else result.moduleTitle
      result.moduleTitleColor = moduleTitleColor ?: result.moduleTitleColor
      result.moduleTitleFont = moduleTitleFont ?: result.moduleTitleFont
      result.moduleTitleSize = moduleTitleSize ?: result.moduleTitleSize
      result.numberOfRows = numberOfRows ?: result.numberOfRows
      result.type = if (typeSet) type else result.type
      return result
    }

    // Reflection with default parameters ahead
    // Reflectively fetch the constructor (either lazily or from the cache)
    var localConstructor: Constructor<SearchModuleConfiguration>? = this.constructorRef
    // The default-argument constructor takes the list, the int mask and a
    // DefaultConstructorMarker. A set bit 0 tells it to ignore the passed list and use the
    // default, and the marker slot is passed as null.
    if (localConstructor == null) {
      localConstructor = SearchModuleConfiguration::class.java.getDeclaredConstructor(
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    return localConstructor.newInstance(
        extraTitlesToSearch, // 0
        mask0,               // 1
        null                 // 2 (DefaultConstructorMarker)
    ).apply {
      // The same overlay as in the direct branch, applied to the reflectively built instance.
      this.extra = if (extraSet) extra else this.extra
      this.fillContainer = fillContainer ?: this.fillContainer
      this.hideOnPhone = hideOnPhone ?: this.hideOnPhone
      this.hideOnTablet = hideOnTablet ?: this.hideOnTablet
      this.leftMargin = leftMargin ?: this.leftMargin
      this.marginAboveTitle = marginAboveTitle ?: this.marginAboveTitle
      this.marginBelowTitle = marginBelowTitle ?: this.marginBelowTitle
      this.moduleBackgroundColor = if (moduleBackgroundColorSet) moduleBackgroundColor else
          this.moduleBackgroundColor
      this.moduleItemBackgroundColor = if (moduleItemBackgroundColorSet)
          moduleItemBackgroundColor else this.moduleItemBackgroundColor
      this.moduleItemHeadlineColor = if (moduleItemHeadlineColorSet) moduleItemHeadlineColor else
          this.moduleItemHeadlineColor
      this.moduleItemHeadlineFont = if (moduleItemHeadlineFontSet) moduleItemHeadlineFont else
          this.moduleItemHeadlineFont
      this.moduleItemHeadlineSize = if (moduleItemHeadlineSizeSet) moduleItemHeadlineSize else
          this.moduleItemHeadlineSize
      this.moduleItemSubheadlineColor = if (moduleItemSubheadlineColorSet)
          moduleItemSubheadlineColor else this.moduleItemSubheadlineColor
      this.moduleItemSubheadlineFont = if (moduleItemSubheadlineFontSet) moduleItemSubheadlineFont
          else this.moduleItemSubheadlineFont
      this.moduleItemSubheadlineSize = if (moduleItemSubheadlineSizeSet)
          moduleItemSubheadlineSize else this.moduleItemSubheadlineSize
      this.moduleTitle = if (moduleTitleSet) moduleTitle else this.moduleTitle
      this.moduleTitleColor = moduleTitleColor ?: this.moduleTitleColor
      this.moduleTitleFont = moduleTitleFont ?: this.moduleTitleFont
      this.moduleTitleSize = moduleTitleSize ?: this.moduleTitleSize
      this.numberOfRows = numberOfRows ?: this.numberOfRows
      this.type = if (typeSet) type else this.type
    }
  }

  /**
   * Null input throws, so callers needing nulls must wrap this adapter with nullSafe(). All 22
   * keys are written in a fixed order. Nullable fields go through adapters that emit JSON null, so
   * whether those keys appear depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: SearchModuleConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // extraTitlesToSearch is written under "extra_titles", the same key fromJson reads, so the
    // output parses back into the same property.
    writer.name("extra_titles")
    nullableListOfStringAdapter.toJson(writer, value_.extraTitlesToSearch)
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
