/*
 * Checks, under Robolectric, what adsData.AdManager reports to a utill.AdManager listener for its
 * AdMob, Facebook and Chartboost interstitials, and how ShowInterstitialAd picks a provider from a
 * list of AppAd entries. Each test builds a fresh manager on a set-up Activity, calls its load and
 * show methods, then drains the main looper with idle() so that queued reports arrive. Every
 * report lands as a string in one shared list. taken() reads and empties that list, so each
 * assertion sees only what happened since the one before. setUp fills the Common ad ids and
 * Chartboost keys before any manager is built.
 */
package com.qualaria.t20.odi

import android.app.Activity
import android.os.Looper
import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.ChartboostDelegate
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdListener
import com.qualaria.t20.odi.adsData.AdManager
import com.qualaria.t20.odi.network.AdLocation
import com.qualaria.t20.odi.network.AppAd
import com.qualaria.t20.odi.utill.Common
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * adsData.AdManager's reports to its utill.AdManager listener. The stand-ins report loads and shows on the main
 * looper; load failures are sent through the listener AdManager registered on the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AdManagerRulesTest {
    /**
     * Holds one entry per report in arrival order, either "load:<value>" or "finish"; the list is
     * shared by every manager a test builds.
     */
    private val reports = mutableListOf<String>()
    /**
     * Every manager built by manager() gets this object as its listener, so all reports of a test
     * end up in the same list.
     */
    private val listener = object : com.qualaria.t20.odi.utill.AdManager {
        override fun onAdload(value: String) { reports += "load:$value" }
        override fun onAdFinish() { reports += "finish" }
    }
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        Common.admob_interstitial = "admob-interstitial"
        Common.facebook_placementId_interstitial = "facebook-interstitial"
        Common.chartBoostAppID = "chartboost-id"
        Common.chartBoostAppSig = "chartboost-sig"
        // setup() drives the Activity through its lifecycle up to resumed, so it can host the ads
        // being shown.
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    private fun manager() = AdManager(activity, activity, listener)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /** The reports since the last call. */
    private fun taken(): List<String> = reports.toList().also { reports.clear() }
    /**
     * Reads a private field by reflection. The tests use it to reach the listener a manager set on
     * a provider's ad object, so a load failure can be fired directly.
     */
    private fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    @Test
    fun `admob reports its load once and finishes a show when closed, or at once when not loaded`() {
        val m = manager()
        // Before any load, a show reports finish at once and nothing else.
        m.showAdmobInterstitialAd()
        assertEquals(listOf("finish"), taken())
        m.LoadAdMobInterstitialAd(activity)
        // A load's result only arrives after idle(), so this show still finds nothing loaded and
        // finishes at once.
        m.showAdmobInterstitialAd()
        assertEquals(listOf("finish"), taken())
        idle()
        assertEquals(listOf("load:success"), taken())
        // With an ad loaded, the show reports nothing until the looper runs, then a single finish
        // when the ad closes.
        m.showAdmobInterstitialAd()
        assertEquals(listOf<String>(), taken())
        idle()
        assertEquals(listOf("finish"), taken())

        m.LoadAdMobInterstitialAd(activity)
        (m.field("mInterstitialAd")!!.field("adListener") as AdListener).onAdFailedToLoad(3)
        assertEquals(listOf("load:failed"), taken())
    }

    @Test
    fun `facebook reports its load once and finishes a show when dismissed, or at once when not loaded`() {
        val m = manager()
        m.showFacebookInterstitialAd()
        assertEquals(listOf("finish"), taken())
        m.LoadFacebookInterstitial(activity)
        m.showFacebookInterstitialAd()
        assertEquals(listOf("finish"), taken())
        idle()
        assertEquals(listOf("load:success"), taken())
        m.showFacebookInterstitialAd()
        assertEquals(listOf<String>(), taken())
        idle()
        assertEquals(listOf("finish"), taken())

        m.LoadFacebookInterstitial(activity)
        (m.field("facebookinterstitial")!!.field("adListener") as InterstitialAdListener).onError(null, null)
        assertEquals(listOf("load:failed"), taken())
    }

    @Test
    fun `chartboost reports its cache, finishes a show when dismissed and caches the next, or finishes at once when none is cached`() {
        val m = manager()
        // The same Activity fills both Activity parameters of loadChartBoost.
        m.loadChartBoost(activity, activity)
        idle()
        assertEquals(listOf("load:success"), taken())
        m.showChartBoost(activity)
        assertEquals(listOf<String>(), taken())
        idle()
        // After a dismissed Chartboost show, finish comes first and then a fresh cache's
        // load:success, both in the same drain.
        assertEquals(listOf("finish", "load:success"), taken())
        m.showChartBoost(activity)
        m.showChartBoost(activity) // the first took the cached one
        // Only the second show finishes at once, because nothing is cached between the two calls.
        // The first show's finish waits for idle.
        assertEquals(listOf("finish"), taken())
        idle()
        // Drops the first show's finish and the recache report, so the failure below is checked on
        // its own.
        taken()

        // The delegate sits in a static field of Chartboost, so get(null) reads it without an
        // instance; "Default" is the location passed as failing.
        val delegate = Chartboost::class.java.getDeclaredField("delegate").apply { isAccessible = true }.get(null)
        (delegate as ChartboostDelegate).didFailToLoadInterstitial("Default", null)
        assertEquals(listOf("load:failed"), taken())
    }

    @Test
    fun `ShowInterstitialAd shows the provider of the enabled ad listing the location, else finishes once`() {
        // Builds an AppAd from a provider, an enable flag and location titles; the last two
        // constructor values are fixed.
        fun ad(provider: String?, enable: Boolean?, vararg titles: String) = AppAd(titles.map { AdLocation(it) }, provider, enable, "", "0")

        // An empty list returns false and, unlike the no-match cases below, reports no finish at
        // all.
        assertFalse(manager().ShowInterstitialAd(activity, "middle", emptyList()))
        assertEquals(listOf<String>(), taken())

        // A match shows the ad of its provider, loaded alone (nothing reported until it ends); the ads before it are disabled.
        val shown = listOf<Triple<List<AppAd>, (AdManager) -> Unit, List<String>>>(
            Triple(listOf(ad("facebook", false, "middle"), ad("AdMob", true, "start", "MIDDLE")),
                { it.LoadAdMobInterstitialAd(activity) }, listOf("finish")),
            Triple(listOf(ad("admob", null, "middle"), ad("FACEBOOK", true, "Middle")),
                { it.LoadFacebookInterstitial(activity) }, listOf("finish")),
            Triple(listOf(ad("ChartBoost", true, "aftervideo", "middle")),
                { it.loadChartBoost(activity, activity) }, listOf("finish", "load:success"))
        )
        // Each case first loads only the provider that should match. In the first case facebook is
        // disabled, so the search moves on to AdMob, whose "MIDDLE" matches "middle". Provider
        // names and titles match in any case.
        for ((list, load, afterShow) in shown) {
            val m = manager()
            load(m)
            idle()
            assertEquals(listOf("load:success"), taken())
            // true means a provider's show was started; its finish waits for the looper.
            assertTrue(m.ShowInterstitialAd(activity, "middle", list))
            assertEquals(listOf<String>(), taken())
            idle()
            // Chartboost caches again after its show, so its case expects load:success after
            // finish.
            assertEquals(afterShow, taken())
        }

        // Nothing shown: disabled or unknown enable, no locations, no matching location, an unknown provider.
        val none = listOf(
            listOf(ad("admob", false, "middle"), ad("facebook", null, "middle")),
            listOf(AppAd(null, "admob", true, "", "0"), ad("admob", true)),
            listOf(ad("admob", true, "start", "middle-roll")),
            listOf(ad("startapp", true, "middle")),
            listOf(ad(null, true, "middle"))
        )
        // Each list fails for its own reason: a false or null enable, null or no locations, a
        // title that only contains "middle", a provider the manager does not show, or a null
        // provider. Each returns false and reports exactly one finish.
        for (list in none) {
            assertFalse(list.toString(), manager().ShowInterstitialAd(activity, "middle", list))
            assertEquals(listOf("finish"), taken())
        }

        // A manager that has shown an ad before still finishes when nothing matches.
        val m = manager()
        // The admob ad matches but was never loaded, so the call returns true and finishes at
        // once; taken() discards that finish.
        assertTrue(m.ShowInterstitialAd(activity, "middle", listOf(ad("admob", true, "middle"))))
        taken()
        // "aftervideo" matches no entry, so the same manager returns false and still reports
        // finish.
        assertFalse(m.ShowInterstitialAd(activity, "aftervideo", listOf(ad("admob", true, "middle"))))
        assertEquals(listOf("finish"), taken())
    }
}
