/*
 * Listens for Facebook Audience Network interstitial events and writes log entries only for load
 * errors and successful loads, both under the tag Error_Ad; the other callbacks do nothing.
 */
package com.qualaria.t20.odi.fragments

import android.util.Log
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener

class FacebookInterstitialListener:InterstitialAdListener {
    override fun onInterstitialDisplayed(ad: Ad?) {

    }

    override fun onInterstitialDismissed(ad: Ad?) {

    }

    override fun onError(ad: Ad?, adError: AdError?) {
        // The safe call yields null when adError is null, and the string concatenation then logs
        // the text null rather than throwing.
        Log.d("Error_Ad", "" + adError?.errorMessage)
    }

    override fun onAdLoaded(ad: Ad?) {
        Log.d("Error_Ad", "Ad loaded")
    }

    override fun onAdClicked(ad: Ad?) {

    }

    override fun onLoggingImpression(ad: Ad?) {

    }
}
