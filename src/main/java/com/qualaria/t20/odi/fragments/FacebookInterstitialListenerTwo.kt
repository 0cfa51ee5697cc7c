package com.qualaria.t20.odi.fragments

import android.util.Log
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener

class FacebookInterstitialListenerTwo:InterstitialAdListener {
    override fun onInterstitialDisplayed(ad: Ad?) {

    }

    override fun onInterstitialDismissed(p0: Ad?) {

    }

    override fun onError(p0: Ad?, adError: AdError?) {
        // A missing adError logs the text "null" rather than throwing.
        Log.d("Error_Ad", "" + adError?.errorMessage)
    }

    override fun onAdLoaded(p0: Ad?) {
        // "Ad loaded2" tells this listener's loads apart from the first one's.
        Log.d("Error_Ad", "Ad loaded2")

    }

    override fun onAdClicked(p0: Ad?) {

    }

    override fun onLoggingImpression(p0: Ad?) {

    }
}
