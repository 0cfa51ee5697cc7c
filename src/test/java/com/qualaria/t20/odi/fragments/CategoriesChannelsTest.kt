/*
 * Tests the phone MainActivity's Categories tab and ChannelsFragment. It covers priority ordering
 * with a native ad slot after row 0, case-insensitive search, the share intent, and a category's
 * channels with date and time. Tapping a channel opens PlayerScreen behind a before-video
 * interstitial, with a token built from the fetched IP and the Firebase secret. It also checks
 * holders created before binding and channel arrays passed in directly. setUp pins the default
 * zone to UTC, which tearDown restores, and clears the Common values each launch should refill.
 */
package com.qualaria.t20.odi.fragments

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qualaria.t20.odi.Api
import com.qualaria.t20.odi.MainActivity
import com.qualaria.t20.odi.R
import com.qualaria.t20.odi.createThenBind
import com.qualaria.t20.odi.network.Channel
import com.qualaria.t20.odi.utill.Common
import com.qualaria.t20.odi.waitUntil
import org.json.JSONTokener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.TimeZone

/** Categories, then a category's channels and the tokenized stream it opens. */
@RunWith(RobolectricTestRunner::class)
class CategoriesChannelsTest {
    /**
     * Captured when the instance is built, before setUp changes the zone, so tearDown can restore
     * the machine's own zone.
     */
    private val zone = TimeZone.getDefault()

    @Before
    fun setUp() {
        // UTC makes the date and time texts the same on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        Api.serve()
        Common.splash_status = true
        Common.app_update_dialog = true
        // Cleared so the later waits see values fetched by this launch, not a previous test.
        Common.ip = ""
        Common.firebase_enc_value = ""
        Common.videoFinish = false
    }

    @After
    fun tearDown() = TimeZone.setDefault(zone)

    private fun rv(a: MainActivity, id: Int) = a.findViewById<RecyclerView>(id)

    /** Row [i] of [rv], scrolled into the small default screen. */
    private fun row(rv: RecyclerView, i: Int): View? {
        // Scrolls the position into view and idles so the holder is laid out. The result is null
        // if it still has no holder.
        rv.scrollToPosition(i)
        shadowOf(Looper.getMainLooper()).idle()
        return rv.findViewHolderForAdapterPosition(i)?.itemView
    }

    private fun text(v: View?, id: Int) = v!!.findViewById<TextView>(id).text.toString()

    /** MainActivity with the Categories tab open and its rows laid out. */
    private fun categories(): MainActivity {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        a.findViewById<View>(R.id.categoriesFragment).performClick()
        // Row 2 exists only once both categories and the ad slot are laid out.
        assertTrue(waitUntil { rv(a, R.id.categRecycler)?.let { row(it, 2) } != null })
        return a
    }

    @Test
    fun categoriesShowLiveCategoriesByPriorityAndOpenTheirChannels() {
        // Giving the first category priority 4 puts it after News, whose priority is 2.
        Api.serve { it.getJSONArray("categories").getJSONObject(0).put("priority", 4) }
        val a = categories()
        val list = rv(a, R.id.categRecycler)
        // News (2) before Sports (4); Classics is not live. The admob native slot follows row 0.
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("News", text(row(list, 0), R.id.textViewevents))
        assertEquals("1 Channels", text(row(list, 0), R.id.channels))
        // View type 1 marks the ad slot at position 1.
        assertEquals(1, list.adapter!!.getItemViewType(1))
        assertEquals("Sports", text(row(list, 2), R.id.textViewevents))
        assertEquals("2 Channels", text(row(list, 2), R.id.channels))

        row(list, 2)!!.performClick()
        val nav = a.navController!!
        // The "middle" interstitial (facebook) loaded, so it shows first and navigation follows.
        assertEquals(R.id.categoriesFragment, nav.currentDestination!!.id)
        assertTrue(waitUntil { nav.currentDestination!!.id == R.id.channelsFragment })
        val args = ChannelsFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!)
        assertEquals("Sports", args.getCategories!!.name)
    }

    @Test
    fun categorySearchFiltersByNameAndShareSendsTheStoreLink() {
        val a = categories()
        val list = rv(a, R.id.categRecycler)
        // Uppercase "NEW" still matches "News", so the filter ignores case.
        a.findViewById<EditText>(R.id.eventEdittext).setText("NEW")
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("News", text(row(list, 0), R.id.textViewevents))
        a.findViewById<EditText>(R.id.eventEdittext).setText("")
        assertEquals(2, list.adapter!!.itemCount)
        a.findViewById<View>(R.id.shareIcon).performClick()
        val share = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        // The shared text ends with the store details link for this package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.qualaria.t20.odi"))
    }

    @Test
    fun channelsShowLiveChannelsWithDateAndATapOpensThePlayerWithAToken() {
        val a = categories()
        // With default priorities, row 0 is Sports.
        row(rv(a, R.id.categRecycler), 0)!!.performClick()
        assertTrue(waitUntil { rv(a, R.id.channelsRecycler)?.let { row(it, 1) } != null })
        // The token needs both the fetched IP and the secret, which arrive separately.
        assertTrue(waitUntil { Common.ip.isNotEmpty() && Common.firebase_enc_value.isNotEmpty() })
        val list = rv(a, R.id.channelsRecycler)
        val first = row(list, 0)!!
        assertEquals("Sports Two", text(first, R.id.channelName))
        // With the UTC zone, the channel date renders as this day and the time as 8:00 PM.
        assertEquals("Saturday,19 Dec 2026", text(first, R.id.dateOfChannel))
        assertEquals("8:00 PM", text(first, R.id.timeOfChannel))
        assertEquals("Sports One", text(row(list, 1), R.id.channelName))
        // Sports One has no date, so its date view is hidden.
        assertEquals(View.GONE, row(list, 1)!!.findViewById<View>(R.id.dateOfChannel).visibility)
        // Row 2 is the native ad slot, showing the ad's headline.
        assertEquals("Test ad", text(row(list, 2), R.id.ad_headline))
        assertEquals(View.GONE, a.findViewById<View>(R.id.noDataLayout).visibility)

        // Whole seconds just before the tap, the lower bound for the token's timestamp.
        val before = System.currentTimeMillis() / 1000
        first.performClick()
        // The "beforevideo" interstitial (admob) loaded, so it shows first and the player follows.
        assertNull(shadowOf(a).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(PlayerScreen::class.java.name, intent.component!!.className)
        val url = "http://localhost/live/sports-two/index.m3u8"
        assertEquals(url, intent.getStringExtra("BaseUrl"))
        val urlstring = intent.getStringExtra("Urlstring")!!
        assertTrue(urlstring.startsWith("$url?token="))
        // Base64 without a line break, URL-encoded in the query.
        val query = Uri.parse(urlstring).getQueryParameter("token")!!
        assertEquals(Uri.encode(query), urlstring.substringAfter("?token="))
        val token = String(Base64.decode(query, Base64.DEFAULT)).split(":")
        // The secret is the JSON string value stored in firebase.json.
        val secret = JSONTokener(File("stubs/data/firebase.json").readText()).nextValue() as String
        // The hash is "live/sports-two", a dash, the IP and the secret.
        assertEquals(Common.md5("live/sports-two-${Common.ip}$secret"), token[0])
        // The timestamp must fall within five seconds after the tap.
        assertTrue(token[1].toLong() in before..before + 5)
    }

    @Test
    fun rowsAndFacebookSlotsCreatedBeforeBindingShowInTheirOwnViews() {
        // Switches the first app_ads entry to facebook, so native slots use the facebook
        // container.
        Api.serve { it.getJSONArray("app_ads").getJSONObject(0).put("ad_provider", "facebook") }
        val a = categories()
        // Creates four holders, including a second one for slot position 1, before binding any of
        // them. This checks that each bound holder shows its own data; the fourth holder is
        // ignored.
        val (sports, slot, news, _) = createThenBind(rv(a, R.id.categRecycler), 0, 1, 2, 1)
        assertEquals(listOf("Sports", "News"), listOf(sports, news).map { text(it.itemView, R.id.textViewevents) })
        shadowOf(Looper.getMainLooper()).idle()
        // The facebook container becomes visible only after the looper idles.
        assertEquals(View.VISIBLE, slot.itemView.findViewById<View>(R.id.fb_native_ad_container).visibility)

        row(rv(a, R.id.categRecycler), 0)!!.performClick()
        assertTrue(waitUntil { rv(a, R.id.channelsRecycler)?.let { row(it, 2) } != null })
        // Same check for channels, with slot position 2 created twice.
        val (two, one, channelSlot, _) = createThenBind(rv(a, R.id.channelsRecycler), 0, 1, 2, 2)
        assertEquals(listOf("Sports Two", "Sports One"), listOf(two, one).map { text(it.itemView, R.id.channelName) })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, channelSlot.itemView.findViewById<View>(R.id.fb_native_ad_container).visibility)
    }

    @Test
    fun aChannelArrayWithoutANativeProviderShowsItsChannels() {
        // Removes the third ad location of the first app_ads entry, leaving the channel list
        // without a native provider.
        Api.serve { it.getJSONArray("app_ads").getJSONObject(0).getJSONArray("ad_locations").remove(2) }
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val one = Channel("", "hls", "", true, "Sports One", 1, 1, "http://localhost/live/sports-one/index.m3u8", null, "")
        // Navigates straight to ChannelsFragment with null event and category and two hand-built
        // channels.
        a.navController!!.navigate(EventsFragmentDirections.actionEventsFragmentToChannelsFragment(
            null, null, arrayOf(one, one.copy(name = "Sports Two"))))
        assertTrue(waitUntil { rv(a, R.id.channelsRecycler)?.let { row(it, 1) } != null })
        assertEquals("Sports Two", text(row(rv(a, R.id.channelsRecycler), 1), R.id.channelName))
    }

    @Test
    fun anEmptyChannelArrayShowsNoDataAndBackReturns() {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = a.navController!!
        // An empty channel array must show the no-data layout, whose back button returns to
        // Events.
        nav.navigate(EventsFragmentDirections.actionEventsFragmentToChannelsFragment(null, null, emptyArray()))
        assertTrue(waitUntil { a.findViewById<View>(R.id.noDataLayout)?.visibility == View.VISIBLE })
        a.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(waitUntil { nav.currentDestination!!.id == R.id.eventsFragment })
    }
}
