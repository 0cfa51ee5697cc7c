/*
 * Drives the phone SplashActivity under Robolectric against the shared Api server. It checks three
 * things: a connected launch finishes into MainActivity and subscribes to the "event" topic; with
 * notifications muted, a later launch stays off that topic; and offline, the splash keeps its
 * animation until a Retry click finds a network. Each test first resets the served data and the
 * recorded topic set, since both are static and shared across tests.
 */
package com.qualaria.t20.odi

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import com.google.firebase.messaging.FirebaseMessaging
import com.qualaria.t20.odi.fragments.SplashActivity
import com.valtenex.tv.euro.utils.SharedPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers

/** The phone splash signs in, subscribes to "event" and opens MainActivity; offline it waits for Retry. */
@RunWith(RobolectricTestRunner::class)
class PhoneSplashTest {
    /**
     * Reads the static field named "topics" by reflection on every access, so assertions and
     * clear() act on the very set that subscriptions fill.
     */
    private val topics get() = ReflectionHelpers.getStaticField<MutableSet<String>>(FirebaseMessaging::class.java, "topics")

    @Before
    fun setUp() {
        Api.serve()
        topics.clear()
    }

    @Test
    fun signsInSubscribesAndOpensHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The result of waitUntil is not asserted, so a timeout surfaces as a failure of the next
        // assertion instead.
        waitUntil { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // A second null read proves exactly one activity was started.
        assertNull(shadowOf(splash).nextStartedActivity)
        assertEquals(setOf("event"), topics)
        assertEquals(View.GONE, splash.splashbinding!!.lottieAnimationView.visibility)

        // Muted on the More tab, a later launch stays off the topic.
        topics.clear()
        // The flag is global state, so the finally block puts it back even when the assertion
        // fails.
        SharedPref.notificationcheck = true
        try {
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            assertEquals(setOf<String>(), topics)
        } finally {
            SharedPref.notificationcheck = false
        }
    }

    @Test
    fun offlineShowsAnimationAndRetrySignsInOnceOnline() {
        val network = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        // A null active network is what the app reads as offline.
        network.setActiveNetworkInfo(null)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val retry = splash.splashbinding!!.retry
        // A Retry click while still offline must neither hide the animation nor start anything.
        retry.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, splash.splashbinding!!.lottieAnimationView.visibility)
        assertNull(shadowOf(splash).nextStartedActivity)

        // A connected Wi-Fi NetworkInfo, so the second Retry click passes the connectivity check.
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        retry.performClick()
        waitUntil { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
