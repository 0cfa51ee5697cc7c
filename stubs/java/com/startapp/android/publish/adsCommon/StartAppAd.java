/*
 * Stand-in for StartApp's StartAppAd: there is no splash to turn off, and a shown interstitial
 * has no one to report to, so both do nothing.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public static void disableSplash() {
    }

    public static void showAd(Context context) {
    }
}
