/*
 * Checks that DataModel and Channel survive being written to and read back from an
 * android.os.Parcel, and that the navigation argument classes survive a Bundle that has itself
 * been parcelled. viaParcel writes the value, rewinds, reads it back through a Creator and asserts
 * that no bytes are left over. A writer that writes more than its reader reads therefore fails the
 * test. The fixtures mix nulls, empty lists, false and zero so that each has to come back as
 * itself.
 */
package com.qualaria.t20.odi

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.qualaria.t20.odi.fragments.ChannelsFragmentArgs
import com.qualaria.t20.odi.fragments.ChannelsFragmentDirections
import com.qualaria.t20.odi.fragments.EventsFragmentDirections
import com.qualaria.t20.odi.fragments.PlayerScreenArgs
import com.qualaria.t20.odi.network.AdLocation
import com.qualaria.t20.odi.network.AppAd
import com.qualaria.t20.odi.network.ApplicationConfiguration
import com.qualaria.t20.odi.network.Category
import com.qualaria.t20.odi.network.Channel
import com.qualaria.t20.odi.network.DataModel
import com.qualaria.t20.odi.network.Event
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** DataModel and Channel through android.os.Parcel, and the navigation arguments through a parcelled Bundle. */
@RunWith(RobolectricTestRunner::class)
class ParcelRulesTest {
    /**
     * live is true and position is 0 here. chFalse flips live to false, nulls position and date,
     * and sets priority to 0.
     */
    private val ch = Channel("ci", "hls", "im", true, "Main", 0, 7, "http://u/i.m3u8", "2026/12/20 14:30", "web")
    private val chNulls = Channel(null, null, null, null, null, null, null, null, null, null)
    private val chFalse = ch.copy(live = false, position = null, priority = 0, date = null)
    /**
     * One full Channel and one all-null Channel, with a null priority on the event itself.
     */
    private val event = Event(listOf(ch, chNulls), "ev", "img", false, "Final", null, "live", "web")
    private val category = Category("cat", emptyList(), null, true, "Cricket", 3, "thumb", null)

    /** Writes [value], reads it back with [creator] and checks that the read took every byte written. */
    private fun <T> viaParcel(value: Parcelable, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            // Rewinds so the creator reads from the first byte written.
            parcel.setDataPosition(0)
            // A dataAvail of 0 means the read consumed exactly what was written.
            return creator.createFromParcel(parcel).also { assertEquals(0, parcel.dataAvail()) }
        } finally {
            // Recycled in finally, so the parcel goes back even when an assertion fails.
            parcel.recycle()
        }
    }

    /**
     * Uses Bundle's own creator, so the arguments inside are written and read as part of the
     * bundle.
     */
    private fun viaParcel(bundle: Bundle): Bundle = viaParcel(bundle, Bundle.CREATOR)

    @Test
    fun `DataModel and Channel keep null against empty lists and null against false`() {
        val full = DataModel(
            listOf(AppAd(listOf(AdLocation("start"), AdLocation(null)), "admob", true, "", "0"), AppAd(null, null, null, null, null),
                AppAd(emptyList(), "facebook", false, null, "3")),
            listOf(ApplicationConfiguration("ShowSplash", "True"), ApplicationConfiguration(null, null)),
            "7", listOf(category, Category(null, null, null, null, null, null, null, null)),
            listOf(event, Event(null, null, null, null, null, 0, null, null), Event(emptyList(), null, null, true, null, 2, null, null)),
            true, "Channels", "", "update", "1.0", "http://localhost/"
        )
        // The three models swap null and empty lists between them and set live to true, null and
        // false. Each null-versus-empty and null-versus-false choice is checked in both
        // directions.
        val models = listOf(
            full,
            full.copy(app_ads = null, application_configurations = emptyList(), categories = emptyList(), events = null, live = null),
            full.copy(app_ads = emptyList(), application_configurations = null, categories = null, events = emptyList(), live = false,
                build_no = null, name = null, others = null, app_update_text = null, app_version = null, url = null)
        )
        for (model in models) assertEquals(model, viaParcel(model, DataModel.CREATOR))
        for (channel in listOf(ch, chNulls, chFalse)) assertEquals(channel, viaParcel(channel, Channel.CREATOR))
    }

    @Test
    fun `navigation arguments survive a parcelled Bundle, absent keys give the defaults`() {
        val channels = arrayOf(ch, chFalse)
        // Round-trips all three arguments, including the array of Parcelable channels.
        val back = ChannelsFragmentArgs.fromBundle(viaParcel(ChannelsFragmentArgs(event, category, channels).toBundle()))
        assertEquals(event, back.getEvent)
        assertEquals(category, back.getCategories)
        assertArrayEquals(channels, back.channelList)

        // What the popup and the rows send reaches ChannelsFragment's arguments.
        val sent = ChannelsFragmentArgs.fromBundle(viaParcel(
            EventsFragmentDirections.actionEventsFragmentToChannelsFragment(null, null, channels).arguments))
        // A null event and category passed explicitly come back as null.
        assertNull(sent.getEvent)
        assertNull(sent.getCategories)
        assertArrayEquals(channels, sent.channelList)
        // The action given only the event leaves the other arguments at their defaults.
        assertEquals(event, ChannelsFragmentArgs.fromBundle(viaParcel(
            EventsFragmentDirections.actionEventsFragmentToChannelsFragment(event).arguments)).getEvent)

        // An empty Bundle and one built from default args both give null for all three arguments.
        for (bundle in listOf(Bundle(), viaParcel(ChannelsFragmentArgs().toBundle()))) {
            val none = ChannelsFragmentArgs.fromBundle(bundle)
            assertEquals(listOf(null, null, null), listOf(none.getEvent, none.getCategories, none.channelList))
        }
        // An empty array comes back as an empty array, not as null.
        assertEquals(0, ChannelsFragmentArgs.fromBundle(viaParcel(ChannelsFragmentArgs(channelList = arrayOf()).toBundle())).channelList!!.size)

        // Both PlayerScreenArgs defaults are the four-letter string "null", not a null reference,
        // while an explicit null second argument stays null.
        assertEquals(PlayerScreenArgs("null", "null"), PlayerScreenArgs.fromBundle(Bundle()))
        assertEquals(PlayerScreenArgs("null", "null"),
            PlayerScreenArgs.fromBundle(viaParcel(EventsFragmentDirections.actionEventsFragmentToPlayerScreen().arguments)))
        // A url carrying a query string survives unchanged.
        assertEquals(PlayerScreenArgs("http://u/i.m3u8?t=x", null),
            PlayerScreenArgs.fromBundle(viaParcel(PlayerScreenArgs("http://u/i.m3u8?t=x", null).toBundle())))
        assertEquals(PlayerScreenArgs("a", "b"),
            PlayerScreenArgs.fromBundle(viaParcel(ChannelsFragmentDirections.actionChannelsFragmentToPlayerScreen("a", "b").arguments)))
    }
}
