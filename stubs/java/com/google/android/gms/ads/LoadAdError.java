/*
 * Stand-in for Google Mobile Ads' LoadAdError, the AdError of a failed load.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    LoadAdError(String message) {
        super(message);
    }
}
