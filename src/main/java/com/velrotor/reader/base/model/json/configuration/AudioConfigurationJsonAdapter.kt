/*
 * Converts between JSON and AudioConfiguration, including an extra map that the constructor does
 * not take and that is therefore assigned to the built object afterwards. fromJson reads keys into
 * locals, builds the object from directory and file_name, then applies extra; toJson writes all
 * three keys.
 */
package com.velrotor.reader.base.model.json.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AudioConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioConfiguration>() {
  private val options: JsonReader.Options = JsonReader.Options.of("directory", "file_name", "extra")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "directory")

  /**
   * Map values are typed Any, so their shapes are whatever Moshi's generic object adapter
   * produces.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "extra")

  override fun toString(): String = "GeneratedJsonAdapter(${"AudioConfiguration"})"

  override fun fromJson(reader: JsonReader): AudioConfiguration {
    var directory1: String? = null
    var filename1: String? = null
    var extra1: Map<String, Any>? = null
    // Presence is tracked apart from the value, since a null extra1 can mean either an absent key
    // or an explicit null.
    var extraSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          directory1 = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          filename1 = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          extra1 = nullableMapOfStringAnyAdapter.fromJson(reader)
          extraSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = AudioConfiguration(
        directory1,
        filename1
    )
    // Only a present key touches extra: when the key is absent, the object keeps whatever extra
    // value it had after construction, and an explicit null still overwrites it.
    if (extraSet) {
      result.extra = extra1
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: AudioConfiguration?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("directory")
    nullableStringAdapter.toJson(writer, value_.directory)
    writer.name("file_name")
    nullableStringAdapter.toJson(writer, value_.filename)
    writer.name("extra")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.extra)
    writer.endObject()
  }
}
