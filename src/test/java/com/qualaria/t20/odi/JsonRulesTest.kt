/*
 * Checks the Moshi adapters of the network model classes, which KotlinJsonAdapterFactory derives
 * by Kotlin reflection. cases pairs each class with a JSON body and the object that body should
 * read as. empties holds the all-null object of each class in the same order, so zip lines the two
 * lists up. The tests read, write and round-trip these, then read a full DataModel from a JSON
 * file on disk.
 */
package com.qualaria.t20.odi

import com.qualaria.t20.odi.network.AdLocation
import com.qualaria.t20.odi.network.AppAd
import com.qualaria.t20.odi.network.ApplicationConfiguration
import com.qualaria.t20.odi.network.Category
import com.qualaria.t20.odi.network.Channel
import com.qualaria.t20.odi.network.DataModel
import com.qualaria.t20.odi.network.Event
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.File

/** The models' JSON adapters, through a Moshi built as ApiService.kt builds it. */
class JsonRulesTest {
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * Untyped, so the loops can read any class taken from cases.
     */
    private fun read(type: Class<*>, json: String): Any? = moshi.adapter(type).fromJson(json)

    /**
     * Used inside the Category and Event cases; chBody is the same Channel written as JSON keys.
     */
    private val ch = Channel("ci", "hls", "im", false, "Main", 2, 3, "http://u/i.m3u8", "2026/12/20 14:30", "web")
    private val chBody = """"channel_image_url":"ci","channel_type":"hls","image_url":"im","live":false,"name":"Main",""" +
        """"position":2,"priority":3,"url":"http://u/i.m3u8","date":"2026/12/20 14:30","web_image_url":"web""""

    /** Each class: the body of a JSON object with every key (the first one given twice, the first time wrongly), the object it
     *  means, and the object with every field null. */
    private val cases = listOf(
        Triple(AdLocation::class.java, """"title":"x","title":"start"""", AdLocation("start")),
        Triple(
            AppAd::class.java,
            """"enable":true,"ad_locations":[{"title":"a"},{"title":"b","n":1}],"ad_provider":"admob","enable":false,"otherad":"o","time":"5"""",
            AppAd(listOf(AdLocation("a"), AdLocation("b")), "admob", false, "o", "5")
        ),
        Triple(ApplicationConfiguration::class.java, """"value":"x","key":"Heading","value":"Welcome"""", ApplicationConfiguration("Heading", "Welcome")),
        Triple(
            Category::class.java,
            """"live":false,"category_image_url":"cat","channels":[{$chBody}],"image_url":"img","live":true,"name":"Cricket",""" +
                """"priority":4,"thumbnail_image":"thumb","web_image_url":"web"""",
            Category("cat", listOf(ch), "img", true, "Cricket", 4, "thumb", "web")
        ),
        Triple(
            Event::class.java,
            """"priority":9,"channels":[{$chBody},{}],"event_image_url":"ev","image_url":"img","live":true,"name":"Final",""" +
                """"priority":1,"status":"live","web_image_url":"web"""",
            Event(listOf(ch, Channel(null, null, null, null, null, null, null, null, null, null)), "ev", "img", true, "Final", 1, "live", "web")
        ),
        Triple(Channel::class.java, """"url":"old",$chBody""", ch)
    )
    /**
     * Same order as cases: entry i here is the empty object of the class in entry i there.
     */
    private val empties = listOf(
        AdLocation(null), AppAd(null, null, null, null, null), ApplicationConfiguration(null, null),
        Category(null, null, null, null, null, null, null, null), Event(null, null, null, null, null, null, null, null),
        Channel(null, null, null, null, null, null, null, null, null, null)
    )

    @Test
    fun `each adapter maps every key, skips unknown ones and keeps the last of a repeated key`() {
        for ((type, body, expected) in cases) {
            // Surrounds each body with an unknown object before it and an unknown array after it.
            // The object nests its own "title" key, so skipping must not let nested keys reach the
            // outer object.
            val json = """{"unknown":{"a":[1,{"b":null}],"title":"no"},$body,"more":[true]}"""
            // The class name labels whichever case fails.
            assertEquals(type.simpleName, expected, read(type, json))
        }
    }

    @Test
    fun `missing and null keys give null fields, a value of the wrong type fails the read`() {
        for ((case, empty) in cases.zip(empties)) {
            // Collects every quoted key name once, including the repeated first key and the keys
            // nested in chBody. The nested ones are unknown at the top level and are skipped.
            val keys = Regex("\"(\\w+)\":").findAll(case.second).map { it.groupValues[1] }.distinct()
            assertEquals(empty, read(case.first, "{}"))
            // Setting every key to an explicit null must give the same all-null object as "{}".
            assertEquals(empty, read(case.first, keys.joinToString(",", "{", "}") { "\"$it\":null" }))
        }
        // Each read gives a value of the wrong JSON type: a fraction for an Int, a string for a
        // Boolean, an object for a list and a string for a list.
        assertThrows(JsonDataException::class.java) { read(Channel::class.java, """{"priority":1.5}""") }
        assertThrows(JsonDataException::class.java) { read(Event::class.java, """{"live":"yes"}""") }
        assertThrows(JsonDataException::class.java) { read(Category::class.java, """{"channels":{"name":"x"}}""") }
        assertThrows(JsonDataException::class.java) { read(AppAd::class.java, """{"ad_locations":"start"}""") }
    }

    @Test
    fun `toJson writes what fromJson reads back, for full and empty objects`() {
        for ((case, empty) in cases.zip(empties)) {
            for (value in listOf(case.third, empty)) {
                @Suppress("UNCHECKED_CAST")
                val adapter = moshi.adapter(case.first as Class<Any>)
                // Moshi leaves null fields out by default, so the empty object is written as "{}",
                // and both objects must read back equal.
                assertEquals(value, adapter.fromJson(adapter.toJson(value)))
            }
        }
    }

    @Test
    fun `DataModel reads the channels file, missing, null and unknown keys, and round-trips`() {
        val adapter = moshi.adapter(DataModel::class.java)
        // The file is read relative to the test's working directory, and the asserts below pin a
        // few of its values.
        val model = adapter.fromJson(File("stubs/data/channels.json").readText())!!
        assertEquals("1.0", model.app_version)
        assertEquals(true, model.live)
        assertEquals(AppAd(listOf(AdLocation("Location1")), "startapp", true, "", "0"), model.app_ads!![2])
        assertEquals(ApplicationConfiguration("ShowSplash", "True"), model.application_configurations!![0])
        val final = model.events!![0]
        assertEquals(listOf("Cup Final", 1, true), listOf(final.name, final.priority, final.live))
        assertEquals(Channel("", "hls", "http://localhost/images/final-main.png", true, "Final Main", 2, 2,
            "http://localhost/live/final-main/index.m3u8", "2026/12/20 14:30", ""), final.channels!![0])
        assertEquals(3, model.categories!!.size)
        // A full write and read must give back an equal model.
        assertEquals(model, adapter.fromJson(adapter.toJson(model)))

        // Mixes a null known key, an unknown nested key, an empty list, false and an ad whose
        // enable is null. Fields not given stay null while events keeps its empty list, so null
        // and empty stay distinct.
        val sparse = adapter.fromJson("""{"name":null,"zzz":{"a":[1]},"events":[],"live":false,"app_ads":[{"enable":null}]}""")
        assertEquals(DataModel(listOf(AppAd(null, null, null, null, null)), null, null, null, emptyList(), false,
            null, null, null, null, null), sparse)
        assertEquals(sparse, adapter.fromJson(adapter.toJson(sparse)))
    }
}
