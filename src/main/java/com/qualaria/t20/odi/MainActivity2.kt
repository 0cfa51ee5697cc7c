/*
 * Shows a start-position interstitial ad and, on a separate thread, reads the whole Firebase
 * Realtime Database root once and stores an encrypted copy in Common. onCreate first copies ids
 * from the native library into Common, then observes the view model's ad list. The provider picked
 * for "start" decides which interstitial the ad manager loads, and the middle, before-video and
 * after-video providers go into Common. The ad manager answers through onAdload, which shows the
 * loaded ad from that same provider, at most once per activity instance because of count.
 */
package com.qualaria.t20.odi

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.qualaria.t20.odi.network.AppAd
import com.qualaria.t20.odi.utill.AdManager
import com.qualaria.t20.odi.utill.Common
import com.qualaria.t20.odi.viewModel.HomeViewModel
import se.simbio.encryption.Encryption

class MainActivity2 : FragmentActivity(), AdManager {

    /**
     * Created on first use in onCreate and scoped to this activity through
     * ViewModelProvider(this).
     */
    private val modelEvent:HomeViewModel by lazy {
        ViewModelProvider(this).get(HomeViewModel::class.java)
    }
    /**
     * Built in onCreate only after LoadNativeIds has filled Common; null before that, so every
     * call on it goes through ?.
     */
    var manager_class_forads: com.qualaria.t20.odi.adsData.AdManager? = null

    var navController: NavController? = null

    /**
     * Times the start ad has been shown; onAdload shows an ad only while this is 0.
     */
    var count = 0

    var list_ads: List<AppAd>? = null

    /**
     * Stays "" until the observer runs, and "" matches no provider, so nothing is loaded or shown
     * before then.
     */
    var start_position_ad_provider: String = ""


    companion object {
        // Loads the 'native-lib' library that provides getStringArray().
        init {
            System.loadLibrary("native-lib")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main2)

        LoadNativeIds();

        manager_class_forads = com.qualaria.t20.odi.adsData.AdManager(this, this, this)

        modelEvent.dataModelList.observe(this, Observer{
            if (it != null)
                if (!it.app_ads.isNullOrEmpty()) {
                    list_ads = it.app_ads
                    // If the lookup returns null, toString() yields the text "null", which matches
                    // none of the provider names checked below.
                    start_position_ad_provider = list_ads?.let { ads -> Common.CheckForInterstitialAdProvider(ads, "start") }.toString()
                    Common.middle= list_ads?.let { ads -> Common.CheckForInterstitialAdProvider(ads, "middle") }.toString()
                    Common.before = list_ads?.let { ads -> Common.CheckForInterstitialAdProvider(ads, "beforevideo") }.toString()
                    Common.after = list_ads?.let { ads -> Common.CheckForInterstitialAdProvider(ads, "aftervideo") }.toString()

                    // Matching ignores case, so "AdMob" also loads AdMob; any other value loads
                    // nothing.
                    if (start_position_ad_provider.equals("admob", ignoreCase = true)) {
                        manager_class_forads?.LoadAdMobInterstitialAd(this@MainActivity2);
                    } else if (start_position_ad_provider.equals("facebook", ignoreCase = true)) {
                        manager_class_forads?.LoadFacebookInterstitial(this@MainActivity2);
                    } else if (start_position_ad_provider.equals("chartboost", ignoreCase = true)) {
                        manager_class_forads?.loadChartBoost(this@MainActivity2, this@MainActivity2);
                    }
                }

        })

        // The database read starts after the observer is registered and does not wait for the ad
        // data.
        Thread(Runnable {
            GetFirebaseString();
        }).start()
    }



    private fun GetFirebaseString() {
        val database = FirebaseDatabase.getInstance()
        val myRef = database.reference
        myRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // The entire root snapshot is flattened with toString(), so an empty database
                // gives "null", which is then encrypted.
                val value = dataSnapshot.value.toString()
                encrypt(value)
                // The value is read once: the listener goes with it.
                myRef.removeEventListener(this)
                // Going offline and signing out after the single read stops further database
                // traffic on the shared instance.
                FirebaseDatabase.getInstance().goOffline()
                FirebaseAuth.getInstance().signOut()
            }

            // Errors are ignored, so Common.firebase_enc_value keeps whatever it held before.
            override fun onCancelled(error: DatabaseError) {
            }
        })
    }


    // Encrypts the value and stores the result in Common.firebase_enc_value.
    fun encrypt(textToEncrypt: String): String {
        val encryption = Encryption.getDefault("YOUR_ENCRYPTION_KEY", "YOUR_SALT", ByteArray(16))
        // encryptOrNull returns null on failure, and toString() then stores the text "null".
        val encrypted = encryption.encryptOrNull(textToEncrypt)
        Common.firebase_enc_value = encrypted.toString()
        return encrypted.toString()
    }


    /**
     * LoadNativeIds reads indexes 0 to 8, so the array needs at least nine entries.
     */
    external fun getStringArray(): Array<String?>?

    // Reads the ad ids and tokens supplied by the native library into Common.
    private fun LoadNativeIds() {
        // Each line calls into native code again; a null array leaves "null" in every field.
        Common.STRING_ID = getStringArray()?.get(5).toString();
        Common.AUTH_TOKEN = getStringArray()?.get(6).toString();

        Common.admob_interstitial = getStringArray()?.get(1).toString()
        Common.facebook_placementId_interstitial = getStringArray()?.get(2).toString()

        Common.fbPlacement_ID_Banner = getStringArray()?.get(0).toString()
        Common.chartBoostAppID = getStringArray()?.get(3).toString()
        Common.chartBoostAppSig = getStringArray()?.get(4).toString()
        Common.native_admob = getStringArray()?.get(7).toString()
        Common.native_facebook = getStringArray()?.get(8).toString()

    }

    /**
     * Nothing happens after an ad finishes.
     */
    override fun onAdFinish() {

    }

    /**
     * Only the exact string "success" counts. Example: first "success" with three ads and provider
     * "facebook" moves count from 0 to 1 and shows the Facebook ad; a later "success" finds count
     * 1 and does nothing.
     */
    override fun onAdload(value: String) {


        if (value == "success"){
            if (count == 0) {
                if (list_ads != null) {
                    if (list_ads!!.size != 0) {
                        count++

                        if (start_position_ad_provider.equals("admob", ignoreCase = true)) {
                            manager_class_forads?.showAdmobInterstitialAd()
                        } else if (start_position_ad_provider.equals("facebook", ignoreCase = true)) {
                            manager_class_forads?.showFacebookInterstitialAd()
                        } else if (start_position_ad_provider.equals("chartboost", ignoreCase = true)) {
                            manager_class_forads?.showChartBoost(this);
                        }
                    }
                    else{
                        Log.d("comes_in_that", "Ad not loaded3")
                    }

                }
                else{
                    Log.d("comes_in_that", "Ad not loaded2")
                }
            }

        }
        else{
            Log.d("comes_in_that", "Ad not loaded1")
        }

    }
}
