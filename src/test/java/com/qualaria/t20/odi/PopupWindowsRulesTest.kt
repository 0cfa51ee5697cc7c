package com.qualaria.t20.odi

import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.qualaria.t20.odi.network.Channel
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The popup's Live, Within few minutes and More than an hour windows, with channels dated relative to now (minute
 * precision) and the expectation taken at the minute of the click, so the result is the same at any hour.
 */
@RunWith(RobolectricTestRunner::class)
class PopupWindowsRulesTest {
    private val offsets = listOf(-111, -110, -60, -1, 0, 30, 31, 60, 61, 80, 130)

    private fun minuteNow() = Date().time / 60_000 * 60_000
    private fun at(n0: Long, minutes: Int, pattern: String = "yyyy/MM/dd HH:mm") =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(n0 + minutes * 60_000L))

    private fun channel(name: String, date: Any?, live: Boolean = true) = JSONObject()
        .put("name", name).put("live", live).put("date", date ?: JSONObject.NULL).put("priority", 1).put("position", 1)
        .put("channel_type", "hls").put("image_url", "http://localhost/i.png").put("url", "http://localhost/live/$name.m3u8")

    /** Serves the data with channels dated from [n0]: the dated ones in the first (live) event or category ([list]), besides
     *  channels that must stay out of every window (not live, in one not live, no date, a date that does not parse). */
    private fun serve(n0: Long, list: String) = Api.serve { json ->
        for (key in listOf("events", "categories")) json.getJSONArray(key).let { items ->
            for (i in 0 until items.length()) items.getJSONObject(i).optJSONArray("channels")?.let { chs ->
                for (j in 0 until chs.length()) chs.getJSONObject(j).put("date", "")
            }
        }
        val mine = offsets.map { channel("o$it", at(n0, it)) } + listOf(
            channel("off-air", at(n0, -1), live = false), channel("no-date", null), channel("bad-date", "soon")
        )
        val items = json.getJSONArray(list)
        items.getJSONObject(0).put("channels", JSONArray(mine))
        val off = (0 until items.length()).map { items.getJSONObject(it) }.first { !it.getBoolean("live") }
        off.put("channels", JSONArray(listOf(channel("event-off-air", at(n0, -1)))))
    }

    /** Launches MainActivity, opens the [tab] (Events or Categories), picks [item] in its filter popup and returns the minute
     *  the data was dated from and the names of the channels ChannelsFragment was opened with; again if the minute turned. */
    private fun pick(item: Int, tab: Int = R.id.eventsFragment): Pair<Long, List<String>> {
        while (true) {
            val n0 = minuteNow()
            serve(n0, if (tab == R.id.eventsFragment) "events" else "categories")
            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            val a = controller.get()
            val host = a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            a.findViewById<View>(tab).performClick()
            val list = if (tab == R.id.eventsFragment) R.id.eventRecycler else R.id.categRecycler
            assertTrue(waitUntil { a.findViewById<RecyclerView>(list)?.adapter != null })
            a.findViewById<View>(R.id.filterEvents).performClick()
            val popup = ShadowPopupMenu.getLatestPopupMenu()
            assertTrue(shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item)))
            shadowOf(Looper.getMainLooper()).idle()
            val entry = host.navController.currentBackStackEntry!!
            assertEquals(R.id.channelsFragment, entry.destination.id)
            val names = entry.arguments!!.getParcelableArray("Channel_list")!!.map { (it as Channel).name!! }
            val turned = minuteNow() != n0
            controller.pause().stop().destroy()
            if (!turned) return n0 to names
        }
    }

    /** The dated channels whose offset lies in [window] and whose date is still today (the windows keep to the day). */
    private fun expected(n0: Long, window: IntRange) =
        offsets.filter { it in window && at(n0, it, "yyyyMMdd") == at(n0, 0, "yyyyMMdd") }.map { "o$it" }

    @Test
    fun `each popup window opens ChannelsFragment with the live channels of today dated within it`() {
        // Live: started 1 to 110 minutes ago, across one or two hour boundaries; not the current minute.
        pick(R.id.live).let { (n0, names) -> assertEquals(expected(n0, -110..-1).sorted(), names.sorted()) }
        // Within few minutes: from the current minute to 30 minutes ahead, in this hour or the next.
        pick(R.id.within_few_minutes).let { (n0, names) -> assertEquals(expected(n0, 0..30).sorted(), names.sorted()) }
        // More than an hour: over 60 minutes ahead, in the next clock hour or later; the 60th minute is out, the 61st in.
        for (tab in listOf(R.id.eventsFragment, R.id.categoriesFragment)) pick(R.id.more_than_an_hour, tab).let { (n0, names) ->
            assertEquals(expected(n0, 61..Int.MAX_VALUE).sorted(), names.sorted())
        }
    }
}
