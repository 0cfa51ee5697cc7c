/*
 * Stand-in for Facebook Audience Network's banner AdView: a plain view with an "Ad" label. A load
 * reports loaded, later, on the main thread, to the listener of its config.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        TextView label = new TextView(context);
        label.setText("Ad");
        addView(label);
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(AdViewLoadConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> config.adListener.onAdLoaded(this));
    }

    /** The load config, which is also its own builder. */
    public static class AdViewLoadConfig {

        private AdListener adListener;

        public AdViewLoadConfig withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
