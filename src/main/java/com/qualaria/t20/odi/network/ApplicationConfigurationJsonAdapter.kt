/*
 * Reads and writes ApplicationConfiguration as a JSON object with "key" and "value" string
 * members. fromJson walks the object's names, copies the two known ones and skips the rest. toJson
 * writes both names in a fixed order. Both members share one string adapter from Moshi.
 */
package com.qualaria.t20.odi.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApplicationConfigurationJsonAdapter(moshi: Moshi) : JsonAdapter<ApplicationConfiguration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf<Annotation>(), "key")

    override fun toString(): String = "GeneratedJsonAdapter(ApplicationConfiguration)"

    override fun fromJson(reader: JsonReader): ApplicationConfiguration {
        var key: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName maps "key" to 0 and "value" to 1, following the order given to Options.of
            // above.
            when (reader.selectName(this.options)) {
                0 -> key = this.nullableStringAdapter.fromJson(reader)
                1 -> value = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApplicationConfiguration(key,value)
    }

    override fun toJson(writer: JsonWriter, value: ApplicationConfiguration?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        // A null key or value goes through the string delegate as JSON null. Moshi's writer then
        // drops that name/value pair unless serializeNulls is enabled.
        this.nullableStringAdapter.toJson(writer, value.key)
        writer.name("value")
        this.nullableStringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
