/*
 * Logs StartApp banner load success and failure under the tag nowwwww. On failure the banner view
 * is appended to the message, and clicks do nothing.
 */
package com.qualaria.t20.odi.fragments

import android.util.Log
import android.view.View
import com.startapp.android.publish.ads.banner.BannerListener

class StartAppBannerListener:BannerListener {
    override fun onReceiveAd(banner: View?) {
      Log.d("nowwwww","heree2")
    }

    override fun onFailedToReceiveAd(banner: View?) {
     Log.d("nowwwww","heree"+banner)
    }
    override fun onClick(view: View?) {

    }

}
