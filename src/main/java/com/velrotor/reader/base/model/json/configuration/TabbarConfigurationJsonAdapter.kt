/*
 * Converts TabbarConfiguration to and from JSON with Moshi, mapping the key "tabbar" to
 * tabbarItems and "extra" to extra. fromJson reads keys in any order and hands list and map
 * parsing to nested adapters. It builds the object from the required list, then assigns extra only
 * if the key appeared. toJson always writes "tabbar" before "extra".
 */
package com.velrotor.reader.base.model.json.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TabbarConfigurationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TabbarConfiguration>() {

  /**
   * The index order matters: selectName returns 0 for "tabbar" and 1 for "extra", matching the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tabbar", "extra")

  private val listOfTabbarItemConfigurationAdapter: JsonAdapter<List<TabbarItemConfiguration>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TabbarItemConfiguration::class.java), emptySet(), "tabbarItems")

  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "extra")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TabbarConfiguration").append(')')
  }

  override fun fromJson(reader: JsonReader): TabbarConfiguration {
    var tabbarItems_: List<TabbarItemConfiguration>? = null
    var extra_: Map<String, Any>? = null
    // Tracks whether "extra" was present, so an explicit JSON null overrides the object's own
    // value but an absent key keeps it.
    var extra_0_set: Boolean = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for "tabbar" throws here at once, while a missing key throws later at
        // construction.
        0 -> tabbarItems_ = listOfTabbarItemConfigurationAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("tabbarItems", "tabbar", reader)
        1 -> {
          extra_ = nullableMapOfStringAnyAdapter.fromJson(reader)
          extra_0_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    val _result = TabbarConfiguration(
        tabbarItems = tabbarItems_ ?: throw Util.missingProperty("tabbarItems", "tabbar", reader))
    return _result.apply {
      // For example, {"tabbar":[]} keeps whatever extra the new object already holds, while
      // {"tabbar":[],"extra":null} sets it to null.
      extra = if (extra_0_set) extra_ else this.extra
    }
  }

  override fun toJson(writer: JsonWriter, value_: TabbarConfiguration?) {
    if (value_ == null) {
      // Callers must wrap this adapter with nullSafe() to write a null TabbarConfiguration.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("tabbar")
    listOfTabbarItemConfigurationAdapter.toJson(writer, value_.tabbarItems)
    writer.name("extra")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }
}
