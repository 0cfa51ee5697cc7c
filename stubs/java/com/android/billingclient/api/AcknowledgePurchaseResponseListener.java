/*
 * Stand-in for Play Billing's AcknowledgePurchaseResponseListener: hears a purchase acknowledged.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
