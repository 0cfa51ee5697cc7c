/*
 * Full-screen video player activity. onCreate builds an ExoPlayer for the URL from the navigation
 * arguments and starts it. It then observes the home view model for banner settings and preloads
 * an exit interstitial chosen by Common.after. The ad manager's results come back through
 * onAdload, which sets ad_loaded, and onAdFinish, which closes the activity. On back press the
 * interstitial is shown if one loaded and the ad list has arrived; otherwise the activity finishes
 * at once.
 */
package com.qualaria.t20.odi.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.NavArgsLazy
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.gms.ads.AdRequest
import com.qualaria.t20.odi.R
import com.qualaria.t20.odi.databinding.ActivityPlayerScreenBinding
import com.qualaria.t20.odi.network.AppAd
import com.qualaria.t20.odi.utill.AdManager
import com.qualaria.t20.odi.utill.Common
import com.qualaria.t20.odi.viewModel.HomeViewModel

class PlayerScreen : AppCompatActivity(), AdManager {
    var binding: ActivityPlayerScreenBinding? = null
    var player: SimpleExoPlayer? = null
    var count: Int = 1
    var right: ImageView? = null
    var imageView_screen: ImageView? = null
    var txt_chnage: TextView? = null
    var context: Context? = null
    var list: List<AppAd>? = null

    /**
     * Both delegates resolve on first access, which happens inside onCreate.
     */
    private val args: PlayerScreenArgs by NavArgsLazy(PlayerScreenArgs::class, ActivityExtrasProvider(this))
    private val modelEvent: HomeViewModel by ViewModelLazy(HomeViewModel::class, ViewModelStoreProvider(this), ViewModelFactoryProvider(this))

    /**
     * Written only by onAdload and read by onBackPressed to decide whether an exit interstitial
     * can be shown.
     */
    var ad_loaded = false
    /**
     * Built in onCreate with the activity in all three arguments. The activity implements the
     * callback interface whose onAdload and onAdFinish appear below.
     */
    var manager: com.qualaria.t20.odi.adsData.AdManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_player_screen)
        context = this
        right = findViewById(R.id.right)
        imageView_screen = findViewById(R.id.imageView_screen)
        txt_chnage = findViewById(R.id.txt_chnage)
        imageView_screen?.setOnClickListener(ScreenModeClickListener(this))
        manager = com.qualaria.t20.odi.adsData.AdManager(this, this, this)

        player = SimpleExoPlayer.Builder(this).build()
        binding?.playerview?.player = player
        val url = args.Urlstring.toString()
        if (url.contains(".m3u8")) {
            player?.setMediaSource(HlsMediaSource.Factory(DefaultHttpDataSource.Factory()).createMediaSource(MediaItem.fromUri(url)))
        } else {
            player?.setMediaItem(MediaItem.fromUri(url))
        }
        // prepare starts loading. With playWhenReady set, playback begins once enough is buffered,
        // with no further call.
        player?.prepare()
        player?.playWhenReady = true

        SetupViewModel()
        // Common.after picks the interstitial shown when leaving the video
        if (Common.after.equals("admob", ignoreCase = true)) {
            // Each branch only starts a load, and the outcome arrives later through onAdload. If
            // Common.after matches none of the three names, nothing loads, ad_loaded stays false
            // and back simply finishes.
            manager?.LoadAdMobInterstitialAd(this)
        } else if (Common.after.equals("facebook", ignoreCase = true)) {
            manager?.LoadFacebookInterstitial(this)
        } else if (Common.after.equals("chartboost", ignoreCase = true)) {
            manager?.loadChartBoost(this, this)
        }
    }

    // Fills the top and bottom banners as MainActivity fills its Location1 banner
    private fun SetupViewModel() {
        // The observer follows this activity's lifecycle and runs on each emission. A null or
        // empty app_ads leaves list and the banners as they were.
        modelEvent.dataModelList.observe(this, Observer { homeData ->
            if (!homeData.app_ads.isNullOrEmpty()) {
                list = homeData.app_ads
                // The first enabled ad that lists Location1 decides the provider. With no match
                // the result is "" and no branch runs. The !! holds because the list was just
                // checked to be non-empty.
                val ad_provider = Common.CheckForInterstitialAdProvider(homeData.app_ads!!, "Location1")
                if (ad_provider.equals("admob", ignoreCase = true)) {
                    binding?.adViewTop?.visibility = View.VISIBLE
                    binding?.adViewBottom?.visibility = View.VISIBLE
                    binding?.adViewTop?.adListener = AdListenerOne()
                    binding?.adViewBottom?.adListener = AdListenerTwo()
                    binding?.adViewTop?.loadAd(AdRequest.Builder().build())
                    binding?.adViewBottom?.loadAd(AdRequest.Builder().build())
                } else if (ad_provider.equals("facebook", ignoreCase = true)) {
                    // Each side gets its own AdView, because an Android view can have only one
                    // parent.
                    val fbAdViewTop = AdView(this, Common.fbPlacement_ID_Banner, AdSize.BANNER_HEIGHT_50)
                    val fbAdViewBottom = AdView(this, Common.fbPlacement_ID_Banner, AdSize.BANNER_HEIGHT_50)
                    binding?.fbAdViewTop?.addView(fbAdViewTop)
                    binding?.fbAdViewBottom?.addView(fbAdViewBottom)
                    binding?.fbAdViewTop?.visibility = View.VISIBLE
                    binding?.fbAdViewBottom?.visibility = View.VISIBLE
                    fbAdViewTop.loadAd(fbAdViewTop.buildLoadAdConfig().withAdListener(FacebookInterstitialListener()).build())
                    fbAdViewBottom.loadAd(fbAdViewBottom.buildLoadAdConfig().withAdListener(FacebookInterstitialListenerTwo()).build())
                } else if (ad_provider.equals("startapp", ignoreCase = true)) {
                    binding?.lyStartApptop?.visibility = View.VISIBLE
                    binding?.lyStartApplower?.visibility = View.VISIBLE
                    binding?.startAppBannertop?.setBannerListener(StartAppBannerListener())
                    binding?.startAppBannerlower?.setBannerListener(StartAppBannerListener())
                    binding?.startAppBannertop?.showBanner()
                    binding?.startAppBannerlower?.showBanner()
                }
            }
        })
    }

    override fun onBackPressed() {
        // ChannelsFragment reads this when it comes back to the front
        Common.videoFinish = true
        // Both checks are needed, because the list comes from the view model, which may not have
        // emitted even when an ad has loaded. This branch does not call finish: onAdFinish is the
        // path that closes the activity.
        if (ad_loaded && list != null) {
            manager?.ShowInterstitialAd(this, "aftervideo", list!!)
        } else {
            finish()
        }
    }

    override fun onAdload(value: String) {
        // Any value other than "success" or "failed" leaves ad_loaded unchanged.
        if (value == "success") {
            ad_loaded = true
        } else if (value == "failed") {
            ad_loaded = false
        }
    }

    override fun onAdFinish() {
        finish()
        Log.d("add", "finish")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulling the field after release stops later ?. calls from reaching a released player.
        player?.release()
        player = null
    }
}
