/*
 * Stand-in for Google Mobile Ads' FullScreenContentCallback: what AppOpenAd.show reports, each
 * callback empty unless overridden.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
