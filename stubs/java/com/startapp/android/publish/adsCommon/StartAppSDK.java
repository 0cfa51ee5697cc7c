/*
 * Stand-in for StartApp's StartAppSDK: its start takes the app id and needs nothing more.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
