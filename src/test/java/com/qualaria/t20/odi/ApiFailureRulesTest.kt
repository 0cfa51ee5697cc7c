/*
 * Checks how HomeViewModel reports through its ApiResponseListener when the details request
 * answers with nothing, with cut-off JSON or with JSON of the wrong shape, and when no network is
 * active. Reports go into a CopyOnWriteArrayList so the list can be filled from any thread.
 * onStarted records whether it ran on the main looper. Each case waits for isLoading to turn false
 * before reading the reports.
 */
package com.qualaria.t20.odi

import android.net.ConnectivityManager
import android.os.Looper
import com.qualaria.t20.odi.utill.ApiResponseListener
import com.qualaria.t20.odi.utill.Common
import com.qualaria.t20.odi.viewModel.HomeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/** The error paths of the data the rules rest on: HomeViewModel's fetch of the DataModel failing, malformed, or offline. */
@RunWith(RobolectricTestRunner::class)
class ApiFailureRulesTest {
    private val reports = CopyOnWriteArrayList<String>()
    private val listener = object : ApiResponseListener {
        override fun onStarted() { reports += if (Looper.myLooper() == Looper.getMainLooper()) "started" else "started off main" }
        override fun onSuccess() { reports += "success" }
        override fun onFailure(message: String) { reports += "failure:$message" }
    }

    @Before
    fun setUp() {
        // The id, token and build number set here are exactly what the request body assertion at
        // the end expects.
        Api.serve()
        Common.STRING_ID = "app-7"
        Common.AUTH_TOKEN = "token-7"
        Common.BUILD_NO = "3"
    }

    @Test
    fun `a failing or malformed answer reaches onFailure and leaves no model`() {
        // Three answers: none at all, an object cut off mid-string, and "events" given as a string
        // where a list belongs.
        for (answer in listOf(null, """{"events":[{"name":"Cup""", """{"events":"none"}""")) {
            Api.model = answer
            val model = HomeViewModel()
            // Building the model already starts a fetch, which has no listener yet; waiting lets
            // it end before the listener is attached.
            assertTrue(waitUntil { model.isLoading.value == false })
            // Retry's fetch, now with a listener
            model.apiResponseListener = listener
            // Reports and recorded requests are cleared on every pass, so only the last answer's
            // refresh is left for the request check below.
            reports.clear()
            Api.requests.clear()
            model.onRefreshFixtures()
            assertTrue(waitUntil { model.isLoading.value == false })
            // The expected failure text includes its trailing space.
            assertEquals(answer.toString(), listOf("started", "failure:An error occurred. Try again later! "), reports)
            assertNull(model.dataModelList.value)
        }
        // Exactly one request to a path ending in /details is expected, POSTed with a form body of
        // id, auth_token and build_no.
        val request = Api.requests.single { it.path!!.endsWith("/details") }
        assertEquals("POST", request.method)
        assertEquals("id=app-7&auth_token=token-7&build_no=3", request.body.readUtf8())
    }

    @Test
    fun `offline, the fetch fails at once and asks nothing`() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // With no active network the fetch fails synchronously. The failure is already in reports
        // right after onRefreshFixtures, no started report comes first, and isLoading stays false.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val model = HomeViewModel()
        assertEquals(false, model.isLoading.value)
        model.apiResponseListener = listener
        model.onRefreshFixtures()
        assertEquals(listOf("failure:No Internet Found. Try Again Later"), reports)
        assertEquals(false, model.isLoading.value)
        // Sleeping and then draining the looper show that no late report or request follows.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("failure:No Internet Found. Try Again Later"), reports)
        assertEquals(listOf<String>(), Api.requests.map { it.path })
    }
}
