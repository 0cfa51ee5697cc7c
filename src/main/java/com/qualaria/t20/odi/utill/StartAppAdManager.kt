/*
 * App-wide object that wraps the StartApp SDK's static showAd call for any Context.
 */
package com.qualaria.t20.odi.utill

import android.content.Context
import com.startapp.android.publish.adsCommon.StartAppAd

object StartAppAdManager {

    // Shows a StartApp interstitial
    fun startAppAd(context: Context) {
        StartAppAd.showAd(context)
    }
}
