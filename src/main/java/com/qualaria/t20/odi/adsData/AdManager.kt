/*
 * Loads interstitial ads from AdMob, Facebook and Chartboost, then shows whichever provider a
 * remote AppAd configuration assigns to a screen location. LoadAds starts all three loads, and
 * each provider's load callback reports "success" or "failed" through onAdload. ShowInterstitialAd
 * matches the location and calls that provider's show method. The show method calls onAdFinish
 * later, when the ad closes or is clicked, or at once when nothing can be shown. The AdMob and
 * Facebook ads stay in fields between load and show, so they must be loaded before they can be
 * shown.
 */
package com.qualaria.t20.odi.adsData

import android.app.Activity
import android.content.Context
import android.util.Log

import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.ChartboostDelegate
import com.chartboost.sdk.Model.CBError
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.qualaria.t20.odi.network.AppAd
import com.qualaria.t20.odi.utill.Common

class AdManager(context: Context, activity: Activity, manager_listener: com.qualaria.t20.odi.utill.AdManager)
{
    private var mInterstitialAd: com.google.android.gms.ads.InterstitialAd? = null
    private var facebookinterstitial: com.facebook.ads.InterstitialAd? = null
    /**
     * Set by ShowInterstitialAd when a location matches. It is cleared at the start of each call
     * and when the matched provider is unknown.
     */
    private var check_for_ads = false
    /**
     * The listeners created in the load and show methods read this property when they fire, so
     * assigning a new value redirects their later callbacks. CBDelegate keeps the listener passed
     * to the constructor.
     */
    var manager_listener: com.qualaria.t20.odi.utill.AdManager = manager_listener

    var activity: Activity = activity

    var context:Context? = context



    // Reports to the listener that was passed to the constructor.
    private val CBDelegate: ChartboostDelegate =
        object : ChartboostDelegate() {
            // When showChartBoost displays a cached ad, this dismiss callback is the only finish
            // signal that path produces.
            override fun didDismissInterstitial(location: String) {
                super.didDismissInterstitial(location)
                Log.i("chartboost", "yes1")
                manager_listener.onAdFinish()
            }

            // All three providers report to onAdload with the same two strings, so the listener
            // cannot tell which provider sent a result.
            override fun didFailToLoadInterstitial(
                location: String?,
                error: CBError.CBImpressionError?
            ) {
                super.didFailToLoadInterstitial(location, error)
                Log.i("chartboost", "yes2" + error?.name)
                manager_listener.onAdload("failed")
            }

            override fun didCacheInterstitial(location: String?) {
                super.didCacheInterstitial(location)
                manager_listener.onAdload("success")
                Log.d("loaded", "chartboost")
            }
        }



/**
 * Starts the three loads one after another without waiting, so the load results can reach onAdload
 * in any order.
 */
fun LoadAds(context: Context)
{

    LoadAdMobInterstitialAd(context)

    LoadFacebookInterstitial(context)

    loadChartBoost(context,activity)


}

    /**
     * Replaces any earlier AdMob interstitial. The listener set here reports load results until
     * showAdmobInterstitialAd swaps it out.
     */
    fun LoadAdMobInterstitialAd(context: Context)
    {

        mInterstitialAd = com.google.android.gms.ads.InterstitialAd(context)
        if (mInterstitialAd == null) return
        mInterstitialAd?.setAdUnitId(Common.admob_interstitial)
        mInterstitialAd?.loadAd(AdRequest.Builder().build())
        mInterstitialAd?.setAdListener(object : AdListener()
        {
            override fun onAdFailedToLoad(errorCode: Int)
            {
                manager_listener.onAdload("failed")
                Log.d("Add_error", "admob" + errorCode)
            }


            override fun onAdLoaded()
            {
                Log.d("Admob_loaded", "yes")
                manager_listener.onAdload("success")
            }

        })

    }



    /**
     * With a cached interstitial, the ad is shown and onAdFinish comes later from CBDelegate.
     * Without one, the SDK is started, a cache is requested for the next call, and onAdFinish
     * fires immediately.
     */
    fun showChartBoost(activity: Activity)
    {
        // Setting the delegate here lets the dismiss callback reach the listener even if
        // loadChartBoost never ran.
        Chartboost.setDelegate(CBDelegate)
        if (Chartboost.hasInterstitial("Default")) {
            Log.i("chartboost", "yes5")
            Chartboost.showInterstitial("Default")
            // Cache the next interstitial.
            Chartboost.cacheInterstitial("Default")
        } else {
            Log.i("chartboost", "yes4")
            // Start Chartboost if needed and cache the next interstitial.
            Chartboost.startWithAppId(
                activity,
                Common.chartBoostAppID,
                Common.chartBoostAppSig
            )
            Chartboost.onCreate(activity)
            Chartboost.cacheInterstitial("Default")
            manager_listener.onAdFinish()
        }
    }




    /**
     * Nothing happens when context is null. The context is only checked; Chartboost is started
     * with the activity.
     */
    fun loadChartBoost(context: Context?, activity: Activity?)
    {

        context?.let{
            Chartboost.startWithAppId(
                activity,
                Common.chartBoostAppID,
                Common.chartBoostAppSig
            )
            Chartboost.onCreate(activity)
            Chartboost.cacheInterstitial("Default")
            Chartboost.setDelegate(CBDelegate)
        }

    }









    /**
     * Every matching location starts a show, and the result reflects only the last match. For
     * example, take location "home", an enabled admob entry listing "Home", and a later entry with
     * provider "unity" listing "HOME". The admob ad is shown, then the unity match resets the
     * flag, so onAdFinish fires and the method returns false.
     */
    fun ShowInterstitialAd(context: Context, location: String, list: List<AppAd>): Boolean
    {

        Log.d("Add_load","comes in adds portion"+context.applicationInfo)
        check_for_ads = false
        // An empty list returns false without calling onAdFinish, unlike a non-empty list where
        // nothing matches.
        if(list.isNotEmpty()) {
            for (ad in list)
            {
                // An enable value of null counts as disabled, and entries with null or empty
                // locations are skipped.
                if (ad.enable==true && ad.ad_locations!=null)
                {
                    if (!ad.ad_locations.isNullOrEmpty())
                    {
                        ad.ad_locations?.forEach { it ->
                                if (it.title?.equals(location, ignoreCase = true)!!)
                                {
                                    check_for_ads = true
                                    if (ad.ad_provider.equals("admob", ignoreCase = true))
                                    {
                                        showAdmobInterstitialAd()


                                    } else if (ad.ad_provider.equals("Chartboost", ignoreCase = true))
                                    {
                                        showChartBoost(activity)

                                    } else if (ad.ad_provider.equals("facebook", ignoreCase = true)) {
                                        showFacebookInterstitialAd()


                                    } else
                                        check_for_ads = false

                                }
                        }





                    }
                }
            }

            // Runs when the last matching location led to no show, or none matched, so the caller
            // still gets a finish signal for that case.
            if(!check_for_ads)
                manager_listener.onAdFinish()

        }


        return check_for_ads

    }












    /**
     * After a successful show, onAdFinish comes from the dismiss or click callback set in
     * LoadFacebookInterstitial. If the ad is missing or not yet loaded, onAdFinish fires at once.
     */
    fun showFacebookInterstitialAd() {
        if (facebookinterstitial != null)
        {
            if (facebookinterstitial!!.isAdLoaded) {
                Log.d("Ineer", "yes2")
                try {
                    facebookinterstitial!!.show()
                } catch (e: Throwable) {
                    Log.d("Ineer", "yes3")
                }
            }
            else
            {
                Log.d("Ineer", "yes4")
                manager_listener.onAdFinish()
            }
        }
        else
        {
            Log.d("Ineer", "yes5")
            manager_listener.onAdFinish()
        }


    }







    fun showAdmobInterstitialAd() {
        if (mInterstitialAd != null) {
            Log.d("Add_load", "comes in show")
            if (mInterstitialAd!!.isLoaded) {

                // Replaces the load listener, so from here on close, click and failure report
                // onAdFinish, and later load results no longer reach onAdload.
                mInterstitialAd!!.setAdListener(object : AdListener()
                {
                    override fun onAdLoaded() {
                        // Code to be executed when an ad finishes loading.
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                        manager_listener.onAdFinish()
                    }

                    // Both a click and a close call onAdFinish, so one ad that sees both events
                    // sends the signal twice.
                    override fun onAdClicked() {
                        // Code to be executed when the user clicks on an ad.
                        manager_listener.onAdFinish()
                    }

                    override fun onAdClosed() {
                        manager_listener.onAdFinish()
                        // Code to be executed when the user is about to return
                        // to the app after tapping on an ad.
                    }
                })
                try {
                    mInterstitialAd!!.show()
                } catch (e: Throwable) {
                }
            } else {
                manager_listener.onAdFinish()
                Log.d("Add_load", "Add not loaded1")
            }
        } else {
            manager_listener.onAdFinish()
            Log.d("Add_load", "Add not loaded2")
        }
    }


    /**
     * A single listener handles both the load result and the later show events of this Facebook
     * interstitial.
     */
    fun LoadFacebookInterstitial(context: Context)
    {

        facebookinterstitial = com.facebook.ads.InterstitialAd(context, Common.facebook_placementId_interstitial)
        val interstitialAdListener: InterstitialAdListener =
            object : InterstitialAdListener
            {
                override fun onInterstitialDisplayed(ad: Ad?) {}
                // As with AdMob, if one ad is both clicked and dismissed, the listener gets
                // onAdFinish twice.
                override fun onInterstitialDismissed(ad: Ad?) {


                    manager_listener.onAdFinish()


                }

                override fun onError(ad: Ad?, adError: AdError?) {
                    Log.d(
                        "Add_error_ppp",
                        "facebook" + adError?.errorMessage
                    )
                    manager_listener.onAdload("failed")
                }

                override fun onAdLoaded(ad: Ad?) {
                    Log.d("loaded", "facebook")
                    manager_listener.onAdload("success")
                }

                override fun onAdClicked(ad: Ad?) {

                    // Ad clicked callback
                    manager_listener.onAdFinish()
                }

                override fun onLoggingImpression(ad: Ad?) {
                    // Ad impression logged callback

                }
            }

        // Uses the field assigned above, so calling this again replaces the previously held
        // Facebook ad.
        val loadAdConfig = facebookinterstitial!!.buildLoadAdConfig()
            .withAdListener(interstitialAdListener)
            .build()
        facebookinterstitial!!.loadAd(loadAdConfig)
    }





}
