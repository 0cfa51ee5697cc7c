package com.qualaria.t20.odi

import android.app.Application
import com.chibatching.kotpref.Kotpref
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.qualaria.t20.odi.adsData.AppOpenManager
import com.qualaria.t20.odi.utill.InternetUtil


class MyApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // Runs before any other app code so later InternetUtil calls find it set up.
        InternetUtil.init(this)

        // Set before initialize so every request uses it; the listed device receives test ads.
        MobileAds.setRequestConfiguration(
            RequestConfiguration.Builder().setTestDeviceIds(listOf("EC1920C74DCC8B30B8B07CD2CEC7D0CD")).build()
        )
        // Important: Call initialize() to initialize the Mobile Ads Native SDK before any other
        // ads calls made later.
        MobileAds.initialize(
            this
        ) { }
        AppOpenManager(this)
        Kotpref.init(this)
    }
}
