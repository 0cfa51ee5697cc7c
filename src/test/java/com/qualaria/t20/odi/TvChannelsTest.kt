/*
 * Tests the TV ChannelFragment inside MainActivity3, launched with "desti" and "name" extras. It
 * checks the single "Channels" row shown for an event or a category, and that clicking a card
 * opens PlayerScreen2 with a tokenized link. A before-video ad defers that start until the main
 * looper idles. No row appears for an unknown name, an event without channels, or a failing API.
 * setUp stores an encrypted "key" as the Firebase value, so assertPlays can expect "key" as the
 * secret inside the token hash.
 */
package com.qualaria.t20.odi

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import androidx.lifecycle.ViewModelProvider
import com.qualaria.t20.odi.utill.Common
import com.qualaria.t20.odi.viewModel.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.simbio.encryption.Encryption

@RunWith(RobolectricTestRunner::class)
class TvChannelsTest {

    @Before
    fun setUp() {
        Api.serve()
        Common.ip = ""
        // The app must decrypt this back to "key", since assertPlays hashes with that literal.
        Common.firebase_enc_value = Encryption.getDefault("YOUR_ENCRYPTION_KEY", "YOUR_SALT", ByteArray(16))
            .encryptOrNull("key")
        Common.before = ""
    }

    private fun launch(desti: String, name: String): Pair<MainActivity3, ChannelFragment> {
        val intent = Intent().putExtra("desti", desti).putExtra("name", name)
        val activity = Robolectric.buildActivity(MainActivity3::class.java, intent).setup().get()
        val f = activity.supportFragmentManager.fragments.first() as ChannelFragment
        val model = ViewModelProvider(activity).get(HomeViewModel::class.java)
        // Also waits for Common.ip, which setUp cleared, because the token hash includes it.
        assertTrue(waitUntil { model.isLoading.value == false && Common.ip.isNotEmpty() })
        return activity to f
    }

    /** Asserts that [intent] plays [url] with a fresh token for it, unwrapped and URL-encoded. */
    private fun assertPlays(intent: Intent, url: String, from: Long) {
        assertEquals(PlayerScreen2::class.java.name, intent.component!!.className)
        assertEquals(url, intent.getStringExtra("base_link"))
        val link = intent.getStringExtra("link_append")!!
        assertTrue(link.startsWith("$url?token="))
        // The token decodes from Base64 into "md5:seconds".
        val (md5, secs) = String(Base64.decode(Uri.parse(link).getQueryParameter("token"), Base64.DEFAULT)).split(":")
        val segs = url.split("/").let { it[it.size - 3] + "/" + it[it.size - 2] }
        // The hash covers the segments, a dash, the fetched IP and the secret "key".
        assertEquals(Common.md5("$segs-${Common.ip}key"), md5)
        // The timestamp must fall between the moment before the click and now, in whole seconds.
        assertTrue(secs.toLong() in from / 1000..System.currentTimeMillis() / 1000)
        // The token is Base64 with no line wrap and is then URL-encoded, so a trailing "=" appears
        // as "%3D".
        assertEquals(Uri.encode(Base64.encodeToString("$md5:$secs".toByteArray(), Base64.NO_WRAP)), link.substringAfter("?token="))
    }

    @Test
    fun eventRowClickPlaysTokenizedUrlAfterBeforeVideoAd() {
        Common.before = "admob"
        val (activity, f) = launch("event", "Cup Final")
        assertEquals(mapOf("Channels" to listOf("Final Radio", "Final Main")), tvRows(f))
        assertTrue(tvTexts(f.requireView()).containsAll(listOf("Channels", "Final Radio")))
        val from = System.currentTimeMillis()
        tvClick(f, 0, 1)
        assertNull(shadowOf(activity).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        assertPlays(shadowOf(activity).nextStartedActivity, "http://localhost/live/final-main/index.m3u8", from)
    }

    @Test
    fun categoryWithoutAdPlaysAtOnce() {
        // The lowercase name still finds the "News Live" channel, so the category lookup accepts
        // this casing.
        val (activity, f) = launch("category", "news")
        assertEquals(mapOf("Channels" to listOf("News Live")), tvRows(f))
        val from = System.currentTimeMillis()
        tvClick(f, 0, 0)
        assertPlays(shadowOf(activity).nextStartedActivity, "http://localhost/live/news-live/index.m3u8", from)
    }

    @Test
    fun unknownOrEmptyOrFailingShowsNoRow() {
        assertNull(launch("event", "No Such Event").second.adapter)
        assertNull(launch("event", "Draw Ceremony").second.adapter)
        Api.model = null
        // With the API answering 500, even a known category shows no row.
        assertNull(launch("category", "Sports").second.adapter)
    }
}
