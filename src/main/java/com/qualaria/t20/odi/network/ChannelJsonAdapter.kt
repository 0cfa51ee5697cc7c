/*
 * Converts Channel to and from JSON with Moshi. fromJson walks the object's keys, maps each one to
 * an index through the options table, and hands the value to one of three nullable delegate
 * adapters built from the supplied Moshi. toJson writes all ten keys in a fixed order through the
 * same delegates. The option indices and the when branches in fromJson must stay aligned;
 * reordering only one of them would put values into the wrong fields.
 */
package com.qualaria.t20.odi.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChannelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Channel>() {
    /**
     * A key's position in this list is what selectName returns, so "live" is 3 and "web_image_url"
     * is 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channel_image_url", "channel_type",
        "image_url", "live", "name", "position", "priority", "url","date","web_image_url")

    /**
     * This single String adapter is shared by all seven string fields, not just the one named
     * here.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "channel_image_url")

    /**
     * javaObjectType requests the boxed Boolean, so a JSON null becomes null instead of failing as
     * a primitive would; the Int adapter below works the same way.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "live")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "position")

    override fun fromJson(reader: JsonReader): Channel {
        // Every local starts as null, so a key missing from the JSON leaves that field null. A key
        // that appears twice keeps the last value read.
        var name: String? = null
        var channel_type: String? = null
        var channel_image_url: String? = null
        var image_url: String? = null
        var live: Boolean? = null
        var position: Int? = null
        var priority: Int? = null
        var url: String? = null
        var date: String? = null
        var web_image_url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, which is handled by the skip
            // branch below.
            when (reader.selectName(options)) {
                0 -> channel_image_url = nullableStringAdapter.fromJson(reader)
                1 -> channel_type = nullableStringAdapter.fromJson(reader)
                2 -> image_url = nullableStringAdapter.fromJson(reader)
                3 -> live = nullableBooleanAdapter.fromJson(reader)
                4 -> name = nullableStringAdapter.fromJson(reader)
                5 -> position = nullableIntAdapter.fromJson(reader)
                6 -> priority = nullableIntAdapter.fromJson(reader)
                7 -> url = nullableStringAdapter.fromJson(reader)
                8 -> date = nullableStringAdapter.fromJson(reader)
                9 -> web_image_url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments are used, so the order here does not need to follow the constructor.
        return Channel(
            channel_image_url = channel_image_url,
            channel_type = channel_type,
            image_url = image_url,
            live = live,
            name = name,
            position = position,
            priority = priority,
            url = url,
            date = date,
            web_image_url = web_image_url
        )
    }

    override fun toJson(writer: JsonWriter, value: Channel?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is always written, but whether a null value appears in the output depends on
        // the writer's serializeNulls setting; when it is off, the pending name is dropped.
        writer.beginObject()
        writer.name("channel_image_url")
        nullableStringAdapter.toJson(writer, value.channel_image_url)
        writer.name("channel_type")
        nullableStringAdapter.toJson(writer, value.channel_type)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value.image_url)
        writer.name("live")
        nullableBooleanAdapter.toJson(writer, value.live)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value.position)
        writer.name("priority")
        nullableIntAdapter.toJson(writer, value.priority)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("date")
        nullableStringAdapter.toJson(writer, value.date)
        writer.name("web_image_url")
        nullableStringAdapter.toJson(writer, value.web_image_url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Channel)"
}
