/*
 * Stand-in for Chartboost's Chartboost: a cached interstitial is reported cached, and a shown one
 * dismissed, later, on the main thread, to the delegate set at that time. The activity callbacks
 * need nothing.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Set<String> cached = new HashSet<>();
    private static ChartboostDelegate delegate;

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    public static boolean hasInterstitial(String location) {
        return cached.contains(location);
    }

    public static void cacheInterstitial(String location) {
        mainHandler.post(() -> {
            cached.add(location);
            delegate.didCacheInterstitial(location);
        });
    }

    public static void showInterstitial(String location) {
        cached.remove(location);
        mainHandler.post(() -> delegate.didDismissInterstitial(location));
    }
}
