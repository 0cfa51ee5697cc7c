/*
 * Maps a JSON object that describes a category, including its nested list of channels, to Category
 * and back using Moshi. Four delegate adapters cover the value types: one for strings, used by the
 * five URL, image and name keys, one for List<Channel>, one for Boolean and one for Int. fromJson
 * fills eight nullable locals by key index and passes them to the Category constructor in the same
 * order as the options list. toJson writes the same eight names in that order. A key missing from
 * the input leaves its field null.
 */
package com.qualaria.t20.odi.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Category>() {
    /**
     * The index positions drive the when below. For example, "priority" is 5 and "web_image_url"
     * is 7, so adding a key in the middle shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category_image_url", "channels", "image_url", "live", "name", "priority", "thumbnail_image", "web_image_url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf<Annotation>(), "category_image_url")

    /**
     * Each element of "channels" is decoded by whatever adapter Moshi holds for Channel, so the
     * nested objects follow that class's own rules.
     */
    private val nullableListOfChannelAdapter: JsonAdapter<List<Channel>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Channel::class.java),setOf<Annotation>(), "channels")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, setOf<Annotation>(), "live")

    /**
     * Integer::class.java asks for the boxed type, which lets a JSON null map to a null priority.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Integer::class.java, setOf<Annotation>(), "priority")

    override fun toString(): String = "GeneratedJsonAdapter(Category)"

    override fun fromJson(reader: JsonReader): Category {
        var category_image_url: String? = null
        var channels: List<Channel>? = null
        var image_url: String? = null
        var live: Boolean? = null
        var name: String? = null
        var priority: Int? = null
        var thumbnail_image: String? = null
        var web_image_url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> category_image_url = this.nullableStringAdapter.fromJson(reader)
                1 -> channels = this.nullableListOfChannelAdapter.fromJson(reader)
                2 -> image_url = this.nullableStringAdapter.fromJson(reader)
                3 -> live = this.nullableBooleanAdapter.fromJson(reader)
                4 -> name = this.nullableStringAdapter.fromJson(reader)
                5 -> priority = this.nullableIntAdapter.fromJson(reader)
                6 -> thumbnail_image = this.nullableStringAdapter.fromJson(reader)
                7 -> web_image_url = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped. They do not make the parse fail, but they are lost
                    // if the result is written back with toJson.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Category(category_image_url,channels,image_url,live,name,priority,thumbnail_image,web_image_url)
    }

    override fun toJson(writer: JsonWriter, value: Category?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category_image_url")
        this.nullableStringAdapter.toJson(writer, value.category_image_url)
        writer.name("channels")
        this.nullableListOfChannelAdapter.toJson(writer, value.channels)
        writer.name("image_url")
        this.nullableStringAdapter.toJson(writer, value.image_url)
        writer.name("live")
        this.nullableBooleanAdapter.toJson(writer, value.live)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value.name)
        writer.name("priority")
        this.nullableIntAdapter.toJson(writer, value.priority)
        writer.name("thumbnail_image")
        this.nullableStringAdapter.toJson(writer, value.thumbnail_image)
        writer.name("web_image_url")
        this.nullableStringAdapter.toJson(writer, value.web_image_url)
        writer.endObject()
    }
}
