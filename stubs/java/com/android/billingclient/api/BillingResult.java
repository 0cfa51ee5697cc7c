/*
 * Stand-in for Play Billing's BillingResult: the response code of a billing call.
 */
package com.android.billingclient.api;

public class BillingResult {

    /**
     * Has no debug message, unlike Play Billing's BillingResult.
     */
    private int responseCode;

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getResponseCode() {
        return responseCode;
    }

    public static class Builder {

        private final BillingResult result = new BillingResult();

        public Builder setResponseCode(int responseCode) {
            result.responseCode = responseCode;
            return this;
        }

        public BillingResult build() {
            return result;
        }
    }
}
