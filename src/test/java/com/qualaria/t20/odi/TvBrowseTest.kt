/*
 * Tests the TV browse screen, MainActivity2 with its MainFragment. It checks that rows are built
 * from the served data and that clicking a card opens MainActivity3 with "desti" and "name"
 * extras. When a middle interstitial is set, that start is deferred until the main looper idles.
 * When the API answers 500 or the device is offline, no rows appear. The helpers tvRows, tvTexts
 * and tvClick work on any BrowseSupportFragment and are shared with the channels test. setUp seeds
 * the Common ad and key fields so each test can see what its own launch writes there.
 */
package com.qualaria.t20.odi

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rows a browse fragment shows: header name to the items' names. */
fun tvRows(f: BrowseSupportFragment): Map<String, List<String>> {
    // A missing adapter yields an empty map instead of a failure. Every row must be a ListRow, and
    // item names come from a reflective getName call, so any item class with that getter fits.
    // Header names should be distinct, because associate keeps only the last row for a repeated
    // key.
    val rows = f.adapter ?: return emptyMap()
    return (0 until rows.size()).map { rows.get(it) as ListRow }.associate { row ->
        row.headerItem.name to (0 until row.adapter.size()).map { i ->
            row.adapter.get(i).let { it.javaClass.getMethod("getName").invoke(it) as String }
        }
    }
}

/** The texts of all TextViews under [v]. */
fun tvTexts(v: View): List<String> =
    if (v is ViewGroup) (0 until v.childCount).flatMap { tvTexts(v.getChildAt(it)) }
    else listOfNotNull((v as? TextView)?.text?.toString())

/** Selects item [item] of row [row] through leanback and clicks its card. */
fun tvClick(f: BrowseSupportFragment, row: Int, item: Int) {
    // SelectItemViewHolderTask selects the item once the row is selected. The idle lets leanback
    // lay out and bind, so selectedItemViewHolder is set before it is clicked.
    f.setSelectedPosition(row, false, ListRowPresenter.SelectItemViewHolderTask(item))
    shadowOf(Looper.getMainLooper()).idle()
    val vh = f.rowsSupportFragment.findRowViewHolderByPosition(row) as ListRowPresenter.ViewHolder
    vh.selectedItemViewHolder.view.performClick()
}

@RunWith(RobolectricTestRunner::class)
class TvBrowseTest {

    @Before
    fun setUp() {
        Api.serve()
        Common.firebase_enc_value = ""
        // Seeded with "stale" so the test can see the launch overwrite it with an empty string.
        Common.admob_interstitial = "stale"
        Common.before = ""; Common.after = ""; Common.middle = ""
    }

    private fun launch(): Pair<MainActivity2, MainFragment> {
        val activity = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        val f = activity.supportFragmentManager.findFragmentById(R.id.main_browse_fragment) as MainFragment
        // Waits for both values, because the adapter and the encoded value are filled by separate
        // background work.
        assertTrue(waitUntil { f.adapter != null && Common.firebase_enc_value.isNotEmpty() })
        return activity to f
    }

    @Test
    fun rowsShowAndClickOpensChannelsAfterMiddleAd() {
        // A cold start: Common.middle is known only once the data has arrived.
        val (activity, f) = launch()
        assertEquals("", Common.admob_interstitial)
        assertEquals("a made-up secret for the stand-in database", Common.decrypt(Common.firebase_enc_value))
        // The order is middle, before, after, matching the app_ads entries served by default.
        assertEquals(listOf("facebook", "admob", "facebook"), listOf(Common.middle, Common.before, Common.after))
        assertEquals(mapOf("Events" to listOf("Cup Final", "League Day", "Semi Final"),
            "Categories" to listOf("Sports", "News")), tvRows(f))
        assertTrue(tvTexts(f.requireView()).containsAll(listOf("Events", "Cup Final", "Categories", "Sports")))
        // Row 0 is Events and item 1 is its second card, "League Day".
        tvClick(f, 0, 1)
        // Null right after the click shows the start waits behind the middle ad; idling the looper
        // lets it run.
        assertNull(shadowOf(activity).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity3::class.java.name, intent.component!!.className)
        assertEquals("event", intent.getStringExtra("desti"))
        assertEquals("League Day", intent.getStringExtra("name"))
    }

    @Test
    fun withoutMiddleAdClickOpensAtOnce() {
        // Disabling the second app_ads entry must clear both middle and after, including the
        // "stale" middle set next.
        Api.serve { it.getJSONArray("app_ads").getJSONObject(1).put("enable", false) }
        Common.middle = "stale"
        val (activity, f) = launch()
        assertEquals(listOf("", ""), listOf(Common.middle, Common.after))
        // Row 1 item 1 is "News" under Categories. No idle is needed, because without a middle ad
        // the start happens inside the click.
        tvClick(f, 1, 1)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("category", intent.getStringExtra("desti"))
        assertEquals("News", intent.getStringExtra("name"))
    }

    @Test
    fun apiFailingOrOfflineShowsNoRows() {
        // A null model makes the API answer 500.
        Api.model = null
        assertNull(launchFailing().adapter)
        Api.serve()
        // Api.serve() just cleared the recorded requests, so the final check covers only this
        // offline launch: it must make no call to the channels API.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
            .setActiveNetworkInfo(null)
        assertNull(launchFailing().adapter)
        assertTrue(Api.requests.none { it.path!!.startsWith("/api/") })
    }

    /**
     * Waits on isLoading instead of the adapter, since the adapter never appears in these failing
     * cases.
     */
    private fun launchFailing(): MainFragment {
        val activity = Robolectric.buildActivity(MainActivity2::class.java).setup().get()
        val model = ViewModelProvider(activity).get(HomeViewModel::class.java)
        assertTrue(waitUntil { model.isLoading.value == false })
        return activity.supportFragmentManager.findFragmentById(R.id.main_browse_fragment) as MainFragment
    }
}
