/*
 * Converts ArchiveTeaserJson to and from JSON for Moshi, delegating both list properties to
 * adapters obtained at construction. Reading matches keys through a precomputed options table and
 * skips unknown ones; writing emits years then items.
 */
package com.velrotor.reader.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArchiveTeaserJsonJsonAdapter(moshi: Moshi) : JsonAdapter<ArchiveTeaserJson>() {
  /**
   * Indexes here must match the when branches in fromJson: 0 is years, 1 is items.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("years", "items")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "years")

  private val listOfNullableTeaserArchiveAdapter:
      JsonAdapter<List<ArchiveTeaserJson.TeaserArchive>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ArchiveTeaserJson.TeaserArchive::class.java), emptySet(), "items")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ArchiveTeaserJson").append(')') }

  override fun fromJson(reader: JsonReader): ArchiveTeaserJson {
    var years: List<String>? = null
    var items: List<ArchiveTeaserJson.TeaserArchive>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching option index, or -1 for a key not in options.
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null throws here rather than leaving years unset.
            years = listOfStringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("years", "years", reader)
        }
        1 -> {
            items = listOfNullableTeaserArchiveAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("items", "items", reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // skipValue also discards any nested array or object under the unknown key.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys absent from the input fail here as missing properties, while a repeated key simply
    // overwrites the earlier value.
    return ArchiveTeaserJson(
        years = years ?: throw Util.missingProperty("years", "years", reader),
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ArchiveTeaserJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("years")
    listOfStringAdapter.toJson(writer, value_.years)
    writer.name("items")
    listOfNullableTeaserArchiveAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
