/*
 * Receives Google Mobile Ads events for load, load failure, close and click, and takes no action
 * on any of them.
 */
package com.qualaria.t20.odi.fragments

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class AdListenerOne : AdListener() {
    override fun onAdLoaded() {

    }

    override fun onAdFailedToLoad(adError: LoadAdError) {

    }

    override fun onAdClosed() {

    }

    override fun onAdClicked() {

    }
}
