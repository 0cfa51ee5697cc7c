/*
 * Tests the TV PlayerScreen2 and its PlaybackVideoFragment, launched with a "link_append" extra.
 * The link reaches a Robolectric ShadowMediaPlayer, which starts with the surface and pauses with
 * the activity. Back press finishes at once without an after ad, and only after a looper pass when
 * a facebook after ad is set. It also finishes at once when an ad loaded but the API failed. setUp
 * registers media info for the link so the shadow player can prepare it.
 */
package com.qualaria.t20.odi

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.leanback.widget.PlaybackControlsRow
import androidx.leanback.widget.PlaybackControlsRow.PlayPauseAction
import androidx.lifecycle.ViewModelProvider
import com.qualaria.t20.odi.utill.Common
import com.qualaria.t20.odi.viewModel.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class TvPlaybackTest {
    private val link = "http://localhost/live/final-main/index.m3u8?token=dG9rZW46MQ=="

    @Before
    fun setUp() {
        Api.serve()
        Common.after = ""
        // ShadowMediaPlayer fails on a data source without registered info; this gives it a 60,000
        // ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(link)),
            ShadowMediaPlayer.MediaInfo(60_000, 0))
    }

    private fun launch(): ActivityController<PlayerScreen2> {
        val c = Robolectric.buildActivity(PlayerScreen2::class.java, Intent().putExtra("link_append", link)).setup()
        val model = ViewModelProvider(c.get()).get(HomeViewModel::class.java)
        assertTrue(waitUntil { model.isLoading.value == false })
        return c
    }

    @Test
    fun playsLinkAndPausesWhenPaused() {
        var player: ShadowMediaPlayer? = null
        // Keeps the shadow of whichever MediaPlayer the app creates, so its state and source can
        // be read later.
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        val c = launch()
        val f = c.get().supportFragmentManager.fragments.first() as PlaybackVideoFragment
        val holder = shadowOf(f.surfaceView).fakeSurfaceHolder
        // The fake holder does not fire callbacks on its own; calling surfaceCreated on each
        // registered callback starts the fragment's player setup.
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DataSource.toDataSource(c.get(), Uri.parse(link)), player!!.dataSource)
        val playPause = (f.adapter.get(0) as PlaybackControlsRow).primaryActionsAdapter.get(0) as PlayPauseAction
        assertEquals(State.STARTED, player!!.state)
        // INDEX_PAUSE means the control offers pause, i.e. playback is running.
        assertEquals(PlayPauseAction.INDEX_PAUSE, playPause.index)
        // Pausing the activity must pause the player and switch the action back to play.
        c.pause()
        assertEquals(State.PAUSED, player!!.state)
        assertEquals(PlayPauseAction.INDEX_PLAY, playPause.index)
    }

    @Test
    fun backShowsAfterVideoAdThenFinishes() {
        Common.after = "facebook"
        val a = launch().get()
        a.onBackPressed()
        // Not finishing right away shows the after ad runs first; the idle then lets finish()
        // happen.
        assertFalse(a.isFinishing)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(a.isFinishing)
    }

    @Test
    fun backAfterAnAdLoadedWithoutAnAdListFinishes() {
        Common.after = "facebook"
        // A 500 from the API leaves no ad list, yet ad_loaded becomes true, and back must still
        // finish immediately.
        Api.model = null
        val a = launch().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(a.ad_loaded)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun backWithoutAdFinishesAtOnce() {
        val a = launch().get()
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }
}
