/*
 * Converts between JSON objects and YoutubeModuleConfiguration instances with Moshi. fromJson
 * reads each key once, matches it against options by index, and decodes it with the sub-adapter
 * for its type. It records which keys were present in local flags and in the bit mask mask0. Only
 * limit goes through a constructor: the plain one when limit was read, or otherwise the reflected
 * default-argument constructor cached in constructorRef. Every other property is then assigned on
 * the new instance, and absent keys keep the instance's own value. toJson writes all 22 keys in
 * the same order as options.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "UNUSED_PARAMETER")
class YoutubeModuleConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<YoutubeModuleConfiguration>() {
  /**
   * selectName returns a name's position in this list, so this order fixes the branch numbers 0 to
   * 21 in fromJson; reordering one without the other sends values to the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("limit", "extra", "fillContainer", "hideOnPhone", "hideOnTablet", "leftMargin", "marginAboveTitle", "marginBelowTitle", "moduleBackgroundColor", "moduleItemBackgroundColor", "moduleItemHeadlineColor", "moduleItemHeadlineFont", "moduleItemHeadlineSize", "moduleItemSubheadlineColor", "moduleItemSubheadlineFont", "moduleItemSubheadlineSize", "moduleTitle", "moduleTitleColor", "moduleTitleFont", "moduleTitleSize", "numberOfRows", "type")

  /**
   * Each sub-adapter is looked up once per adapter instance from the Moshi passed in; floatAdapter
   * serves only moduleTitleSize.
   */
  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "moduleTitleSize")
  /**
   * Shared by limit, leftMargin, marginAboveTitle, marginBelowTitle and numberOfRows, each of
   * which rejects JSON null in fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "limit")

  /**
   * Wildcard key and value types let extra hold arbitrary nested JSON; a JSON null decodes to a
   * null map rather than an error.
   */
  private val nullableMapOfNullableAnyNullableAnyAdapter: JsonAdapter<Map<*, *>?> =
      moshi.adapter<Map<*, *>?>(Types.newParameterizedType(Map::class.java,
      Types.subtypeOf(Any::class.java), Types.subtypeOf(Any::class.java)), emptySet(), "extra")

  /**
   * Used for fillContainer, hideOnPhone and hideOnTablet; a null result makes fromJson throw.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "fillContainer")

  /**
   * Used for every nullable string property, so an explicit JSON null is kept as null instead of
   * being rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "moduleBackgroundColor")

  /**
   * javaObjectType asks for the boxed Integer type, so JSON null can decode to null for the two
   * subheadline and headline size fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "moduleItemHeadlineSize")

  /**
   * Non-null strings for moduleTitleColor and moduleTitleFont; a JSON null for either throws.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "moduleTitleColor")

  // Cached synthetic constructor that applies default values for absent parameters
  @Volatile
  private var constructorRef: Constructor<YoutubeModuleConfiguration>? = null

  /**
   * Fixed label naming the target type, built in a buffer presized to 48 characters.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("YoutubeModuleConfiguration").append(')')
  }

  override fun fromJson(reader: JsonReader): YoutubeModuleConfiguration {
    // Starts at 0 only so the Int parameter has a value; when the key is absent, bit 0 of mask0
    // stays set and the constructor ignores this value in favour of limit's default.
    var limit: Int? = 0
    // Bit 0 set means limit was absent; -1 starts with every bit set and only bit 0 is ever
    // cleared.
    var mask0 = -1
    var extra: Map<*, *>? = null
    // For the non-null properties, a null local can only mean the key was absent, because an
    // explicit JSON null throws; the elvis in apply then keeps the instance's value.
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
    // These flags separate an explicit JSON null from an absent key for nullable properties, which
    // the null local alone cannot show.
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
      // A repeated key is decoded again and the last value wins, since each branch just overwrites
      // its local.
      when (reader.selectName(options)) {
        0 -> {
             // A JSON null throws a JsonDataException naming the property and the reader's path;
             // otherwise bit 0 is cleared, e.g. -1 and 0xfffffffe gives -2.
             limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit",
                 reader)
             // Mark limit as present
             mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
             // Recorded even when the value is null, so "extra": null replaces the instance's
             // default with null.
             extra = nullableMapOfNullableAnyNullableAnyAdapter.fromJson(reader)
             extraSet = true
        }
        2 -> {
             fillContainer = booleanAdapter.fromJson(reader) ?: throw
                 Util.unexpectedNull("fillContainer", "fillContainer", reader)
        }
        3 -> {
             hideOnPhone = booleanAdapter.fromJson(reader) ?: throw
                 Util.unexpectedNull("hideOnPhone", "hideOnPhone", reader)
        }
        4 -> {
             hideOnTablet = booleanAdapter.fromJson(reader) ?: throw
                 Util.unexpectedNull("hideOnTablet", "hideOnTablet", reader)
        }
        5 -> {
             leftMargin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("leftMargin",
                 "leftMargin", reader)
        }
        6 -> {
             marginAboveTitle = intAdapter.fromJson(reader) ?: throw
                 Util.unexpectedNull("marginAboveTitle", "marginAboveTitle", reader)
        }
        7 -> {
             marginBelowTitle = intAdapter.fromJson(reader) ?: throw
                 Util.unexpectedNull("marginBelowTitle", "marginBelowTitle", reader)
        }
        8 -> {
             // Same pattern as extra: a present key, null or not, overrides the default.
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
        17 -> {
             // Unlike the other colours, the title colour is non-null, so JSON null is an error
             // here.
             moduleTitleColor = stringAdapter.fromJson(reader) ?: throw
                 Util.unexpectedNull("moduleTitleColor", "moduleTitleColor", reader)
        }
        18 -> {
             moduleTitleFont = stringAdapter.fromJson(reader) ?: throw
                 Util.unexpectedNull("moduleTitleFont", "moduleTitleFont", reader)
        }
        19 -> {
             moduleTitleSize = floatAdapter.fromJson(reader) ?: throw
                 Util.unexpectedNull("moduleTitleSize", "moduleTitleSize", reader)
        }
        20 -> {
             numberOfRows = intAdapter.fromJson(reader) ?: throw
                 Util.unexpectedNull("numberOfRows", "numberOfRows", reader)
        }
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
    // Consumes the closing brace; skipped unknown keys leave the reader positioned correctly for
    // this.
    reader.endObject()
    val result: YoutubeModuleConfiguration
    // Equals 0xfffffffe exactly when limit was read; e.g. {"limit":5} leaves mask0 at -2 and takes
    // the direct call, while {} leaves -1 and goes to the else branch.
    if (mask0 == 0xfffffffe.toInt()) {
      result = YoutubeModuleConfiguration(
          limit = limit as Int
      )
    } else {
      // The default-argument constructor takes limit, the mask and a marker; it is looked up once
      // and cached, and two threads racing here at worst both perform the lookup.
      val localConstructor: Constructor<YoutubeModuleConfiguration> = this.constructorRef
          ?: YoutubeModuleConfiguration::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bit 0 of the mask tells this constructor to replace the passed limit with its declared
      // default.
      result = localConstructor.newInstance(
          limit,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }

    // All properties except limit are assigned after construction, so each value the constructor
    // or its initializers produced survives only when its key was absent.
    return result.apply {
      // Flag pattern: {"extra": null} sets extra to null, while a missing key keeps this.extra.
      this.extra = if (extraSet) {
          extra
      } else {
          this.extra
      }
      // Elvis pattern for non-null properties: null here only ever means the key was absent, so
      // the existing value stays.
      this.fillContainer = fillContainer ?: this.fillContainer
      this.hideOnPhone = hideOnPhone ?: this.hideOnPhone
      this.hideOnTablet = hideOnTablet ?: this.hideOnTablet
      this.leftMargin = leftMargin ?: this.leftMargin
      this.marginAboveTitle = marginAboveTitle ?: this.marginAboveTitle
      this.marginBelowTitle = marginBelowTitle ?: this.marginBelowTitle
      this.moduleBackgroundColor = if (moduleBackgroundColorSet) {
          moduleBackgroundColor
      } else {
          this.moduleBackgroundColor
      }
      this.moduleItemBackgroundColor = if (moduleItemBackgroundColorSet) {
          moduleItemBackgroundColor
      } else {
          this.moduleItemBackgroundColor
      }
      this.moduleItemHeadlineColor = if (moduleItemHeadlineColorSet) {
          moduleItemHeadlineColor
      } else {
          this.moduleItemHeadlineColor
      }
      this.moduleItemHeadlineFont = if (moduleItemHeadlineFontSet) {
          moduleItemHeadlineFont
      } else {
          this.moduleItemHeadlineFont
      }
      // The size fields also use the flag pattern, so a JSON null clears the size instead of
      // keeping the default.
      this.moduleItemHeadlineSize = if (moduleItemHeadlineSizeSet) {
          moduleItemHeadlineSize
      } else {
          this.moduleItemHeadlineSize
      }
      this.moduleItemSubheadlineColor = if (moduleItemSubheadlineColorSet) {
          moduleItemSubheadlineColor
      } else {
          this.moduleItemSubheadlineColor
      }
      this.moduleItemSubheadlineFont = if (moduleItemSubheadlineFontSet) {
          moduleItemSubheadlineFont
      } else {
          this.moduleItemSubheadlineFont
      }
      this.moduleItemSubheadlineSize = if (moduleItemSubheadlineSizeSet) {
          moduleItemSubheadlineSize
      } else {
          this.moduleItemSubheadlineSize
      }
      this.moduleTitle = if (moduleTitleSet) {
          moduleTitle
      } else {
          this.moduleTitle
      }
      // The non-null title fields fall back to the constructed value just like fillContainer and
      // the margins.
      this.moduleTitleColor = moduleTitleColor ?: this.moduleTitleColor
      this.moduleTitleFont = moduleTitleFont ?: this.moduleTitleFont
      this.moduleTitleSize = moduleTitleSize ?: this.moduleTitleSize
      this.numberOfRows = numberOfRows ?: this.numberOfRows
      // Like the other nullable fields, type can end up null even if the instance's initial value
      // was not.
      this.type = if (typeSet) {
          type
      } else {
          this.type
      }
    }
  }

  /**
   * Writes one JSON object with every property of a non-null value, nullable ones included.
   */
  override fun toJson(writer: JsonWriter, value_: YoutubeModuleConfiguration?) {
    // A null value is refused here; nullSafe() wraps this adapter to write JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as options; whether null values appear in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("limit")
    intAdapter.toJson(writer, value_.limit)
    writer.name("extra")
    // A null extra map goes through the nullable adapter and is written as null rather than
    // failing.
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
    // Nullable ints use the boxed adapter so a null size is accepted here.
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
    // The closing key mirrors the last options entry, keeping output order and read order aligned.
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
