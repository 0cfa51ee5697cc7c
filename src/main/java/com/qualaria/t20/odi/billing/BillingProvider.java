/*
 * Callbacks a BillingManager host implements to learn of readiness and successful purchases.
 */
package com.qualaria.t20.odi.billing;

public interface BillingProvider {

    BillingManager getBillingManager();
    void onPurchaseSuccessfull();
    void onReady();
}
