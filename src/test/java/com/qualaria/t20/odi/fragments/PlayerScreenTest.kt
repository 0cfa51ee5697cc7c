/*
 * Robolectric tests that start PlayerScreen with the extras of ChannelsFragment's navigation
 * action, then check what it plays, its banner layouts, its resize-mode button and its back
 * handling. Every screen comes from launch, which records its controller so tearDown can release
 * it. setUp starts the API server and resets Common.after and Common.videoFinish, shared static
 * state that the back test depends on and changes.
 */
package com.qualaria.t20.odi.fragments

import android.content.Intent
import android.view.View
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.qualaria.t20.odi.Api
import com.qualaria.t20.odi.utill.Common
import com.qualaria.t20.odi.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** PlayerScreen as ChannelsFragment's navigation starts it. */
@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest {
    private lateinit var url: String
    private val screens = mutableListOf<ActivityController<PlayerScreen>>()

    @Before
    fun setUp() {
        Api.serve()
        // A stream path on the test's own server, which the player may fetch.
        url = System.getProperty("channels.api.url") + "live/final-radio/index.m3u8"
        // With "facebook" here, the back test expects an after-video ad to load; for its second
        // launch it sets an empty value itself.
        Common.after = "facebook"
        Common.videoFinish = false
    }

    /** Releases the players, which would otherwise go on loading after the test. */
    @After
    fun tearDown() = screens.forEach { it.pause().stop().destroy() }

    private fun launch(): PlayerScreen {
        // The first argument, the url with a token query, is what the player must play; the second
        // argument is the bare url.
        val extras = ChannelsFragmentDirections.actionChannelsFragmentToPlayerScreen("$url?token=dG9rZW4=", url).arguments
        return Robolectric.buildActivity(PlayerScreen::class.java, Intent().putExtras(extras)).also { screens.add(it) }.setup().get()
    }

    @Test
    fun playsTheTokenizedUrlShowsBannersAndStepsScreenModes() {
        val a = launch()
        val player = a.binding!!.playerview!!.player!!
        assertEquals("$url?token=dG9rZW4=", player.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertTrue(player.playWhenReady)
        // Location1 is startapp in the data: both StartApp banners show.
        assertTrue(waitUntil { a.binding!!.lyStartApptop!!.visibility == View.VISIBLE })
        assertEquals(View.VISIBLE, a.binding!!.lyStartApplower!!.visibility)

        val steps = listOf(
            "Fill" to AspectRatioFrameLayout.RESIZE_MODE_FILL,
            "Stretch" to AspectRatioFrameLayout.RESIZE_MODE_ZOOM,
            "Original" to AspectRatioFrameLayout.RESIZE_MODE_FIT
        )
        // The first click always shows Fit. The loop then expects Fill, Stretch and Original, and
        // one more click returns to Fit, so the button cycles through four modes.
        a.imageView_screen!!.performClick()
        assertEquals("Fit", a.txt_chnage!!.text.toString())
        for ((label, mode) in steps) {
            a.imageView_screen!!.performClick()
            assertEquals(label, a.txt_chnage!!.text.toString())
            assertEquals(mode, a.binding!!.playerview!!.resizeMode)
        }
        a.imageView_screen!!.performClick()
        assertEquals("Fit", a.txt_chnage!!.text.toString())
    }

    @Test
    fun backShowsTheAfterVideoAdWhenLoadedElseFinishes() {
        val a = launch()
        assertTrue(waitUntil { a.ad_loaded && a.list != null })
        a.onBackPressed()
        assertTrue(Common.videoFinish)
        // With the ad loaded, back sets videoFinish at once, but the screen is not finishing yet;
        // it finishes only within the wait below.
        assertFalse(a.isFinishing)
        assertTrue(waitUntil { a.isFinishing })

        // With an empty after value, the test waits for no ad and expects back to finish the
        // screen at once.
        Common.after = ""
        Common.videoFinish = false
        val b = launch()
        assertTrue(waitUntil { b.list != null })
        b.onBackPressed()
        assertTrue(Common.videoFinish)
        assertTrue(b.isFinishing)
    }
}
