package com.qualaria.t20.odi

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The channels API and the IP service for the tests: one MockWebServer for the whole run, which
 * the app's settings point at before the app first builds its Retrofit services.
 */
object Api {
    /** The DataModel the channels API answers; null makes it answer 500. */
    var model: String? = File("stubs/data/channels.json").readText()
    val requests = mutableListOf<RecordedRequest>()
    private val server = MockWebServer()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                if (request.path!!.startsWith("/ip/")) return MockResponse().setBody("127.0.0.1")
                return model?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(500)
            }
        }
        server.start()
        System.setProperty("channels.api.url", server.url("/api/applications/").toString())
        System.setProperty("ip.api.url", server.url("/ip/").toString())
        System.setProperty("firebase.database.file", File("stubs/data/firebase.json").absolutePath)
    }

    /** Serves the stand-in's data file, changed by [edit]. */
    fun serve(edit: (JSONObject) -> Unit = {}) {
        model = JSONObject(File("stubs/data/channels.json").readText()).also(edit).toString()
        requests.clear()
    }
}

/** Holders for [positions] of [list]'s adapter, all created before any is bound, as RecyclerView's prefetch may do. */
@Suppress("UNCHECKED_CAST")
fun createThenBind(list: RecyclerView, vararg positions: Int): List<RecyclerView.ViewHolder> {
    val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
    val holders = positions.map { adapter.createViewHolder(list, adapter.getItemViewType(it)) }
    holders.forEachIndexed { i, holder -> adapter.bindViewHolder(holder, positions[i]) }
    return holders
}

/** Runs the main looper, letting background work land, until [done] holds or 10 s pass. */
fun waitUntil(done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(20)
    }
    return false
}
