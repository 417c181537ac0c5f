/*
 * Converts between a JSON object and PagesItemConfiguration through Moshi, using one nested
 * adapter per value type, each fetched once from the Moshi instance at construction. fromJson
 * reads the keys in any order into locals, then builds the object. toJson writes the same three
 * keys back in a fixed order.
 */
package com.velrotor.reader.base.model.json.configuration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.velrotor.reader.base.model.json.modules.ModuleItemConfiguration

class PagesItemConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PagesItemConfiguration>() {
    /**
     * fromJson's when branches match on positions in this list: title is 0, modules 1 and extra 2.
     * Reordering it means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "modules", "extra")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "pageBarTitle")

    private val nullableListOfModuleItemConfigurationAdapter:
            JsonAdapter<List<ModuleItemConfiguration>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ModuleItemConfiguration::class.java), emptySet(), "modules")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
                    Any::class.java), emptySet(), "extra")

    override fun toString(): String = "GeneratedJsonAdapter(${"PagesItemConfiguration"})"

    override fun fromJson(reader: JsonReader): PagesItemConfiguration {
        var pageBarTitle: String? = null
        var modules: List<ModuleItemConfiguration>? = null
        var extra: Map<String, Any>? = null
        // Records whether the extra key appeared at all, even with a null value, so a missing key
        // can be told apart from an explicit null.
        var extra_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for any key not in options. A repeated key is read again, so the
            // last value wins: two title keys holding A then B leave B.
            when (reader.selectName(options)) {
                0 -> pageBarTitle = nullableStringAdapter.fromJson(reader)
                1 -> modules = nullableListOfModuleItemConfigurationAdapter.fromJson(reader)
                2 -> {
                    extra = nullableMapOfStringAnyAdapter.fromJson(reader)
                    extra_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PagesItemConfiguration(
                pageBarTitle = pageBarTitle,
                modules = modules
        ).apply {
            // Only a present extra key replaces the value the new instance already holds. Without
            // that key, the instance keeps its own value.
            this.extra = if (extra_set) extra else this.extra
        }
    }

    override fun toJson(writer: JsonWriter, value_: PagesItemConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.pageBarTitle)
        writer.name("modules")
        nullableListOfModuleItemConfigurationAdapter.toJson(writer, value_.modules)
        writer.name("extra")
        nullableMapOfStringAnyAdapter.toJson(writer, value_.extra)
        writer.endObject()
    }
}
