/*
 * Stand-in for Facebook Audience Network's AdError: the message of a failure. No stand-in fails,
 * so none is made.
 */
package com.facebook.ads;

public class AdError {

    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
