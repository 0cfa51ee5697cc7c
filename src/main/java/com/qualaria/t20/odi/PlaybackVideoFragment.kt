/*
 * Plays the one video whose URL the hosting activity passed as the "link_append" intent extra. It
 * uses a MediaPlayerAdapter driven by a Leanback transport glue with a blank title and subtitle.
 * The glue is attached and told to play when prepared before the data source is set. Pausing the
 * fragment pauses playback.
 */
package com.qualaria.t20.odi

import android.net.Uri
import android.os.Bundle
import androidx.leanback.app.VideoSupportFragment
import androidx.leanback.app.VideoSupportFragmentGlueHost
import androidx.leanback.media.MediaPlayerAdapter
import androidx.leanback.media.PlaybackTransportControlGlue
import androidx.leanback.widget.PlaybackControlsRow

internal class PlaybackVideoFragment : VideoSupportFragment() {
    private lateinit var mTransportControlGlue: PlaybackTransportControlGlue<MediaPlayerAdapter>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val link_append:String? = activity?.intent?.getStringExtra("link_append")
        val glueHost = VideoSupportFragmentGlueHost(this@PlaybackVideoFragment)
        val playerAdapter = MediaPlayerAdapter(activity)
        // INDEX_NONE means playback stops at the end instead of looping.
        playerAdapter.setRepeatAction(PlaybackControlsRow.RepeatAction.INDEX_NONE)
        mTransportControlGlue = PlaybackTransportControlGlue(activity, playerAdapter)
        mTransportControlGlue.host = glueHost
        mTransportControlGlue.title = ""
        mTransportControlGlue.subtitle = ""
        // Registered before setDataSource, so playback begins as soon as preparation completes.
        mTransportControlGlue.playWhenPrepared()
        playerAdapter.setDataSource(Uri.parse(link_append.toString()))

    }

    override fun onPause() {
        super.onPause()
        mTransportControlGlue.pause()
    }
}
