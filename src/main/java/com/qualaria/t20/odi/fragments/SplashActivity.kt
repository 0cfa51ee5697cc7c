/*
 * Shows the launch screen, sets up the ad SDK and Firebase, then signs the user in anonymously and
 * hands over to MainActivity. onCreate assigns context before it calls UserSignIn, which needs
 * context for the connectivity check. When offline, UserSignIn only shows the animation view, and
 * the retry button runs it again. When online, every sign-in outcome ends in startIntent, which
 * opens MainActivity and finishes this activity.
 */
package com.qualaria.t20.odi.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.valtenex.tv.euro.utils.SharedPref
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.qualaria.t20.odi.MainActivity
import com.qualaria.t20.odi.R
import com.qualaria.t20.odi.databinding.ActivitySplashBinding
import com.qualaria.t20.odi.utill.Common
import com.startapp.android.publish.adsCommon.StartAppAd
import com.startapp.android.publish.adsCommon.StartAppSDK

class SplashActivity : AppCompatActivity() {
    var splashbinding: ActivitySplashBinding? = null
    var context: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        val modecheck = SharedPref.modecheck

        super.onCreate(savedInstanceState)
        StartAppSDK.init(this, getString(R.string.START_APP_ID), true)
        StartAppAd.disableSplash()
        splashbinding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        context = this
        // FLAG_SECURE keeps this window's content out of screenshots and non-secure displays.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        FirebaseApp.initializeApp(this)
        UserSignIn()
        // The More tab's switch mutes the "event" topic; a later launch keeps it muted.
        if (!SharedPref.notificationcheck) subscribeToTopic()


        splashbinding?.retry?.setOnClickListener {
            UserSignIn()
        }
    }
    /**
     * Subscribes this device to the "event" FCM topic; the success listener is empty, so the
     * result is not acted on.
     */
    fun subscribeToTopic() {
            FirebaseMessaging.getInstance().subscribeToTopic("event")
                .addOnSuccessListener { success ->
                }
    }

    private fun UserSignIn() {
        if(context?.let { Common.isInternetOn(it) }!!) {


            val auth = FirebaseAuth.getInstance()
            // Success, failure and cancellation all call startIntent, so navigation does not
            // depend on whether the anonymous sign-in worked.
            auth.signInAnonymously().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    startIntent()
                } else {
                    startIntent()
                }
            }.addOnCanceledListener {
                startIntent()
            }.addOnFailureListener {
                startIntent()
            }
        }
        else{
            // Offline, nothing navigates; the screen stays until the retry button finds a
            // connection.
            splashbinding?.lottieAnimationView?.visibility=View.VISIBLE
        }
    }

    private fun startIntent() {
        // A failed sign-in reaches both the complete and the failure listener: start once.
        if (isFinishing) return
        val intent = Intent(context, MainActivity::class.java)
        startActivity(intent)
        // finish takes the splash off the back stack, so Back from MainActivity does not return
        // here.
        finish()
    }
}
