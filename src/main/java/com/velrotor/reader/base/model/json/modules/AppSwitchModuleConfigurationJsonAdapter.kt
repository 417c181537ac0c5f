/*
 * Converts AppSwitchModuleConfiguration to and from JSON with Moshi. fromJson reads each
 * recognised key into a local variable and builds the object from the seven constructor
 * properties. It then copies the remaining locals onto that instance, but only where the key was
 * present. toJson writes all 28 keys in a fixed order. Both directions share one set of delegate
 * adapters, each looked up from the Moshi instance once when the adapter is constructed.
 */
package com.velrotor.reader.base.model.json.modules

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Needs the Moshi instance only at construction to look up the delegate adapters. After that, each
 * fromJson or toJson call uses only this object's fields and the reader or writer it is given.
 */
class AppSwitchModuleConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AppSwitchModuleConfiguration>() {
  /**
   * The position of each name here is the number that selectName returns, and the when branches in
   * fromJson depend on it, so "applicationId" is 0 and "type" is 27. Adding or reordering a name
   * means renumbering those branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("applicationId",
      "drawableForButtonImage_phone", "drawableForButtonImage_tablet_landscape",
      "drawableForButtonImage_tablet_portrait", "urlForButtonImage_phone",
      "urlForButtonImage_tablet_landscape", "urlForButtonImage_tablet_portrait", "extra",
      "fillContainer", "hideOnPhone", "hideOnTablet", "leftMargin", "marginAboveTitle",
      "marginBelowTitle", "moduleBackgroundColor", "moduleItemBackgroundColor",
      "moduleItemHeadlineColor", "moduleItemHeadlineFont", "moduleItemHeadlineSize",
      "moduleItemSubheadlineColor", "moduleItemSubheadlineFont", "moduleItemSubheadlineSize",
      "moduleTitle", "moduleTitleColor", "moduleTitleFont", "moduleTitleSize", "numberOfRows",
      "type")

  /**
   * Shared by every String? property, both constructor and inherited. A JSON null becomes Kotlin
   * null rather than an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "applicationId")

  /**
   * Reads "extra" as a map of arbitrary JSON values. Moshi's untyped reading produces nested maps,
   * lists, strings, booleans and Doubles for numbers, so callers must not expect Int values inside
   * it.
   */
  private val nullableMapOfNullableAnyNullableAnyAdapter:
      JsonAdapter<Map<*, *>?> = moshi.adapter(Types.newParameterizedType(Map::class.java,
      Types.subtypeOf(Any::class.java), Types.subtypeOf(Any::class.java)), emptySet(), "extra")

  /**
   * Backs fillContainer, hideOnPhone and hideOnTablet. A null from this adapter is rejected in
   * fromJson rather than stored.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "fillContainer")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "moduleTitleSize")

  /**
   * Backs leftMargin, the two title margins and numberOfRows, all of which reject null in
   * fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "leftMargin")

  /**
   * Boxed Integer type, so a JSON null for the item headline or subheadline size is accepted and
   * becomes Kotlin null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "moduleItemHeadlineSize")

  /**
   * Non-null String adapter for moduleTitleColor and moduleTitleFont. fromJson throws when either
   * of those keys carries null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "moduleTitleColor")

  /**
   * Returns a fixed label naming the target class, sized in advance to 50 characters, for logs and
   * error messages.
   */
  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("AppSwitchModuleConfiguration").append(')')
  }

  /**
   * Expects the reader to be at the start of a JSON object and consumes it to its end. If a key
   * appears twice, the later value wins because each branch overwrites its local. Absent keys
   * leave their local null, so the constructor receives null or the instance keeps its own value.
   */
  override fun fromJson(reader: JsonReader): AppSwitchModuleConfiguration {
    var applicationId: String? = null
    var drawableForButtonImagePhone: String? = null
    var drawableForButtonImageTabletLandscape: String? = null
    var drawableForButtonImageTabletPortrait: String? = null
    var urlForButtonImagePhone: String? = null
    var urlForButtonImageTabletLandscape: String? = null
    var urlForButtonImageTabletPortrait: String? = null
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
    // Each Set flag records that a nullable key was present at all. Without the flags an explicit
    // JSON null could not be told apart from a missing key, because both leave the local null.
    var extraSet: Int = 0
    var moduleBackgroundColorSet: Int = 0
    var moduleItemBackgroundColorSet: Int = 0
    var moduleItemHeadlineColorSet: Int = 0
    var moduleItemHeadlineFontSet: Int = 0
    var moduleItemHeadlineSizeSet: Int = 0
    var moduleItemSubheadlineColorSet: Int = 0
    var moduleItemSubheadlineFontSet: Int = 0
    var moduleItemSubheadlineSizeSet: Int = 0
    var moduleTitleSet: Int = 0
    var typeSet: Int = 0
    // The beginObject, hasNext and endObject calls must bracket the loop. Otherwise the reader is
    // left mid-object and the next read fails.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the current key against options without allocating a string and returns
      // its index, or -1 for a key not in the list.
      when (reader.selectName(options)) {
        0 -> applicationId = nullableStringAdapter.fromJson(reader)
        1 -> drawableForButtonImagePhone = nullableStringAdapter.fromJson(reader)
        2 -> drawableForButtonImageTabletLandscape = nullableStringAdapter.fromJson(reader)
        3 -> drawableForButtonImageTabletPortrait = nullableStringAdapter.fromJson(reader)
        4 -> urlForButtonImagePhone = nullableStringAdapter.fromJson(reader)
        5 -> urlForButtonImageTabletLandscape = nullableStringAdapter.fromJson(reader)
        6 -> urlForButtonImageTabletPortrait = nullableStringAdapter.fromJson(reader)
        // The extra map may legitimately be null, so extraSet marks the key as seen even when the
        // value read is null.
        7 -> {
          extra = nullableMapOfNullableAnyNullableAnyAdapter.fromJson(reader)
          extraSet = 1
        }
        // For non-null properties, a JSON null throws the exception built by Util.unexpectedNull,
        // which names the property and JSON key and takes the reader for the path in the message.
        // The null local is therefore kept only for the case where the key is absent.
        8 -> {
          val value = booleanAdapter.fromJson(reader)
          if (value == null) {
              throw Util.unexpectedNull("fillContainer", "fillContainer", reader)
          } else {
              fillContainer = value
          }
        }
        9 -> {
          val value = booleanAdapter.fromJson(reader)
          if (value == null) {
              throw Util.unexpectedNull("hideOnPhone", "hideOnPhone", reader)
          } else {
              hideOnPhone = value
          }
        }
        10 -> {
          val value = booleanAdapter.fromJson(reader)
          if (value == null) {
              throw Util.unexpectedNull("hideOnTablet", "hideOnTablet", reader)
          } else {
              hideOnTablet = value
          }
        }
        11 -> {
          val value = intAdapter.fromJson(reader)
          if (value == null) {
              throw Util.unexpectedNull("leftMargin", "leftMargin", reader)
          } else {
              leftMargin = value
          }
        }
        12 -> {
          val value = intAdapter.fromJson(reader)
          if (value == null) {
              throw Util.unexpectedNull("marginAboveTitle", "marginAboveTitle", reader)
          } else {
              marginAboveTitle = value
          }
        }
        13 -> {
          val value = intAdapter.fromJson(reader)
          if (value == null) {
              throw Util.unexpectedNull("marginBelowTitle", "marginBelowTitle", reader)
          } else {
              marginBelowTitle = value
          }
        }
        // The nullable style properties from 14 to 22, along with 27, all follow this pattern:
        // store whatever was read, including null, and set the flag so that a null is still
        // applied to the instance later.
        14 -> {
          moduleBackgroundColor = nullableStringAdapter.fromJson(reader)
          moduleBackgroundColorSet = 1
        }
        15 -> {
          moduleItemBackgroundColor = nullableStringAdapter.fromJson(reader)
          moduleItemBackgroundColorSet = 1
        }
        16 -> {
          moduleItemHeadlineColor = nullableStringAdapter.fromJson(reader)
          moduleItemHeadlineColorSet = 1
        }
        17 -> {
          moduleItemHeadlineFont = nullableStringAdapter.fromJson(reader)
          moduleItemHeadlineFontSet = 1
        }
        // Item headline and subheadline sizes go through the boxed adapter, unlike the margins, so
        // null here is a valid value and not an error.
        18 -> {
          moduleItemHeadlineSize = nullableIntAdapter.fromJson(reader)
          moduleItemHeadlineSizeSet = 1
        }
        19 -> {
          moduleItemSubheadlineColor = nullableStringAdapter.fromJson(reader)
          moduleItemSubheadlineColorSet = 1
        }
        20 -> {
          moduleItemSubheadlineFont = nullableStringAdapter.fromJson(reader)
          moduleItemSubheadlineFontSet = 1
        }
        21 -> {
          moduleItemSubheadlineSize = nullableIntAdapter.fromJson(reader)
          moduleItemSubheadlineSizeSet = 1
        }
        22 -> {
          moduleTitle = nullableStringAdapter.fromJson(reader)
          moduleTitleSet = 1
        }
        // Here the value is assigned before the null check, but a null value still throws. The
        // local can reach the apply block only as a non-null string or as null from a missing key.
        23 -> {
          moduleTitleColor = stringAdapter.fromJson(reader)
          if (moduleTitleColor == null) {
              throw Util.unexpectedNull("moduleTitleColor", "moduleTitleColor", reader)
          }
        }
        24 -> {
          moduleTitleFont = stringAdapter.fromJson(reader)
          if (moduleTitleFont == null) {
              throw Util.unexpectedNull("moduleTitleFont", "moduleTitleFont", reader)
          }
        }
        25 -> {
          val value = floatAdapter.fromJson(reader)
          if (value == null) {
              throw Util.unexpectedNull("moduleTitleSize", "moduleTitleSize", reader)
          } else {
              moduleTitleSize = value
          }
        }
        26 -> {
          val value = intAdapter.fromJson(reader)
          if (value == null) {
              throw Util.unexpectedNull("numberOfRows", "numberOfRows", reader)
          } else {
              numberOfRows = value
          }
        }
        27 -> {
          type = nullableStringAdapter.fromJson(reader)
          typeSet = 1
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the seven constructor properties can be passed here. The inherited properties take
    // whatever values the instance already has after construction, and those values act as
    // defaults in the apply block below.
    val result = AppSwitchModuleConfiguration(
        applicationId = applicationId,
        drawableForButtonImage_phone = drawableForButtonImagePhone,
        drawableForButtonImage_tablet_landscape = drawableForButtonImageTabletLandscape,
        drawableForButtonImage_tablet_portrait = drawableForButtonImageTabletPortrait,
        urlForButtonImage_phone = urlForButtonImagePhone,
        urlForButtonImage_tablet_landscape = urlForButtonImageTabletLandscape,
        urlForButtonImage_tablet_portrait = urlForButtonImageTabletPortrait)
    // Two merge rules apply. Non-null-typed properties use the elvis operator, so
    // {"numberOfRows":3} sets 3 and a missing key keeps this.numberOfRows. Nullable properties use
    // their Set flag, so {"type":null} sets type to null (typeSet is 1), while a missing "type"
    // keeps this.type (typeSet is 0).
    return result.apply {
      // With extraSet at 0 the instance's own extra value is written back to itself, so a missing
      // key leaves it unchanged.
      this.extra = if(extraSet == 0) { this.extra } else extra
      this.fillContainer = fillContainer ?: this.fillContainer
      this.hideOnPhone = hideOnPhone ?: this.hideOnPhone
      this.hideOnTablet = hideOnTablet ?: this.hideOnTablet
      this.leftMargin = leftMargin ?: this.leftMargin
      this.marginAboveTitle = marginAboveTitle ?: this.marginAboveTitle
      this.marginBelowTitle = marginBelowTitle ?: this.marginBelowTitle
      this.moduleBackgroundColor = if(moduleBackgroundColorSet == 0) {
          this.moduleBackgroundColor
      } else moduleBackgroundColor
      this.moduleItemBackgroundColor = if(moduleItemBackgroundColorSet == 0) {
          this.moduleItemBackgroundColor
      } else moduleItemBackgroundColor
      this.moduleItemHeadlineColor = if(moduleItemHeadlineColorSet == 0) {
          this.moduleItemHeadlineColor
      } else moduleItemHeadlineColor
      this.moduleItemHeadlineFont = if(moduleItemHeadlineFontSet == 0) {
          this.moduleItemHeadlineFont
      } else moduleItemHeadlineFont
      this.moduleItemHeadlineSize = if(moduleItemHeadlineSizeSet == 0) {
          this.moduleItemHeadlineSize
      } else moduleItemHeadlineSize
      this.moduleItemSubheadlineColor = if(moduleItemSubheadlineColorSet == 0) {
          this.moduleItemSubheadlineColor
      } else moduleItemSubheadlineColor
      this.moduleItemSubheadlineFont = if(moduleItemSubheadlineFontSet == 0) {
          this.moduleItemSubheadlineFont
      } else moduleItemSubheadlineFont
      this.moduleItemSubheadlineSize = if(moduleItemSubheadlineSizeSet == 0) {
          this.moduleItemSubheadlineSize
      } else moduleItemSubheadlineSize
      this.moduleTitle = if(moduleTitleSet == 0) { this.moduleTitle } else moduleTitle
      // moduleTitleColor and moduleTitleFont can use the elvis operator because a present-but-null
      // value already threw during reading.
      this.moduleTitleColor = moduleTitleColor ?: this.moduleTitleColor
      this.moduleTitleFont = moduleTitleFont ?: this.moduleTitleFont
      this.moduleTitleSize = moduleTitleSize ?: this.moduleTitleSize
      this.numberOfRows = numberOfRows ?: this.numberOfRows
      this.type = if(typeSet == 0) { this.type } else type
    }
  }

  /**
   * A null object is refused outright. Writing a nullable value requires wrapping this adapter
   * with nullSafe(), which is what the exception message asks for.
   */
  override fun toJson(writer: JsonWriter, value_: AppSwitchModuleConfiguration?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written on each call, in the order of the options list. Whether a name
    // with a null value actually appears in the output depends on the writer's serializeNulls
    // setting.
    writer.beginObject()
    writer.name("applicationId")
    nullableStringAdapter.toJson(writer, value_.applicationId)
    writer.name("drawableForButtonImage_phone")
    nullableStringAdapter.toJson(writer, value_.drawableForButtonImage_phone)
    writer.name("drawableForButtonImage_tablet_landscape")
    nullableStringAdapter.toJson(writer, value_.drawableForButtonImage_tablet_landscape)
    writer.name("drawableForButtonImage_tablet_portrait")
    nullableStringAdapter.toJson(writer, value_.drawableForButtonImage_tablet_portrait)
    writer.name("urlForButtonImage_phone")
    nullableStringAdapter.toJson(writer, value_.urlForButtonImage_phone)
    writer.name("urlForButtonImage_tablet_landscape")
    nullableStringAdapter.toJson(writer, value_.urlForButtonImage_tablet_landscape)
    writer.name("urlForButtonImage_tablet_portrait")
    nullableStringAdapter.toJson(writer, value_.urlForButtonImage_tablet_portrait)
    // The extra map goes back out through the same untyped map adapter used for reading, so any
    // numbers it holds are written as read, possibly as Doubles.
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
    // These two use the non-null String adapter, mirroring the checks in fromJson.
    writer.name("moduleTitleColor")
    stringAdapter.toJson(writer, value_.moduleTitleColor)
    writer.name("moduleTitleFont")
    stringAdapter.toJson(writer, value_.moduleTitleFont)
    writer.name("moduleTitleSize")
    // Written with the float adapter, matching the Float type it was read with.
    floatAdapter.toJson(writer, value_.moduleTitleSize)
    writer.name("numberOfRows")
    intAdapter.toJson(writer, value_.numberOfRows)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
