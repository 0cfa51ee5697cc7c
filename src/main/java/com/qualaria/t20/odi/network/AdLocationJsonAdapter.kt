/*
 * Reads and writes AdLocation as a JSON object with one "title" key and hands the string value to
 * a Moshi String adapter. fromJson matches names through options, so index 0 is "title"; any other
 * key is skipped along with its value, and a missing key leaves title null.
 */
package com.qualaria.t20.odi.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdLocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdLocation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): AdLocation {
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "title" appears twice, the later value wins.
                0 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdLocation(
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value: AdLocation?) {
        if (value == null) {
            // A null AdLocation throws here; a null title is instead passed on to the string
            // adapter.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * The 44 only presizes the builder and does not limit the text.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("AdLocation").append(')')
    }
}
