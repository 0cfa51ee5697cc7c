/*
 * Builds a leanback browse screen from the shared HomeViewModel's data. Each time the observed
 * response arrives, it starts loading an interstitial for the ad network named in Common.middle,
 * keeps only live events and categories that have channels, sorts them by priority and shows them
 * as up to two rows. Focusing a card records its kind and name in destination and click_name, then
 * restarts a short timer whose task posts updateBackground to the main thread. A click shows the
 * loaded interstitial, after which onAdFinish opens MainActivity3; with no loaded ad, the click
 * opens MainActivity3 at once with the same two extras.
 */
package com.qualaria.t20.odi

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.leanback.app.BackgroundManager
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProvider
import com.qualaria.t20.odi.network.Category
import com.qualaria.t20.odi.network.Channel
import com.qualaria.t20.odi.network.Event
import com.qualaria.t20.odi.utill.AdManager
import com.qualaria.t20.odi.utill.Common
import com.qualaria.t20.odi.utill.InternetUtil
import com.qualaria.t20.odi.viewModel.HomeViewModel
import java.util.ArrayList
import java.util.Collections
import java.util.Timer
import java.util.TimerTask

/*
 * Main class to show BrowseFragment with header and rows of events and categories
 */
class MainFragment : BrowseSupportFragment(),  AdManager {
    /**
     * Bound to the looper of the thread that constructs the fragment, normally the main thread, so
     * UpdateBackgroundTask can hand work back from the Timer's thread.
     */
    private val mHandler = Handler()
    private var mBackgroundManager: BackgroundManager? = null
    private var mDefaultBackground: Drawable? = null
    private lateinit var mMetrics: DisplayMetrics
    /**
     * Holds at most one pending background update: startBackgroundTimer cancels the previous timer
     * before scheduling a new one, and onDestroy cancels whatever is left.
     */
    private var mBackgroundTimer: Timer? = null
    var mBackgroundUri: String? = null
    /**
     * Written only by onAdload and read by the click listener to choose between showing an
     * interstitial and navigating straight away.
     */
    var ad_loaded : Boolean =false
    var manager_class_forads: com.qualaria.t20.odi.adsData.AdManager? = null
    /**
     * Set by the selection listener to "event" or "category" and sent, with click_name, as the
     * "desti" and "name" extras; a click before any selection sends empty strings.
     */
    var destination= ""
    var click_name = ""
    var    currently_live_list: List<Channel> = ArrayList()
    /**
     * Scoped to the activity, so the fragment shares one HomeViewModel and its dataModelList with
     * its host. If first read while no activity is attached, lazy caches null for good.
     */
    private val modelEvent: HomeViewModel? by lazy {
        activity?.let { ViewModelProvider(it).get(HomeViewModel::class.java) }
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Log.i(TAG, "onCreate")
        super.onActivityCreated(savedInstanceState)
        // Created only when both context and activity exist; the fragment is passed as the
        // callback that receives onAdload and onAdFinish.
        manager_class_forads =  activity?.let { context?.let { it1 -> com.qualaria.t20.odi.adsData.AdManager(it1, it, this)  } }
        prepareBackgroundManager()
        setupUIElements()
        loadRows()
    }
    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy: $mBackgroundTimer")
        mBackgroundTimer?.cancel()
    }
    private fun prepareBackgroundManager() {
        mBackgroundManager = BackgroundManager.getInstance(activity)
        mBackgroundManager?.attach(activity?.window)
        // Assigned here because updateBackground reads it, and reading a lateinit property before
        // assignment throws.
        mMetrics = DisplayMetrics()
        mBackgroundManager?.setColor(Color.parseColor("#C00245"))
    }
    private fun setupUIElements() {
        title = getString(R.string.tv_app_name)
        headersState = HEADERS_ENABLED
        // With the header column enabled, this lets the back key move focus from the rows back to
        // the headers.
        isHeadersTransitionOnBackEnabled = true
        brandColor = activity?.let { ContextCompat.getColor(it, R.color.colorAccent) }!!
    }
    private fun loadRows() {
     // Tied to the view lifecycle, so every emission while the view exists triggers a fresh ad
     // load and rebuilds the whole row adapter.
     modelEvent?.dataModelList?.observe(viewLifecycleOwner) { response ->
        // MainActivity2's observer, registered first, has stored Common.middle by now. The ad
        // network is chosen by it, ignoring case. Any other value loads nothing, so ad_loaded
        // stays false and clicks navigate directly.
        if(Common.middle.equals("admob",true)){
            context?.let { manager_class_forads?.LoadAdMobInterstitialAd(it) }
        }
        else if(Common.middle.equals("facebook",true)){
            context?.let { manager_class_forads?.LoadFacebookInterstitial(it) }

        }
     else if(Common.middle.equals("chartboost",true)){
            if(context!=null&&activity!=null)
        manager_class_forads?.loadChartBoost(context!!,activity!!)
        }
            // A null or empty events list skips both rows, categories included, and the current
            // adapter is left unchanged.
            if (!response.events.isNullOrEmpty()){
                val rowsAdapter = ArrayObjectAdapter(ListRowPresenter())
                var liveEvents : ArrayList<Event> = ArrayList()
                // Sorts the response's list in place by ascending priority, so priorities 3, 1, 2
                // become 1, 2, 3; a null priority throws at the !!.
                Collections.sort(response.events, Comparator { lhs, rhs -> lhs.priority!!.compareTo(rhs.priority!!) })
                for (i in response.events!!.indices) {
                    val this_event = response.events!![i]
                    // live is read with !!; an event is kept only when it is live and has at least
                    // one channel, and its sorted position is preserved.
                    if(this_event.live!! && !this_event.channels.isNullOrEmpty()){
                        liveEvents.add(this_event)
                    }
                }
                var liveCategories : ArrayList<Category> = ArrayList()
                // Applies the same in-place priority sort and live-with-channels filter to
                // categories.
                Collections.sort(response.categories, Comparator { lhs, rhs -> lhs.priority!!.compareTo(rhs.priority!!) })
                for (i in response.categories!!.indices) {
                    val this_category = response.categories!![i]
                    if(this_category.live!! && !this_category.channels.isNullOrEmpty()){
                        liveCategories.add(this_category)
                    }
                }
                // Row 0 holds events and row 1 holds categories. The header id is the index into
                // ROW_TITLES, so an empty list drops its row without shifting the other one.
                for (i in 0 until 2) {
                    if (i == 0 && liveEvents.isNotEmpty()) {
                        // The presenter receives the whole filtered list, in addition to the
                        // adapter that holds each item as a card.
                        val cardPresenter = context?.let { NewPresenter(it,liveEvents) }
                        val section = ArrayObjectAdapter(cardPresenter)
                        for (j in liveEvents.indices) {
                            val event: Event = liveEvents[j]

                            section.add(event)
                        }
                        val header = HeaderItem(i.toLong(), InternetUtil.ROW_TITLES[i])
                        rowsAdapter.add(ListRow(header, section))
                    }
                    else if (i == 1 && liveCategories.isNotEmpty()) {
                        val cardPresenter = context?.let { CategoryPresenter(it,liveCategories) }
                        val section = ArrayObjectAdapter(cardPresenter)
                        for (j in liveCategories.indices) {
                            val category = liveCategories.get(j)
                            section.add(category)
                        }
                        val header = HeaderItem(i.toLong(), InternetUtil.ROW_TITLES[i])
                        rowsAdapter.add(ListRow(header, section))
                    }
                }
                // Assigning a new adapter replaces every row at once instead of updating the
                // existing rows.
                adapter = rowsAdapter

            }

        }

        // Set once when loadRows runs, whether or not any data has arrived yet.
        onItemViewClickedListener = getDefaultItemViewClickedListener()
        onItemViewSelectedListener = getDefaultItemSelectedListener()
    }
    private fun loadFragment(data: Bundle?) {
        val fragmentManager = activity?.supportFragmentManager
        val fragmentTransaction = fragmentManager?.beginTransaction()
        val fragment = ChannelFragment()
        fragment.arguments = data
        // commitAllowingStateLoss lets the replacement go through even after state has been saved,
        // at the cost of losing that transaction on restore.
        fragmentTransaction?.replace(R.id.main_browse_fragment, fragment, "Channel")
        fragmentTransaction?.commitAllowingStateLoss()
    }
    protected fun getDefaultItemViewClickedListener(): OnItemViewClickedListener {
        return object : OnItemViewClickedListener {
            override fun onItemClicked(
                itemViewHolder: Presenter.ViewHolder?, item: Any?,
                rowViewHolder: RowPresenter.ViewHolder?, row: Row?
            ) {
                // With an ad loaded, the click only shows it; navigation happens later in
                // onAdFinish, using destination and click_name as they stand at that moment.
                if(ad_loaded) {
                    if (Common.middle.equals( "admob",true)) {
                        if (context != null) {
                            manager_class_forads?.showAdmobInterstitialAd()
                        }
                    } else if(Common.middle.equals("facebook",true)) {
                        if (context != null) {
                            manager_class_forads?.showFacebookInterstitialAd()

                        }
                    }
                    else if(Common.middle.equals("chartboost",true)) {
                        activity?.let { manager_class_forads?.showChartBoost(it) }
                    }
                }
                else{
                    // The clicked item argument is not read here; the target comes from the last
                    // focused card recorded by the selection listener.
                    val intent = Intent(context, MainActivity3::class.java)
                    intent.putExtra("desti", destination)
                    intent.putExtra("name", click_name)
                    startActivity(intent)
                }

            }
        }
    }

    /**
     * remembers the selected event or category and updates the background
     */
    protected fun getDefaultItemSelectedListener(): OnItemViewSelectedListener {
        return object : OnItemViewSelectedListener {
            override fun onItemSelected(
                itemViewHolder: Presenter.ViewHolder?, item: Any?,
                rowViewHolder: RowPresenter.ViewHolder?, row: Row?
            ) {
                // Leanback calls this as focus moves, so destination and click_name follow the
                // focused card, which is the one a click acts on.
                if (item is Event) {
                    Log.d("itemmmmmm", "" + item.name)
                        destination = "event"
                        click_name = item.name.toString()
                        mBackgroundUri = item.image_url
                        startBackgroundTimer()

                }
               if(item is Category){
                   destination = "category"
                   click_name = item.name.toString()
                   Log.d("itemmmmmm", "" + item.name)
                   mBackgroundUri = item.image_url
                   startBackgroundTimer()
               }
               }

            }

    }
    internal fun updateBackground(uri: String?) {
        val width = mMetrics.widthPixels
        val height = mMetrics.heightPixels
        // Runs on the main thread through mHandler and cancels the one-shot timer that triggered
        // it.
        mBackgroundTimer?.cancel()
    }
    private fun startBackgroundTimer() {
        // Cancelling first debounces focus changes: after quick moves across several cards, only
        // the last selection's task runs, 300 ms after the final move.
        mBackgroundTimer?.cancel()
        mBackgroundTimer = Timer()
        mBackgroundTimer?.schedule(
            UpdateBackgroundTask(),
            BACKGROUND_UPDATE_DELAY.toLong()
        )
    }
    override fun onAdload(value: String) {
        // Only the exact string "success" marks an ad as ready; any other value clears the flag,
        // so the next click navigates directly.
        if (value == "success"){

            ad_loaded  = true
        }
        else{
            ad_loaded  = false
            Log.d("comes_in_that","Ad not loaded1")
        }
    }

    override fun onAdFinish() {
        // Called when an interstitial finishes; it sends the same extras as the click listener's
        // no-ad path.
        val intent = Intent(context, MainActivity3::class.java)
        intent.putExtra("desti", destination)
        intent.putExtra("name", click_name)
        startActivity(intent)
    }
    private inner class UpdateBackgroundTask : TimerTask() {
        override fun run() {
            // TimerTask.run executes on the Timer's own background thread, so the UI work is
            // posted to mHandler.
            mHandler.post { updateBackground(mBackgroundUri) }
        }
    }

    companion object {
        private const val TAG = "MainFragment"
        /**
         * Delay in milliseconds passed to Timer.schedule by startBackgroundTimer.
         */
        private const val BACKGROUND_UPDATE_DELAY = 300
    }
}
