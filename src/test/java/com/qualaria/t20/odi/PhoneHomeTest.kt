/*
 * Drives MainActivity end to end under Robolectric against the HTTP answers set up through Api. It
 * covers the loading view, the events list with its native ad slot, the splash overlay, the update
 * and failure dialogs, banner and interstitial providers, app-open ads and navigation to the
 * channels screen. setUp resets the static Common flags and ids because they outlive each
 * activity. Tests read the list through rows() and wait for it with shows(). Api.serve's optional
 * block edits the served JSON, and the ads helper uses it to change one app_ads entry.
 */
package com.qualaria.t20.odi

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.qualaria.t20.odi.adsData.AppOpenManager
import com.qualaria.t20.odi.fragments.SplashActivity
import com.qualaria.t20.odi.network.Event
import com.qualaria.t20.odi.utill.Common
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** MainActivity, its remote configuration, its ads and the events list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class PhoneHomeTest {
    /**
     * Expected rows of the default answer: three events in list order, with an admob native slot
     * as the second row.
     */
    private val events = listOf("Cup Final: 2 Channels", "admob", "League Day: 1 Channels", "Semi Final: 2 Channels")

    @Before
    fun setUp() {
        Api.serve()
        // These static flags carry over between activities and tests, so they are reset here. The
        // splash test sets splash_status to false to get the overlay.
        Common.splash_status = true
        Common.app_update_dialog = false
        Common.ip = ""
        Common.firebase_enc_value = ""
        // The details request is still expected to carry an empty id and token despite these
        // values, while build_no 1 is kept.
        Common.STRING_ID = "stale"
        Common.AUTH_TOKEN = "stale"
        Common.BUILD_NO = "1"
    }

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The events list as shown: "name: count" a row, "admob" or "facebook" a shown native ad, "slot" an empty one. */
    private fun rows(a: MainActivity): List<String> {
        // Returns empty while the list is not there yet, so waiting on rows never throws.
        val list = a.findViewById<RecyclerView>(R.id.eventRecycler) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            row.findViewById<TextView>(R.id.textViewevents)?.let { "${it.text}: ${row.findViewById<TextView>(R.id.channels).text}" }
                ?: if (row.findViewById<View>(R.id.ad_view).isShown) "admob"
                else if (row.findViewById<View>(R.id.fb_native_ad_container).isShown) "facebook" else "slot"
        }
    }

    private fun shows(a: MainActivity, expected: List<String>) {
        // Waits first and then asserts, so a timeout still fails, with the rows as they stand.
        waitUntil { rows(a) == expected }
        assertEquals(expected, rows(a))
    }

    private fun ads(json: JSONObject, index: Int, key: String, value: Any) {
        json.getJSONArray("app_ads").getJSONObject(index).put(key, value)
    }

    private fun alert() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun message() = alert().findViewById<TextView>(android.R.id.message)!!.text.toString()

    private fun openedEvent(a: MainActivity): String? {
        assertEquals(R.id.channelsFragment, a.navController!!.currentDestination!!.id)
        // The channels destination must carry the Event under the "GetEvent" argument key.
        return a.navController!!.currentBackStackEntry!!.arguments!!.getParcelable<Event>("GetEvent")!!.name
    }

    @Test
    fun homeShowsLoadingThenEventsAndKeepsIpAndFirebaseValue() {
        // Holds the channels API's answer until the loading view has been seen.
        val server = ReflectionHelpers.getStaticField<MockWebServer>(Api::class.java, "server")
        // Wraps the existing dispatcher: requests ending in details block on the latch for up to
        // 10 seconds, then get the normal answer.
        val serve = server.dispatcher
        val gate = CountDownLatch(1)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                if (request.path!!.endsWith("details")) gate.await(10, TimeUnit.SECONDS)
                return serve.dispatch(request)
            }
        }
        // The finally releases the latch and restores the dispatcher even if the loading check
        // fails, so no request stays blocked.
        val a = try {
            launch().also { assertEquals(View.VISIBLE, it.binding!!.lottieHome.visibility) }
        } finally {
            gate.countDown()
            server.dispatcher = serve
        }
        shows(a, events)
        assertEquals(View.GONE, a.binding!!.lottieHome.visibility)
        assertEquals("id=&auth_token=&build_no=1", Api.requests.last { it.path!!.endsWith("details") }.body.readUtf8())
        // The ip and the encrypted value arrive apart from the list, so they are awaited on their
        // own.
        waitUntil { Common.ip.isNotEmpty() && Common.firebase_enc_value.isNotEmpty() }
        assertEquals("127.0.0.1", Common.ip)
        assertEquals("a made-up secret for the stand-in database", Common.decrypt(Common.firebase_enc_value))
        // A normal start shows no dialog.
        assertNull(ShadowDialog.getLatestDialog())
        a.findViewById<View>(R.id.rateBtn).performClick()
        assertEquals("market://details?id=com.qualaria.t20.odi", shadowOf(a).nextStartedActivity.dataString)
    }

    @Test
    fun bottomNavigationAndBackOnEventsAsksRateOrExit() {
        val a = launch()
        shows(a, events)
        a.findViewById<View>(R.id.categoriesFragment).performClick()
        idle()
        assertEquals(R.id.categoriesFragment, a.navController!!.currentDestination!!.id)
        // Back from categories returns to events without a dialog. Back on events then opens the
        // rate-or-exit dialog, whose no button finishes the activity.
        a.onBackPressed()
        idle()
        assertEquals(R.id.eventsFragment, a.navController!!.currentDestination!!.id)
        assertNull(ShadowDialog.getLatestDialog())
        a.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.no).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun splashOverlayShowsItsTextsForItsTimeOnce() {
        Common.splash_status = false
        val a = launch()
        val b = a.binding!!
        waitUntil { b.splashLayout.visibility == View.VISIBLE }
        assertEquals(listOf("Welcome", "Matches and channels of the season, live.", "Visit"),
            listOf(b.splashHeading.text, b.splashBody.text, b.splashButton.text).map { it.toString() })
        assertEquals(View.VISIBLE, b.splashButton.visibility)
        b.splashButton.performClick()
        assertEquals("http://localhost/welcome", shadowOf(a).nextStartedActivity.dataString)
        // The overlay is still visible after 2900 ms and is gone by 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertEquals(View.VISIBLE, b.splashLayout.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(View.GONE, b.splashLayout.visibility)
        // A second launch does not show the overlay again.
        val again = launch()
        shows(again, events)
        assertEquals(View.GONE, again.binding!!.splashLayout.visibility)
    }

    @Test
    fun updateDialogOnceWhenAppVersionDiffers() {
        // Serving app_version 2.0 instead of the file's 1.0 brings up the dialog on the first
        // launch. The second launch shows none, so one dialog is shown in total.
        Api.serve { it.put("app_version", "2.0") }
        launch()
        waitUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("A new version is available.", dialog.findViewById<TextView>(R.id.app_update_txt).text.toString())
        dialog.findViewById<View>(R.id.no_thanks).performClick()
        assertFalse(dialog.isShowing)
        shows(launch(), events)
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun failedFetchAndMissingEventsOfferRetryAndExit() {
        // A null model makes the fetch fail, which shows the no-connection dialog; its positive
        // button retries.
        Api.model = null
        val a = launch()
        waitUntil { ShadowDialog.getLatestDialog() != null }
        assertEquals("No Internet Connection Found", message())
        // The answer is changed before the retry click, so the retried fetch gets JSON without
        // events and shows a different message.
        Api.serve { it.remove("events") }
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { message() == "Something went wrong" }
        assertEquals("Something went wrong", message())
        Api.serve()
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shows(a, events)

        Api.model = null
        val b = launch()
        // The third dialog shown in this test belongs to the new activity, and its negative button
        // finishes that activity.
        waitUntil { ShadowDialog.getShownDialogs().size == 3 }
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(b.isFinishing)
    }

    @Test
    fun bannerAndStartInterstitialFollowTheirProvider() {
        val providers = listOf("admob", "facebook", "startapp")
        for (p in providers) {
            // Sets the provider of app_ads entries 0 and 2 together, once for each of the three
            // values.
            Api.serve { ads(it, 0, "ad_provider", p); ads(it, 2, "ad_provider", p) }
            val a = launch()
            // a.count is expected to reach 1 for admob and facebook and to stay 0 for startapp, so
            // it is only awaited for the first two.
            waitUntil { rows(a).isNotEmpty() && (p == "startapp" || a.count > 0) }
            val b = a.binding!!
            // Exactly one of the three banner views is visible, the one matching the provider.
            assertEquals(p, providers.map { if (it == p) View.VISIBLE else View.GONE },
                listOf(b.adView, b.fbAdView, b.lyStartApp).map { it.visibility })
            assertEquals(p, if (p == "startapp") 0 else 1, a.count)
        }
    }

    @Test
    fun appOpenAdShownOnReturnToForegroundButNotOverSplash() {
        val app = RuntimeEnvironment.getApplication()
        // Finds the AppOpenManager among the application's activity lifecycle callbacks by reading
        // its private list.
        val manager = ReflectionHelpers.getField<List<*>>(app, "mActivityLifecycleCallbacks").filterIsInstance<AppOpenManager>().single()
        // Robolectric runs no manifest provider, so ProcessLifecycleOwner is never attached: the
        // process's return to the foreground is sent to its registry here.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        fun returnToForeground(): Any? {
            // The registry reads a stop followed by a start as the process leaving the foreground
            // and coming back.
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            process.handleLifecycleEvent(Lifecycle.Event.ON_START)
            idle()
            return ReflectionHelpers.getField(manager, "appOpenAd")
        }
        // Over SplashActivity the fetched ad stays unused, so the same object is kept. Once
        // MainActivity is up, a return shows it and a new ad is fetched in its place.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val fetched = returnToForeground()
        assertTrue(manager.isAdAvailable())
        assertSame(fetched, returnToForeground())
        launch()
        assertNotSame(fetched, returnToForeground())
        assertTrue(manager.isAdAvailable())
    }

    @Test
    fun tapOpensChannelsOfTheEventAfterTheMiddleInterstitial() {
        val a = launch()
        shows(a, events)
        // The tap first goes through the middle interstitial, so navigation only happens once the
        // looper runs.
        a.findViewById<RecyclerView>(R.id.eventRecycler).getChildAt(0).performClick()
        assertEquals(R.id.eventsFragment, a.navController!!.currentDestination!!.id)
        idle()
        assertEquals("Cup Final", openedEvent(a))
    }

    @Test
    fun searchFiltersByNameShareSendsAndTapWithoutInterstitialOpensAtOnce() {
        // Entry 1 is set to startapp; with that answer, the tap below opens the channels without
        // any idle.
        Api.serve { ads(it, 1, "ad_provider", "startapp") }
        val a = launch()
        shows(a, events)
        a.findViewById<View>(R.id.shareIcon).performClick()
        val share = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.qualaria.t20.odi"))
        // The upper-case "SEMI" still matches "Semi Final".
        a.findViewById<EditText>(R.id.eventEdittext).setText("SEMI")
        shows(a, listOf("Semi Final: 2 Channels"))
        val row = a.findViewById<RecyclerView>(R.id.eventRecycler).getChildAt(0)
        row.performClick()
        assertEquals("Semi Final", openedEvent(a))
        val depth = a.navController!!.backStack.size
        // A second tap on the same row pushes no further destination.
        row.performClick()
        assertEquals(depth, a.navController!!.backStack.size)
    }

    @Test
    fun nativeAdSlotsFollowTheNativeProvider() {
        Api.serve { ads(it, 0, "ad_provider", "facebook") }
        val a = launch()
        shows(a, events.map { if (it == "admob") "facebook" else it })
        // Rows created before they are bound each show their own event; a slot bound again shows one ad.
        val list = a.findViewById<RecyclerView>(R.id.eventRecycler)
        // Holders for positions 0 to 2 are all created before any of them is bound.
        val (cup, slot, league) = createThenBind(list, 0, 1, 2)
        assertEquals(listOf("Cup Final", "League Day"),
            listOf(cup, league).map { it.itemView.findViewById<TextView>(R.id.textViewevents).text.toString() })
        idle()
        // Binding the slot again must still leave exactly one ad view in its container.
        list.adapter!!.bindViewHolder(slot, 1)
        idle()
        assertEquals(1, slot.itemView.findViewById<ViewGroup>(R.id.fb_native_ad_container).childCount)
        // With entry 0 listing only "start", no provider serves native ads any more, so the slot
        // row is gone from the list.
        Api.serve { ads(it, 0, "ad_locations", org.json.JSONArray("[{\"title\": \"start\"}]")) }
        shows(launch(), events - "admob")
    }
}
