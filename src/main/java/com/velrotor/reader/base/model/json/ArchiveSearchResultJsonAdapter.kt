/*
 * Converts between JSON objects and ArchiveSearchResult, mapping snake_case keys such as
 * max_snippets and results onto the model's properties. fromJson gathers each value into a
 * nullable local while walking the object and builds the result only after endObject, so the
 * required-key checks see the whole object. toJson writes every property back under the same keys
 * in a fixed order, using the same three delegate adapters obtained from the supplied Moshi.
 */
package com.velrotor.reader.base.model.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArchiveSearchResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArchiveSearchResult>() {
  /**
   * Key order matters: selectName returns the position of the matched key in this list, and the
   * branches in fromJson are numbered to match, so inserting a key shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("offset", "limit",
      "max_snippets", "text_snippet_length", "max_results", "next_offset", "results")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "offset")

  /**
   * javaObjectType gives the boxed Integer, so unlike intAdapter this adapter can yield null for
   * next_offset.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "nextOffset")

  private val listOfArchiveSearchResultItemAdapter:
      JsonAdapter<List<ArchiveSearchResultItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ArchiveSearchResultItem::class.java), emptySet(), "searchResults")

  override fun toString(): String = "GeneratedJsonAdapter(${"ArchiveSearchResult"})"

  override fun fromJson(reader: JsonReader): ArchiveSearchResult {
    var offset1: Int? = null
    var limit1: Int? = null
    var maxSnippets1: Int? = null
    var textSnippetLength1: Int? = null
    var maxResults1: Int? = null
    var nextOffset1: Int? = null
    var searchResults1: List<ArchiveSearchResultItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated known key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a required key fails here at once via unexpectedNull, while an absent
          // key fails only later via missingProperty.
          offset1 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offset",
              "offset", reader)
        }
        1 -> {
          limit1 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit",
              reader)
        }
        2 -> {
          maxSnippets1 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxSnippets",
              "max_snippets", reader)
        }
        3 -> {
          textSnippetLength1 =
              intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("textSnippetLength",
              "text_snippet_length", reader)
        }
        4 -> {
          maxResults1 = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxResults",
              "max_results", reader)
        }
        5 -> {
          // Both an explicit null and an absent key leave nextOffset null; it is the only field
          // with no required check.
          nextOffset1 = nullableIntAdapter.fromJson(reader)
        }
        6 -> {
          searchResults1 = listOfArchiveSearchResultItemAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("searchResults", "results", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields are checked in argument order, so with both limit and results absent the exception
    // names limit. Example:
    // {"offset":0,"limit":20,"max_snippets":3,"text_snippet_length":100,"max_results":50,"results":[]}
    // yields nextOffset null and an empty result list.
    return ArchiveSearchResult(
        offset1 ?: throw Util.missingProperty("offset", "offset", reader),
        limit1 ?: throw Util.missingProperty("limit", "limit", reader),
        maxSnippets1 ?: throw Util.missingProperty("maxSnippets", "max_snippets", reader),
        textSnippetLength1 ?: throw Util.missingProperty("textSnippetLength",
            "text_snippet_length", reader),
        maxResults1 ?: throw Util.missingProperty("maxResults", "max_results", reader),
        nextOffset1,
        searchResults1 ?: throw Util.missingProperty("searchResults", "results", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ArchiveSearchResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("offset")
    intAdapter.toJson(writer, value_.offset)
    writer.name("limit")
    intAdapter.toJson(writer, value_.limit)
    writer.name("max_snippets")
    intAdapter.toJson(writer, value_.maxSnippets)
    writer.name("text_snippet_length")
    intAdapter.toJson(writer, value_.textSnippetLength)
    writer.name("max_results")
    intAdapter.toJson(writer, value_.maxResults)
    writer.name("next_offset")
    // Whether a null next_offset is actually emitted depends on the writer's serializeNulls
    // setting.
    nullableIntAdapter.toJson(writer, value_.nextOffset)
    writer.name("results")
    listOfArchiveSearchResultItemAdapter.toJson(writer, value_.searchResults)
    writer.endObject()
  }
}
