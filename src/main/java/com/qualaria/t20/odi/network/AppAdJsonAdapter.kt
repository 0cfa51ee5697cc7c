/*
 * Converts between the JSON object for an ad setup and AppAd, in both directions, with Moshi. The
 * constructor gets one delegate adapter per value type from the given Moshi instance, and fromJson
 * and toJson send each key through the matching delegate. One string delegate serves three keys. A
 * key missing from the input leaves its field null.
 */
package com.qualaria.t20.odi.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AppAdJsonAdapter(moshi: Moshi) : JsonAdapter<AppAd>() {
    /**
     * Order matters here: selectName returns a key's index in this list, so "enable" gives 2 and
     * reaches the Boolean branch below. Reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ad_locations", "ad_provider", "enable", "otherad", "time")

    private val nullableListOfAdLocationAdapter: JsonAdapter<List<AdLocation>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AdLocation::class.java),setOf<Annotation>(), "ad_locations")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf<Annotation>(), "ad_provider")

    /**
     * javaObjectType gives the boxed java.lang.Boolean, so a JSON null can come back as null
     * instead of needing a primitive value.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, setOf<Annotation>(), "enable")

    override fun toString(): String = "GeneratedJsonAdapter(AppAd)"

    override fun fromJson(reader: JsonReader): AppAd {
        var ad_locations: List<AdLocation>? = null
        var ad_provider: String? = null
        var enable: Boolean? = null
        var otherad: String? = null
        var time: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> ad_locations = this.nullableListOfAdLocationAdapter.fromJson(reader)
                1 -> ad_provider = this.nullableStringAdapter.fromJson(reader)
                2 -> enable = this.nullableBooleanAdapter.fromJson(reader)
                3 -> otherad = this.nullableStringAdapter.fromJson(reader)
                4 -> time = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unlisted key such as "foo" makes selectName return -1. Both its name and
                    // its value are skipped, so the next pass of the loop starts at the following
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each local holds the last value read for its key, so if a key repeats in the input, its
        // final occurrence wins.
        return AppAd(ad_locations,ad_provider,enable,otherad,time)
    }

    override fun toJson(writer: JsonWriter, value: AppAd?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ad_locations")
        this.nullableListOfAdLocationAdapter.toJson(writer, value.ad_locations)
        writer.name("ad_provider")
        this.nullableStringAdapter.toJson(writer, value.ad_provider)
        writer.name("enable")
        this.nullableBooleanAdapter.toJson(writer, value.enable)
        writer.name("otherad")
        this.nullableStringAdapter.toJson(writer, value.otherad)
        writer.name("time")
        this.nullableStringAdapter.toJson(writer, value.time)
        writer.endObject()
    }
}
