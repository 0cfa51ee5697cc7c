/*
 * Robolectric tests for the subscription screen. They launch it and wait for its package list,
 * then drive its BillingManager with purchases and check the static AppData flags.
 * BillingClient.purchases is the owned-purchase list the screen sees when it connects, so each
 * test sets what is owned before opening the screen.
 */
package com.android.billingclient.api

import android.app.ProgressDialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qualaria.t20.odi.R
import com.qualaria.t20.odi.billing.AppData
import com.qualaria.t20.odi.billing.BillingManager
import com.qualaria.t20.odi.billing.SubscriptionScreen
import com.qualaria.t20.odi.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** SubscriptionScreen over the billing stand-in (in this package to own purchases). */
@RunWith(RobolectricTestRunner::class)
class SubscriptionScreenTest {
    @Before
    fun setUp() {
        // purchases and the AppData fields are static and outlive a test. Each test therefore
        // starts with no purchases and with ads not removed.
        BillingClient.purchases.clear()
        AppData.removeAds = false
        AppData.oldSku = ""
    }

    /**
     * The token embeds the state, so state 2 gives token "t2" and two purchases in different
     * states stay distinct.
     */
    private fun purchase(state: Int) =
        Purchase("""{"productId":"remove_ads","purchaseToken":"t$state","purchaseState":$state}""", "sig")

    private fun ok() = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()

    /** The screen with its package rows loaded, and the progress dialog it showed. */
    private fun open(): Pair<SubscriptionScreen, ProgressDialog> {
        val a = Robolectric.buildActivity(SubscriptionScreen::class.java).setup().get()
        val rows = a.findViewById<RecyclerView>(R.id.recycler_view_packages)
        // Rows load asynchronously. Once the first view holder exists, the catalogue has arrived
        // and the progress dialog has had its chance to close.
        assertTrue(waitUntil { rows.findViewHolderForAdapterPosition(0) != null })
        return a to ShadowDialog.getLatestDialog() as ProgressDialog
    }

    @Test
    fun showsTheCataloguePackagesAndATapStartsThePurchaseFlow() {
        val (a, dialog) = open()
        assertEquals("Getting Packages!", shadowOf(dialog).title)
        // The dialog was shown while the packages loaded and was dismissed when they arrived.
        assertFalse(dialog.isShowing)
        assertTrue(shadowOf(dialog).hasBeenDismissed())
        val rows = a.findViewById<RecyclerView>(R.id.recycler_view_packages)
        assertEquals(3, rows.adapter!!.itemCount)
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Remove ads (1 month)", row.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("$0.99", row.findViewById<TextView>(R.id.price).text.toString())
        assertEquals("No ads for one month.", row.findViewById<TextView>(R.id.description).text.toString())
        // no_package stays hidden because the list is not empty.
        assertEquals(View.GONE, a.findViewById<View>(R.id.no_package).visibility)

        // The stand-in's flow buys nothing.
        row.performClick()
        // Idling the main looper runs whatever the click posted before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AppData.removeAds)
    }

    @Test
    fun aPurchaseSetsRemoveAdsIsAcknowledgedAndReloadsPackages() {
        val (a, first) = open()
        // The manager is private, so the test reaches it by reflection to call onPurchasesUpdated
        // directly.
        val field = SubscriptionScreen::class.java.getDeclaredField("mBillingManager")
        field.isAccessible = true
        val manager = field.get(a) as BillingManager
        val pending = purchase(2)
        val bought = purchase(Purchase.PurchaseState.PURCHASED)
        BillingClient.purchases.add(pending)
        BillingClient.purchases.add(bought)

        // Neither call may grant anything. The first has a non-OK response code (1), and the
        // second carries a purchase in state 2 rather than PURCHASED.
        manager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(1).build(), listOf(bought))
        manager.onPurchasesUpdated(ok(), listOf(pending))
        assertFalse(AppData.removeAds)
        assertFalse(pending.isAcknowledged)

        manager.onPurchasesUpdated(ok(), listOf(bought))
        assertTrue(AppData.removeAds)
        assertEquals("remove_ads", AppData.oldSku)
        assertTrue(bought.isAcknowledged)
        // A purchase reloads the packages, so a new progress dialog appears, different from the
        // first. It closes when the reload finishes.
        val again = ShadowDialog.getLatestDialog()
        assertNotSame(first, again)
        assertTrue(again.isShowing)
        assertTrue(waitUntil { !again.isShowing })
        assertEquals(3, a.findViewById<RecyclerView>(R.id.recycler_view_packages).adapter!!.itemCount)
    }

    @Test
    fun connectingRestoresOrClearsRemoveAdsFromOwnedSubscriptions() {
        BillingClient.purchases.add(purchase(Purchase.PurchaseState.PURCHASED))
        open()
        assertTrue(AppData.removeAds)
        assertEquals("remove_ads", AppData.oldSku)

        // The second open builds a new screen. With nothing owned, connecting clears both flags
        // that the first open set.
        BillingClient.purchases.clear()
        open()
        assertFalse(AppData.removeAds)
        assertEquals("", AppData.oldSku)
    }
}
