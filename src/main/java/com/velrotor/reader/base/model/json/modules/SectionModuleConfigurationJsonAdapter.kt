/*
 * Converts SectionModuleConfiguration to and from JSON objects with Moshi, using 24 named keys.
 * fromJson first collects each key into a local variable. It then builds the object from its three
 * constructor parameters. Finally it overwrites the remaining mutable properties only where the
 * JSON supplied them, so the class's own defaults survive for absent keys. A bit mask records
 * which defaulted constructor parameters were read, and it chooses between the plain constructor
 * and a reflective defaults constructor, which is cached in constructorRef. toJson writes every
 * key in a fixed order, whether or not the value differs from its default.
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
 * Each value-type adapter is obtained from the supplied Moshi instance once, when this adapter is
 * created, and is reused for every read and write.
 */
class SectionModuleConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<SectionModuleConfiguration>() {
  /**
   * The order of names here fixes the index that selectName returns, so each position must match
   * its branch in fromJson; inserting or reordering a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("disableAutoHide", "showFirstSection", "titles", "extra", "fillContainer", "hideOnPhone", "hideOnTablet", "leftMargin", "marginAboveTitle", "marginBelowTitle", "moduleBackgroundColor", "moduleItemBackgroundColor", "moduleItemHeadlineColor", "moduleItemHeadlineFont", "moduleItemHeadlineSize", "moduleItemSubheadlineColor", "moduleItemSubheadlineFont", "moduleItemSubheadlineSize", "moduleTitle", "moduleTitleColor", "moduleTitleFont", "moduleTitleSize", "numberOfRows", "type")

  /**
   * One boolean adapter serves all five Boolean keys, and each branch in fromJson turns a null
   * result into an error.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "disableAutoHide")

  /**
   * Built as a parameterized List<String> so that list elements are read as strings; fromJson
   * stores its result for titles without a null check.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "titles")

  /**
   * Key and value types are wildcards over Any, so any JSON object shape is accepted for extra.
   */
  private val nullableMapOfNullableAnyNullableAnyAdapter: JsonAdapter<Map<*, *>?> = moshi.adapter(Types.newParameterizedType(Map::class.java, Types.subtypeOf(Any::class.java), Types.subtypeOf(Any::class.java)), emptySet(), "extra")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "moduleTitleSize")

  /**
   * Used by the four Int keys that reject JSON null; the nullable Int keys go through
   * nullableIntAdapter.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "leftMargin")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "moduleBackgroundColor")

  /**
   * Uses the boxed Integer type so the result can be null, unlike intAdapter, which is built on
   * the primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "moduleItemHeadlineSize")

  /**
   * Non-null String adapter shared by moduleTitleColor and moduleTitleFont, whose null results
   * fromJson rejects.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "moduleTitleColor")

  @Volatile
  private var constructorRef: Constructor<SectionModuleConfiguration>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("SectionModuleConfiguration").append(')')
  }

  /**
   * A repeated key overwrites the earlier value, because each branch simply reassigns its local
   * variable; an absent key leaves its local at null or false.
   */
  override fun fromJson(reader: JsonReader): SectionModuleConfiguration {
    var disableAutoHide: Boolean = false
    var showFirstSection: Boolean = false
    var titles: List<String>? = null
    var extra: Map<*, *>? = null
    // Kept nullable so that null means only that the key was absent: a JSON null for this key
    // throws, so it never reaches this variable.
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
    // Bits cleared here mark constructor parameters read from JSON
    var mask0 = -1
    // Flags for nullable properties, so an explicit JSON null still overrides the default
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
      // selectName returns the key's position in options, or -1 for any name that is not listed
      // there.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          disableAutoHide = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("disableAutoHide", "disableAutoHide", reader)
          // Clearing bit 0 records that disableAutoHide was read; for example, -1 and 0xfffffffe
          // leaves 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          showFirstSection = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("showFirstSection", "showFirstSection", reader)
          // Clearing bit 1 records showFirstSection; once both keys have been read, mask0 is
          // 0xfffffffc.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // titles clears no bit, so its presence does not affect which constructor is used; a
          // missing key passes null.
          titles = nullableListOfStringAdapter.fromJson(reader)
        }
        3 -> {
          extra = nullableMapOfNullableAnyNullableAnyAdapter.fromJson(reader)
          // The flag is set even when the value read is null, and the apply block tests this flag
          // rather than the value.
          extraSet = true
        }
        4 -> {
          // A JSON null here raises an error that names the key, instead of falling back to the
          // class default.
          fillContainer = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("fillContainer", "fillContainer", reader)
        }
        5 -> {
          hideOnPhone = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hideOnPhone", "hideOnPhone", reader)
        }
        6 -> {
          hideOnTablet = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("hideOnTablet", "hideOnTablet", reader)
        }
        7 -> {
          leftMargin = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("leftMargin", "leftMargin", reader)
        }
        8 -> {
          marginAboveTitle = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("marginAboveTitle", "marginAboveTitle", reader)
        }
        9 -> {
          marginBelowTitle = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("marginBelowTitle", "marginBelowTitle", reader)
        }
        10 -> {
          // The color string is stored exactly as read; no format check happens here.
          moduleBackgroundColor = nullableStringAdapter.fromJson(reader)
          moduleBackgroundColorSet = true
        }
        11 -> {
          moduleItemBackgroundColor = nullableStringAdapter.fromJson(reader)
          moduleItemBackgroundColorSet = true
        }
        12 -> {
          moduleItemHeadlineColor = nullableStringAdapter.fromJson(reader)
          moduleItemHeadlineColorSet = true
        }
        13 -> {
          moduleItemHeadlineFont = nullableStringAdapter.fromJson(reader)
          moduleItemHeadlineFontSet = true
        }
        14 -> {
          // Unlike leftMargin and the other keys read through intAdapter, this size accepts a JSON
          // null.
          moduleItemHeadlineSize = nullableIntAdapter.fromJson(reader)
          moduleItemHeadlineSizeSet = true
        }
        15 -> {
          moduleItemSubheadlineColor = nullableStringAdapter.fromJson(reader)
          moduleItemSubheadlineColorSet = true
        }
        16 -> {
          moduleItemSubheadlineFont = nullableStringAdapter.fromJson(reader)
          moduleItemSubheadlineFontSet = true
        }
        17 -> {
          moduleItemSubheadlineSize = nullableIntAdapter.fromJson(reader)
          moduleItemSubheadlineSizeSet = true
        }
        18 -> {
          moduleTitle = nullableStringAdapter.fromJson(reader)
          moduleTitleSet = true
        }
        19 -> {
          // Unlike moduleTitle, these two title strings reject JSON null, so only a real string
          // can replace their defaults.
          moduleTitleColor = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("moduleTitleColor", "moduleTitleColor", reader)
        }
        20 -> {
          moduleTitleFont = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("moduleTitleFont", "moduleTitleFont", reader)
        }
        21 -> {
          moduleTitleSize = floatAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("moduleTitleSize", "moduleTitleSize", reader)
        }
        22 -> {
          numberOfRows = intAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("numberOfRows", "numberOfRows", reader)
        }
        23 -> {
          type = nullableStringAdapter.fromJson(reader)
          typeSet = true
        }
      }
    }
    // Consumes the closing brace, so the reader stays correctly positioned for any enclosing
    // document.
    reader.endObject()
    // Example: JSON holding only showFirstSection gives -1 and 0xfffffffd, which is 0xfffffffd.
    // Bit 0 is still set, so the comparison fails and the defaults constructor supplies
    // disableAutoHide.
    val result = if (mask0 == 0xfffffffc.toInt()) {
      // All defaulted parameters were present, so the plain constructor is enough
      SectionModuleConfiguration(disableAutoHide, showFirstSection, titles)
    } else {
      // Use the synthetic defaults constructor so missing parameters get their default values
      val localConstructorRef = constructorRef ?: SectionModuleConfiguration::class.java.getDeclaredConstructor(Boolean::class.java,
          Boolean::class.java, List::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // mask0 tells the constructor, bit by bit, which arguments to replace with defaults; the
      // trailing null fills the marker parameter.
      localConstructorRef.newInstance(disableAutoHide, showFirstSection, titles, mask0, null)
    }
    // Properties outside the constructor are assigned after construction. The elvis forms keep the
    // instance's value when a key was absent, and the Set flags also let a null that was read
    // replace the value.
    return result.apply {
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
      // Example: if moduleTitleColor was absent, its local is null, so the value already on the
      // constructed object stays unchanged.
      this.moduleTitleColor = moduleTitleColor ?: this.moduleTitleColor
      this.moduleTitleFont = moduleTitleFont ?: this.moduleTitleFont
      this.moduleTitleSize = moduleTitleSize ?: this.moduleTitleSize
      this.numberOfRows = numberOfRows ?: this.numberOfRows
      this.type = if (typeSet) type else this.type
    }
  }

  /**
   * A null top-level value is refused rather than written as JSON null; nullable fields inside the
   * object are still passed through to their adapters.
   */
  override fun toJson(writer: JsonWriter, value_: SectionModuleConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every one of the 24 names is emitted in the same order as in options; how a null value is
    // rendered is left to the writer and the field adapter.
    writer.beginObject()
    writer.name("disableAutoHide")
    booleanAdapter.toJson(writer, value_.disableAutoHide)
    writer.name("showFirstSection")
    booleanAdapter.toJson(writer, value_.showFirstSection)
    writer.name("titles")
    nullableListOfStringAdapter.toJson(writer, value_.titles)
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
