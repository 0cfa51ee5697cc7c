/*
 * Hosts PlaybackVideoFragment and prepares an interstitial for when the user leaves the video.
 * onCreate adds the fragment, creates the ads AdManager, starts observing the HomeViewModel ad
 * list, and loads an interstitial from the network named by Common.after. The interface callbacks
 * onAdload and onAdFinish, which this activity implements, set ad_loaded and close the screen.
 * onBackPressed relies on two pieces of state, ad_loaded and list, both filled in asynchronously.
 * Back only shows the ad when both are ready.
 */
package com.qualaria.t20.odi

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.qualaria.t20.odi.network.AppAd
import com.qualaria.t20.odi.utill.AdManager
import com.qualaria.t20.odi.utill.Common
import com.qualaria.t20.odi.viewModel.HomeViewModel

class PlayerScreen2 : FragmentActivity() ,AdManager{
    var appended_lin: String? = null
    var base_lin: String? = null
    var context: Context? = null
    /**
     * Stays null until the view model delivers a non-empty app_ads list.
     */
    var list: List<AppAd>? = null

    /**
     * Created lazily on first use in SetupViewModel. The ViewModel is scoped to this activity, so
     * it survives configuration changes.
     */
    private val modelEvent: HomeViewModel by lazy { ViewModelProvider(this)[HomeViewModel::class.java] }

    var ad_loaded = false
    var manager: com.qualaria.t20.odi.adsData.AdManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a second player.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(android.R.id.content, PlaybackVideoFragment())
                .commit()
        }
        context = this
        manager = context?.let {
            // This is the adsData class, not the utill AdManager interface the activity
            // implements. They share only the simple name, which is why the full name is written
            // out.
            com.qualaria.t20.odi.adsData.AdManager(it, this, this)
        }
        SetupViewModel()
        // Common.after picks the interstitial network, case-insensitively. Any other value loads
        // no ad, so ad_loaded stays false and back just finishes.
        if (Common.after
                .equals("admob", ignoreCase = true)
        ) {
            if (context != null) {
                if (manager != null) {
                    manager!!.LoadAdMobInterstitialAd(context!!)
                }
            }
        } else if (Common.after
                .equals("facebook", ignoreCase = true)
        ) {
            if (context != null) {
                if (manager != null) {
                    manager!!.LoadFacebookInterstitial(context!!)
                }
            }
        } else if (Common.after
                .equals("chartboost", ignoreCase = true)
        ) {
            if (context != null) {
                if (manager != null) {
                    manager!!.loadChartBoost(context!!, context as Activity)
                }
            }
        }
    }
   private fun SetupViewModel(){
       // Observation follows the activity lifecycle. A null or empty app_ads keeps whatever list
       // was stored earlier, so list is never reset to null.
       modelEvent.dataModelList.observe(this, Observer { homeData ->
           if(homeData.app_ads != null){
               if(!homeData.app_ads!!.isEmpty()){
                   list = homeData.app_ads
               }
           }
       })

   }
    override fun onBackPressed() {
        // Back finishes at once unless an ad reported success and the ad list has arrived.
        // Otherwise the "aftervideo" interstitial is shown and onAdFinish closes the activity.
        if (!ad_loaded || list == null) {
            finish()
        }
        else {
           if(list!=null){
               if(context !=null){
                   if(manager !=null){
                       manager!!.ShowInterstitialAd(context!!,"aftervideo", list!!)
                   }
               }
           }
        }
    }

    override fun onAdload(value: String) {
        // Any other value leaves ad_loaded unchanged. For example, after "success", a later
        // "other" keeps it true.
        if (value == "success") {
            ad_loaded = true
        } else if (value == "failed") {
            ad_loaded = false
        }
    }

    override fun onAdFinish() {
        // Reached after the interstitial shown from onBackPressed completes.
        finish()
        Log.d("add","finish")

    }
}
