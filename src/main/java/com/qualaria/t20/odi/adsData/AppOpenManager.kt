package com.qualaria.t20.odi.adsData

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.qualaria.t20.odi.MyApp

import java.util.Date

/**
 * Registers itself for activity callbacks to track the top activity, and for process lifecycle
 * events to show an ad each time the app returns to the foreground.
 */
class AppOpenManager(private var myApplication: MyApp?) : Application.ActivityLifecycleCallbacks, LifecycleObserver {


    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    private var appOpenAd: AppOpenAd? = null
    private var loadTime: Long = 0
    private var currentActivity: Activity? = null
    private var isShowingAd = false
    private val AD_UNIT_ID ="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    init {

        myApplication?.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

    }


    /** LifecycleObserver method that shows the app open ad when the app moves to foreground. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {

        showAdIfAvailable()

    }



    /**
     * When nothing can be shown, this starts a fetch instead. An available ad is not shown over
     * SplashActivity and stays cached for the next start.
     */
    fun showAdIfAvailable() {
        // Only show ad if there is not already an app open ad currently showing
        // and an ad is available.
        if (!isShowingAd && isAdAvailable()) {

            val fullScreenContentCallback: FullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null
                        // appOpenAd is cleared before fetchAd, because otherwise fetchAd would see
                        // an available ad and return without loading.
                        isShowingAd = false

                        fetchAd()
                    }

                    // After a failed show, appOpenAd stays set, so the same ad is tried again on
                    // the next start.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {}
                    override fun onAdShowedFullScreenContent() {
                        isShowingAd = true
                    }
                }

            if(currentActivity?.javaClass?.simpleName != "SplashActivity")
            appOpenAd!!.show( currentActivity, fullScreenContentCallback)
        } else {

            fetchAd()
        }
    }

    /**
     * With numHours = 4 the limit is 4 hours, 14,400,000 ms. loadTime starts at 0, so it only
     * passes once an ad has loaded.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference: Long = Date().time - loadTime
        val maxAgeMillis: Long = DateUtils.HOUR_IN_MILLIS * numHours
        return dateDifference < maxAgeMillis
    }

    fun fetchAd() {
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return
        }

        loadCallback =
            object : AppOpenAd.AppOpenAdLoadCallback() {
                /**
                 * Called when an app open ad has loaded.
                 *
                 * @param ad the loaded app open ad.
                 */
                override fun onAppOpenAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    // Starts the four-hour window checked by isAdAvailable.
                    loadTime = Date().time
                }


                /**
                 * Called when an app open ad has failed to load.
                 *
                 * @param loadAdError the error.
                 */
                override fun onAppOpenAdFailedToLoad(loadAdError: LoadAdError)
                {
                 // Handle the error.
Log.d("Error_Ad",loadAdError.message)
                }
            }
        val request: AdRequest = getAdRequest()
        AppOpenAd.load(
            myApplication, AD_UNIT_ID, request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback
        )
    }
    /** Creates and returns ad request. */


    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }


    /** Utility method that checks if ad exists and can be shown. */
    fun isAdAvailable(): Boolean {
        // An ad loaded more than four hours ago counts as unavailable and triggers a new fetch.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
       Log.d("Error_Ad","resumed")
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    /**
     * This clears the reference when any activity is destroyed, not only the tracked one. A later
     * show then waits for the next start or resume.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }


}
