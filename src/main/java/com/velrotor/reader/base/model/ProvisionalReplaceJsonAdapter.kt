/*
 * Reads a ProvisionalReplace, the customer and catalog of a stored issue to be replaced, from a
 * two-key JSON object, and writes it back with the same two keys in that order. Both values are
 * held in nullable locals while the object is read in any key order, and the result is built only
 * after endObject.
 */
package com.velrotor.reader.base.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Both keys are required.
 */
class ProvisionalReplaceJsonAdapter(moshi: Moshi) : JsonAdapter<ProvisionalReplace>() {
    private val options: JsonReader.Options = JsonReader.Options.of("customer", "catalog")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "customer")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "catalog")

    override fun toString(): String = "GeneratedJsonAdapter(ProvisionalReplace)"

    override fun fromJson(reader: JsonReader): ProvisionalReplace {
        var customer: String? = null
        var catalog: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is customer and index 1 is catalog. A null value for either throws at
                // once, and a repeated key keeps its last value.
                0 -> customer = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("customer", "customer", reader)
                1 -> catalog = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("catalog", "catalog", reader)
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned; for example,
                    // {"customer":"a","catalog":3,"x":[1,2]} gives customer a and catalog 3.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProvisionalReplace(
            customer = customer ?: throw Util.missingProperty("customer", "customer", reader),
            catalog = catalog ?: throw Util.missingProperty("catalog", "catalog", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProvisionalReplace?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customer")
        stringAdapter.toJson(writer, value_.customer)
        writer.name("catalog")
        intAdapter.toJson(writer, value_.catalog)
        writer.endObject()
    }
}
