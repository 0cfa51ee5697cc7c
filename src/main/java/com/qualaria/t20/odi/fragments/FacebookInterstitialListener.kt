package com.qualaria.t20.odi.fragments

import android.util.Log
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener

class FacebookInterstitialListener:InterstitialAdListener {
    override fun onInterstitialDisplayed(ad: Ad?) {

    }

    override fun onInterstitialDismissed(p0: Ad?) {

    }

    /**
     * A missing adError logs the text "null" rather than throwing.
     */
    override fun onError(p0: Ad?, adError: AdError?) {
        Log.d("Error_Ad", "" + adError?.errorMessage)
    }

    override fun onAdLoaded(p0: Ad?) {
        // Loads and errors both use the Error_Ad tag; other callbacks do nothing.
        Log.d("Error_Ad", "Ad loaded")
    }

    override fun onAdClicked(p0: Ad?) {

    }

    override fun onLoggingImpression(p0: Ad?) {

    }
}
