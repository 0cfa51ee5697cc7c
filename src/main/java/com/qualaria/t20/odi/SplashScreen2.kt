/*
 * Splash screen that initialises Firebase and, when a network is connected, signs in anonymously
 * before moving on to MainActivity2. With no connection it hides the loading view, shows a Lottie
 * animation, and stays on this screen. The window is marked FLAG_SECURE, so its content is kept
 * out of screenshots and non-secure displays. Every sign-in outcome funnels into startIntent.
 * startIntent uses isFinishing to start MainActivity2 only once, even when several listeners fire
 * for the same task.
 */
package com.qualaria.t20.odi

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.qualaria.t20.odi.databinding.ActivitySplashScreenBinding

class SplashScreen2  : FragmentActivity(){
    var context: Context? = null
    var binding: ActivitySplashScreenBinding? = null

    /**
     * Set to false by isInternetOn only on devices below API 23.
     */
    var boolean_check_for_android5 = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
         binding=  DataBindingUtil.setContentView(this,R.layout.activity_splash_screen)

        // The flag and the mask are the same value, so only FLAG_SECURE changes and the other
        // window flags are kept.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        context = this
        binding?.loadingView?.visibility = View.VISIBLE

        if (context != null) {
            // Must run before FirebaseAuth.getInstance is called in UserSignIn.
            FirebaseApp.initializeApp(context!!)
        }
           UserSignIn()

    }
    private fun UserSignIn() {
        // context was set to this in onCreate, so the let runs. A null here would make the next
        // line throw.
        val isInternetOn = context?.let { isInternetOn(it) }
        if (isInternetOn!!) {
            val firebaseAuth = FirebaseAuth.getInstance()
            // Success, failure and cancellation all lead to MainActivity2, so a sign-in error
            // never holds the user on the splash. The log messages show which path was taken.
            firebaseAuth.signInAnonymously()
                .addOnCompleteListener(OnCompleteListener<AuthResult?> { task ->
                    if (task.isSuccessful) {
                        startIntent()
                    } else {
                        Log.d("Intent", "from2")
                        startIntent()
                    }
                }).addOnCanceledListener(OnCanceledListener {
                    Log.d("Intent", "from3")
                    startIntent()
                }).addOnFailureListener(OnFailureListener {
                    Log.d("Intent", "from4")
                    startIntent()
                })
        } else {
            // There is no retry: the user stays on the splash with the animation visible.
            binding?.loadingView?.visibility = View.GONE
            binding?.lottieAnimationView?.setVisibility(View.VISIBLE)
        }
    }
    fun isInternetOn(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        var downSpeed: Int? = null

        // activeNetwork and getNetworkCapabilities exist only from API 23 (Build.VERSION_CODES.M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val nc = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // Integer division of kbps by 1000 drops the remainder, so 2500 kbps gives 2.
            downSpeed = nc?.linkDownstreamBandwidthKbps?.div(1000)
            val upSpeed = nc?.linkUpstreamBandwidthKbps?.div(1000)
            downSpeed?.let {
                if (downSpeed >= 0) {
                }
            }
        } else {
            boolean_check_for_android5 = false
        }
        // The result comes only from this check. It is true when the active network is connected
        // or connecting, and false when there is no active network.
        val activeNetwork = connectivityManager.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting
    }
    private fun startIntent() {
        // A failed sign-in reaches both the complete and the failure listener: start once.
        if (isFinishing) return
        startActivity(Intent(this, MainActivity2::class.java))
        // Removing the splash from the back stack means back from MainActivity2 does not return
        // here.
        finish()
    }
}
