/*
 * Reads and writes Event JSON objects with Moshi, mapping eight snake_case names onto Event's
 * nullable properties. Adapters for each value type come from the supplied Moshi once, at
 * construction, and both directions share them. fromJson matches each name by its index in the
 * options table. toJson writes the same eight names.
 */
package com.qualaria.t20.odi.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Event>() {
  /**
   * The position of each name is the index selectName returns, so "priority" at position 5 matches
   * branch 5 below; reordering this list without changing those branches puts values into the
   * wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("channels",
      "event_image_url", "image_url", "live", "name", "priority", "status", "web_image_url")

  /**
   * The parameterized List<Channel> type lets Moshi find the adapter for Channel elements; the
   * trailing name is used only in error messages.
   */
  private val nullableListOfChannelAdapter: JsonAdapter<List<Channel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Channel::class.java), emptySet(),
      "channels")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "event_image_url")

  /**
   * javaObjectType asks for the boxed Boolean, so a JSON null reads as null instead of failing as
   * a primitive.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "live")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "priority")

  override fun fromJson(reader: JsonReader): Event {
    // Every property starts null, so an absent name leaves it null, and a repeated name keeps the
    // last value read.
    var channels: List<Channel>? = null
    var event_image_url: String? = null
    var image_url: String? = null
    var live: Boolean? = null
    var name: String? = null
    var priority: Int? = null
    var status: String? = null
    var web_image_url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> channels = nullableListOfChannelAdapter.fromJson(reader)
        1 -> event_image_url = nullableStringAdapter.fromJson(reader)
        2 -> image_url = nullableStringAdapter.fromJson(reader)
        3 -> live = nullableBooleanAdapter.fromJson(reader)
        4 -> name = nullableStringAdapter.fromJson(reader)
        5 -> priority = nullableIntAdapter.fromJson(reader)
        6 -> status = nullableStringAdapter.fromJson(reader)
        7 -> web_image_url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Throws unless the reader is at the object's closing brace.
    reader.endObject()
    return Event(
        channels = channels,
        event_image_url = event_image_url,
        image_url = image_url,
        live = live,
        name = name,
        priority = priority,
        status = status,
        web_image_url = web_image_url
    )
  }

  override fun toJson(writer: JsonWriter, value: Event?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // The eight names are written in a fixed order; a null value's name is dropped unless the
    // writer has serializeNulls enabled.
    writer.beginObject()
    writer.name("channels")
    nullableListOfChannelAdapter.toJson(writer, value.channels)

    writer.name("event_image_url")
    nullableStringAdapter.toJson(writer, value.event_image_url)

    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value.image_url)

    writer.name("live")
    nullableBooleanAdapter.toJson(writer, value.live)

    writer.name("name")
    nullableStringAdapter.toJson(writer, value.name)

    writer.name("priority")
    nullableIntAdapter.toJson(writer, value.priority)

    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)

    writer.name("web_image_url")
    nullableStringAdapter.toJson(writer, value.web_image_url)

    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(Event)"
  }
}
