/*
 * Listens for Facebook Audience Network interstitial events and logs only errors and loads under
 * the tag Error_Ad; the other callbacks do nothing.
 */
package com.qualaria.t20.odi.fragments

import android.util.Log
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener

class FacebookInterstitialListenerTwo:InterstitialAdListener {
    override fun onInterstitialDisplayed(ad: Ad?) {

    }

    override fun onInterstitialDismissed(ad: Ad?) {

    }

    override fun onError(ad: Ad?, adError: AdError?) {
        Log.d("Error_Ad", "" + adError?.errorMessage)
    }

    override fun onAdLoaded(ad: Ad?) {
        // The text "Ad loaded2" tells this listener's load entries apart from the first
        // listener's, since both share one tag.
        Log.d("Error_Ad", "Ad loaded2")

    }

    override fun onAdClicked(ad: Ad?) {

    }

    override fun onLoggingImpression(ad: Ad?) {

    }
}
