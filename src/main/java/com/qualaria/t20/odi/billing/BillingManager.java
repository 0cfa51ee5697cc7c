/*
 * Wraps a Play Billing client for one activity. It connects on construction, and after a
 * successful setup it reads the cached subscription purchases into AppData and its own oldSku
 * before telling the BillingProvider it is ready. Callers query sku details and launch purchases
 * through methods that first make sure a connection exists. New purchases arrive in
 * onPurchasesUpdated, which marks ads removed, records the sku, notifies the provider and then
 * acknowledges the purchase. The oldSku field and AppData.oldSku are always written together, and
 * oldSku decides whether a purchase flow replaces an existing subscription.
 */
package com.qualaria.t20.odi.billing;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class BillingManager implements PurchasesUpdatedListener {

    /**
     * Product ids keyed by sku type. Only the SUBS key is filled, so getSkus returns null for any
     * other type.
     */
    private static final HashMap<String, List<String>> SKUS = new HashMap<>();
    private static final String[] SUBS_SKUS;

    static {
        SKUS.put(
                BillingClient.SkuType.SUBS, Arrays.asList("remove_ads", "remove_ads_3_months", "remove_ads_6_months", "remove_ads_12_months"));





        SUBS_SKUS = new String[]{
                "remove_ads"
        };
    }

    private static final String TAG = "billingImpl";
    /**
     * An empty string means no subscription is recorded. It is set by checkPurchase and
     * handlePurchase.
     */
    private String oldSku = "";

    private final BillingClient mBillingClient;
    private final Activity mActivity;
    private BillingProvider billingProvider;

    public BillingManager(Activity activity, BillingProvider billingProvider)
    {
        this.mActivity = activity;
        this.billingProvider=billingProvider;

        // Pending purchases are enabled, and this object receives every purchase update through
        // onPurchasesUpdated.
        this.mBillingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(this).build();

        startServiceConnectionIfNeeded(null);
    }

    /**
     * Runs the task at once when the client is ready. Otherwise it starts a connection and runs
     * the task only after setup reports OK, so on any other result the task is dropped.
     */
    private void startServiceConnectionIfNeeded(final Runnable executeOnSuccess) {
        if (mBillingClient.isReady()) {
            if (executeOnSuccess != null) {
                executeOnSuccess.run();
            }
        } else {
            mBillingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK)
                    {

                        // Purchase state is refreshed before onReady so the provider sees current
                        // AppData values; the waiting task runs last.
                        checkPurchase();
                        billingProvider.onReady();

                        if (executeOnSuccess != null) {
                            executeOnSuccess.run();
                        }

                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }
    }

    /**
     * Delegates to the client once connected and forwards the result unchanged to the caller's
     * listener.
     */
    public void querySkuDetailsAsync(@BillingClient.SkuType final String itemType, final List<String> skuList, final SkuDetailsResponseListener listener) {


        startServiceConnectionIfNeeded(new Runnable() {
            @Override
            public void run() {

                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(skuList).setType(itemType).build();

                mBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(@NonNull BillingResult billingResult, List<SkuDetails> list) {
                        listener.onSkuDetailsResponse(billingResult, list);
                    }
                });

            }
        });
    }

    /**
     * For SUBS this returns the four subscription ids in their declared order.
     */
    public List<String> getSkus(@BillingClient.SkuType String type) {
        return SKUS.get(type);
    }



    public void startPurchaseFlow(SkuDetails skuDetails)
    {
        BillingFlowParams billingFlowParams;

        // With no recorded subscription the flow is a plain purchase; otherwise the recorded sku
        // is also passed through setOldSku.
        if (oldSku.equals("")) {
            billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        } else {
            billingFlowParams = BillingFlowParams
                    .newBuilder()
                    .setSkuDetails(skuDetails)
                    .setOldSku(oldSku, oldSku)
                    .build();
        }



        final BillingResult billingResult =
                mBillingClient.launchBillingFlow(mActivity, billingFlowParams);
        final int responseCode = billingResult.getResponseCode();




    }





    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();

        // Any non-OK code, or an OK result with no list, leaves state untouched.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        }
    }

    private void handlePurchase(Purchase purchase)
    {
        // Only PURCHASED purchases count; pending ones are ignored here. The provider is notified
        // before acknowledgement is requested.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            AppData.removeAds = true;

            oldSku = purchase.getSku();
            AppData.oldSku = oldSku;
            billingProvider.onPurchaseSuccessfull();

            // Acknowledgement is sent only for purchases not already acknowledged.
            if (!purchase.isAcknowledged()) {

                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

                    }
                });



            }
        }

    }

    private void checkPurchase()
    {

        // Reads the client's cached subscription purchases synchronously.
        Purchase.PurchasesResult purchases
                = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);


        if (purchases != null) {

            // Every purchase sets removeAds, and the last one's sku wins: purchases A then B leave
            // oldSku as B.
            for (Purchase purchase : purchases.getPurchasesList()) {
                AppData.removeAds = true;
                oldSku = purchase.getSku();
                AppData.oldSku = oldSku;
            }

            // An empty list clears both the flag and the sku, as does a null result in the else
            // branch.
            if (purchases.getPurchasesList().size() == 0) {
                AppData.removeAds = false;
                oldSku = "";
                AppData.oldSku = oldSku;
            }

        } else {
            AppData.removeAds = false;
            oldSku = "";
            AppData.oldSku = oldSku;
        }




    }











}
