/*
 * Shows the available subscription packages and lets the user buy one. onCreate builds a
 * BillingManager, which connects and calls onReady, and onReady queries sku details for the
 * subscription ids. The results fill a row list for the RecyclerView and the skuDetails list in
 * the same order, so a clicked row position indexes straight into skuDetails. A progress dialog
 * stays up from creation until a query answers OK with a list. After a successful purchase the
 * screen clears skuDetails and queries again.
 */
package com.qualaria.t20.odi.billing;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.qualaria.t20.odi.R;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionScreen extends AppCompatActivity implements BillingProvider, RecyclerViewClickListener {
    RecyclerView.Adapter adapter;
    RecyclerView recycler_view_packages;

    ImageView imageView;

    private String TAG = "billingImpl";

    private BillingManager mBillingManager;

    ImageView backBtn;
    TextView noPackageText;

    private ProgressDialog progressDialog;

    /**
     * Kept index-aligned with the adapter rows and read by recyclerViewListClicked.
     */
    final List<SkuDetails> skuDetails = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_screen);

        // Building the manager starts the billing connection right away, and onReady comes back
        // through this activity.
        mBillingManager = new BillingManager(SubscriptionScreen.this, this);


        // This uses the same view id as backBtn in init, so the listener set below replaces the
        // one init sets. Both listeners call onBackPressed.
        imageView = findViewById(R.id.backBtn);
        noPackageText = findViewById(R.id.no_package);
        init();

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        showProgressDialog();
    }

    private void init() {
        backBtn = findViewById(R.id.backBtn);




        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public BillingManager getBillingManager() {
        return null;
    }

    @Override
    public void onReady() {
        onManagerReady();
    }

    public void onManagerReady() {
        // Each query gets a fresh row list, while skuDetails is only appended to, which is why
        // onPurchaseSuccessfull clears it.
        final List<SkuRowData> skuRows = new ArrayList<>();

        SkuDetailsResponseListener listener = new SkuDetailsResponseListener() {

            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetailsList) {

                // On a non-OK code or a null list nothing changes and the dialog is not closed.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {


                    for (final SkuDetails details : skuDetailsList) {
                        Log.i(TAG, "Found sku: " + details);
                        skuRows.add(new SkuRowData(details.getSku(), details.getTitle(), details.getPrice(), details.getDescription(), details.getType()));
                        skuDetails.add(details);
                    }

                    // For example, four skus found give four rows and hide the empty text, while
                    // zero found shows it.
                    if (skuRows.size() != 0) {
                        noPackageText.setVisibility(View.GONE);
                        setUpRecyclerView(skuRows);
                    } else {
                        noPackageText.setVisibility(View.VISIBLE);
                    }

                    closeProgressDialog();


                }


            }
        };

        List<String> skuList = mBillingManager.getSkus(BillingClient.SkuType.SUBS);
        mBillingManager.querySkuDetailsAsync(BillingClient.SkuType.SUBS, skuList, listener);
    }


    private void setUpRecyclerView(List<SkuRowData> skuRowDataList) {

        recycler_view_packages = findViewById(R.id.recycler_view_packages);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);

        recycler_view_packages.setLayoutManager(layoutManager);

        adapter = new AdapterPackages(this, skuRowDataList, this);
        recycler_view_packages.setAdapter(adapter);
    }

    void showProgressDialog() {
        progressDialog = ProgressDialog.show(this, "Getting Packages!", "Please Wait", true);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void recyclerViewListClicked(View v, int position) {

        // Position must be a valid index into skuDetails. This holds when the rows and the details
        // came from the same query.
        mBillingManager.startPurchaseFlow(skuDetails.get(position));

    }

    @Override
    public void onPurchaseSuccessfull() {

        // Clearing before the new query keeps skuDetails matching the rebuilt rows instead of
        // growing to twice their length.
        showProgressDialog();
        if (skuDetails != null) {
            skuDetails.clear();
        }
        onManagerReady();

    }
}
