/*
 * Stand-in for Google Mobile Ads' AdError: the message of a failure. No stand-in fails, so none
 * is made.
 */
package com.google.android.gms.ads;

public class AdError {

    private final String message;

    AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
