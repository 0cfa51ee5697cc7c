/*
 * Robolectric test of the More tab in MainActivity. It opens the tab and checks the version text
 * and the intents started by the rate, share and subscription rows. It then toggles the
 * notification switch and checks the result against FirebaseMessaging.topics.
 */
package com.google.firebase.messaging

import android.content.Intent
import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.qualaria.t20.odi.Api
import com.qualaria.t20.odi.MainActivity
import com.qualaria.t20.odi.R
import com.qualaria.t20.odi.billing.SubscriptionScreen
import com.qualaria.t20.odi.utill.Common
import com.qualaria.t20.odi.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The More tab (in this package to read the stand-in's topics). */
@RunWith(RobolectricTestRunner::class)
class MoreFragmentTest {
    private val store = "https://play.google.com/store/apps/details?id=com.qualaria.t20.odi"

    @Before
    fun setUp() {
        Api.serve()
        Common.splash_status = true
        Common.app_update_dialog = true
        // The topic set is static. Clearing it and adding "event" fixes the starting subscription
        // whatever ran before, so the switch starts unmuted.
        FirebaseMessaging.topics.clear()
        FirebaseMessaging.topics.add("event")
    }

    @Test
    fun moreShowsVersionOpensRateShareSubscriptionsAndTogglesTheTopic() {
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        a.findViewById<View>(R.id.moreFragment).performClick()
        assertTrue(waitUntil { a.findViewById<View>(R.id.versionText) != null })
        val started = shadowOf(a)
        // Drains intents already started during launch, so each click below reads only the intent
        // it caused.
        while (started.nextStartedActivity != null) Unit
        // Returns the next started intent, or null if the click started none.
        fun click(id: Int): Intent? {
            a.findViewById<View>(id).performClick()
            return started.nextStartedActivity
        }
        assertEquals(Common.BUILD_NO, a.findViewById<TextView>(R.id.versionText).text.toString())
        val rate = click(R.id.patte1)!!
        assertEquals(Intent.ACTION_VIEW, rate.action)
        // The rate row opens a market URI, and the share text must end with the store URL held in
        // store.
        assertEquals("market://details?id=com.qualaria.t20.odi", rate.dataString)
        val share = click(R.id.patte2)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(store))
        assertEquals(SubscriptionScreen::class.java.name, click(R.id.patte7)!!.component!!.className)
        // "Mute notifications": on leaves the "event" topic, off joins it again.
        a.findViewById<View>(R.id.switch_notification).performClick()
        assertFalse("event" in FirebaseMessaging.topics)
        // The state is kept: back on More after Events, the switch still shows muted.
        a.findViewById<View>(R.id.eventsFragment).performClick()
        // Waiting until the switch is gone ensures More's view was torn down, so the next check
        // reads state restored into a new view.
        assertTrue(waitUntil { a.findViewById<View>(R.id.switch_notification) == null })
        a.findViewById<View>(R.id.moreFragment).performClick()
        // The ?. covers the moment before the switch exists again.
        assertTrue(waitUntil { a.findViewById<Switch>(R.id.switch_notification)?.isChecked == true })
        a.findViewById<View>(R.id.switch_notification).performClick()
        assertTrue("event" in FirebaseMessaging.topics)
    }
}
