/*
 * Stand-in for Facebook Audience Network's InterstitialAdListener: an AdListener that also hears
 * an interstitial shown and dismissed.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
