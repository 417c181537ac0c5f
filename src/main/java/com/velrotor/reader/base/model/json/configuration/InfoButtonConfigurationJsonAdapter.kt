/*
 * Reads and writes InfoButtonConfiguration JSON, whose keys equal the property names. Because the
 * data class constructor covers only shortcutToTabbarType and icon, fromJson builds the object
 * first and then copies the extra map onto it; toJson emits shortcutToTabbarType, icon and extra
 * in that order.
 */
package com.velrotor.reader.base.model.json.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class InfoButtonConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InfoButtonConfiguration>() {
  /**
   * The index order here drives the when branches: 0 is shortcutToTabbarType, 1 is icon, 2 is
   * extra.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("shortcutToTabbarType", "icon",
      "extra")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "shortcutToTabbarType")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "extra")

  override fun toString(): String = "GeneratedJsonAdapter(${"InfoButtonConfiguration"})"

  override fun fromJson(reader: JsonReader): InfoButtonConfiguration {
    var shortcutToTabbarType1: String? = null
    var icon1: String? = null
    var extra1: Map<String, Any>? = null
    // Set only on the extra branch, so that an explicit "extra": null can be told apart from a
    // missing key.
    var extraSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          shortcutToTabbarType1 = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          icon1 = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          extra1 = nullableMapOfStringAnyAdapter.fromJson(reader)
          extraSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are discarded, so they do not survive a round trip
          // through toJson.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = InfoButtonConfiguration(
        shortcutToTabbarType1,
        icon1
    )
    // Example: {"icon":"x"} leaves extra as constructed, while {"icon":"x","extra":null} sets it
    // to null.
    if (extraSet) {
      result.extra = extra1
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: InfoButtonConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shortcutToTabbarType")
    nullableStringAdapter.toJson(writer, value_.shortcutToTabbarType)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("extra")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }
}
