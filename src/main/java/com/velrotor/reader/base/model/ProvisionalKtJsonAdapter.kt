/*
 * Reads the provisionals response object into a ProvisionalKt by passing the "items" array to a
 * list adapter from the Moshi instance, which reads each element as a ProvisionalItem; it writes
 * the same single key back. Other keys are skipped, and the list reaches the constructor only
 * after the whole object has been read.
 */
package com.velrotor.reader.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The response is {"items": [...]}; "items" is required.
 */
class ProvisionalKtJsonAdapter(moshi: Moshi) : JsonAdapter<ProvisionalKt>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    private val listOfProvisionalItemAdapter: JsonAdapter<List<ProvisionalKt.ProvisionalItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProvisionalKt.ProvisionalItem::class.java),
            emptySet(), "provisionalItems")

    override fun toString(): String = "GeneratedJsonAdapter(ProvisionalKt)"

    override fun fromJson(reader: JsonReader): ProvisionalKt {
        var items: List<ProvisionalKt.ProvisionalItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list. An explicit null throws
                // here, and a missing key throws once endObject has run.
                0 -> items = listOfProvisionalItemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("provisionalItems", "items", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProvisionalKt(items ?: throw Util.missingProperty("provisionalItems", "items", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ProvisionalKt?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfProvisionalItemAdapter.toJson(writer, value_.provisionalItems)
        writer.endObject()
    }
}
