/*
 * Tests the TV SplashScreen2. Online, it finishes and starts MainActivity2 exactly once. Offline,
 * it hides the loading view, shows the animation, and neither starts anything nor finishes.
 */
package com.qualaria.t20.odi

import android.content.ComponentName
import android.net.ConnectivityManager
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TvSplashTest {

    @Test
    fun signInOpensBrowseOnce() {
        val splash = Robolectric.buildActivity(SplashScreen2::class.java).setup().get()
        waitUntil { splash.isFinishing }
        val started = shadowOf(splash).nextStartedActivity
        assertEquals(ComponentName(splash, MainActivity2::class.java), started.component)
        // A second null read proves only one start.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun offlineShowsAnimationAndStays() {
        val controller = Robolectric.buildActivity(SplashScreen2::class.java)
        val cm = controller.get().getSystemService(ConnectivityManager::class.java)
        // get() before setup() only constructs the activity, so the network is offline before
        // creation runs its check.
        shadowOf(cm).setActiveNetworkInfo(null)
        val splash = controller.setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.GONE, splash.findViewById<View>(R.id.loadingView).visibility)
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.lottieAnimationView).visibility)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.isFinishing)
    }
}
