/*
 * Shows a leanback browse screen with one row of live channels for the event or category named in
 * the launching intent, and opens PlayerScreen2 when a card is clicked. After the activity is
 * created it builds the ad helper, sets the title and colours, preloads an interstitial picked by
 * Common.before, and observes the activity-scoped HomeViewModel. Each emission finds the matching
 * event or category, sorts its channels by priority, keeps the live ones in channelList and
 * replaces the adapter. Selecting a card stores its url in channel_url. A click then either shows
 * the loaded ad or builds a tokenized URL and starts the player, and onAdFinish performs that same
 * launch.
 */
package com.qualaria.t20.odi

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Base64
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.qualaria.t20.odi.network.Category
import com.qualaria.t20.odi.network.Channel
import com.qualaria.t20.odi.network.Event
import com.qualaria.t20.odi.utill.AdManager
import com.qualaria.t20.odi.utill.Common
import com.qualaria.t20.odi.viewModel.HomeViewModel

import java.util.Collections
import java.util.Comparator
import java.util.Timer
import java.util.TimerTask

class ChannelFragment : BrowseSupportFragment(),AdManager {
    /**
     * Holds the url of the most recently selected card. The click listener and onAdFinish read it
     * instead of the clicked item.
     */
    var channel_url:String?=null
    /**
     * Written only by onAdload. It decides whether a click shows an interstitial or opens the
     * player directly.
     */
    var ad_loaded=false
    /**
     * Built in onActivityCreated with this fragment as its callback. It stays null if the context
     * or activity is missing, and every ad call then does nothing through ?.
     */
    var manager_class_forads:com.qualaria.t20.odi.adsData.AdManager ?=null
    private lateinit var mBackgroundManager: BackgroundManager
    private var mDefaultBackground: Drawable? = null
    private lateinit var mMetrics: DisplayMetrics
    private var mBackgroundTimer: Timer? = null
    var mBackgroundUri: String? = null


    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. It
     * carries timer callbacks off the Timer thread.
     */
    private val mHandler = Handler()
    /**
     * Shared by every LiveData emission, so it is cleared before each rebuild.
     */
    var channelList = mutableListOf<Channel>()

    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance.
     * Kotlin's lazy caches the first result, even a null from a missing activity.
     */
    private val modelEvent: HomeViewModel? by lazy {
        activity?.let { ViewModelProvider(it).get(HomeViewModel::class.java) }
    }





    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareBackgroundManager()
    }

    /**
     * The ad helper must exist before GettingIntentExtras, because that method loads an ad through
     * it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        manager_class_forads=context?.let { this.activity?.let { it1 ->
            com.qualaria.t20.odi.adsData.AdManager(it,
                it1,this)
        } }
        setupUIElements()

        GettingIntentExtras()
    }

    private fun GettingIntentExtras() {
        // Common.before is compared case-insensitively. Any other value loads no ad, so ad_loaded
        // stays false and every click goes straight to the player.
        if(Common.before.equals("admob",true))
        {
           context?.let { manager_class_forads?.LoadAdMobInterstitialAd(it) }
        }
        else if(Common.before.equals("facebook",true))
        {
            context?.let { manager_class_forads?.LoadFacebookInterstitial(it) }
        }
        else if(Common.before.equals("chartboost",true))
        {
            if (context != null) {
                activity?.let { manager_class_forads?.loadChartBoost(context!!, it) }
            }
        }

        // A "desti" of "event" (any case) searches events, and any other value searches
        // categories. A null "desti" registers no observer, so no rows appear.
        val destination= this.activity?.intent?.getStringExtra("desti")
        val event_name= this.activity?.intent?.getStringExtra("name")

        if (destination != null) {
            Log.d("extrass",""+destination)
            if(destination.equals("event",true))
            {
                // Tied to viewLifecycleOwner, so the observer is removed when the fragment's view
                // is destroyed.
                modelEvent?.dataModelList?.observe(viewLifecycleOwner, Observer { dataModel->
                    Log.d("extrass","event  "+dataModel.name)
                    if(dataModel.events!=null&&dataModel.events?.size!!>0)
                    {
                        var matchedEvent:Event?=null
                        // The loop never breaks, so if several events share the name
                        // (case-insensitively), the last one wins.
                        for(data in dataModel.events!!){
                            if(data.name.equals(event_name,true))
                            {
                                matchedEvent=data
                            }
                        }
                        if(matchedEvent!=null)
                        {
                            if (matchedEvent!!.channels != null && matchedEvent!!.channels!!.size>0) {

                                // Sorts the event's own list in place, in ascending priority:
                                // priorities 3, 1, 2 become 1, 2, 3. Both priorities must be
                                // non-null, or the !! throws.
                                Collections.sort(matchedEvent!!.channels,
                                    Comparator<Channel> { channel, channel1 ->
                                        channel1.priority?.let {
                                            channel.priority?.compareTo(
                                                it
                                            )
                                        }!!
                                    })

                                // Each LiveData emission builds the list anew.
                                channelList.clear()
                                for (data in matchedEvent!!.channels!!) {
                                    // live must be non-null here, because !! throws on null.
                                    if (data.live!!) {
                                        channelList.add(data)
                                    }
                                }
                                // With no live channels the adapter is left alone, so rows from an
                                // earlier emission stay on screen.
                                if (channelList.isNotEmpty()) {
                                    SettingUpChannels(channelList)
                                }

                            }
                        }
                    }




                })
            }
            else
            {
                modelEvent?.dataModelList?.observe(viewLifecycleOwner, Observer { dataModel->

                    Log.d("extrass","event  "+dataModel.name)

                    if(dataModel.categories!=null&&dataModel.categories?.size!!>0)
                    {
                      var matchedCategory:Category?=null
                        // As with events, a later category with the same name replaces an earlier
                        // match.
                        for(data in dataModel.categories!!){
                            if(data.name.equals(event_name,true))
                            {
                               matchedCategory=data
                            }
                        }
                        if(matchedCategory!=null)
                        {
                            if (matchedCategory!!.channels != null && matchedCategory!!.channels!!.size>0) {

                                Collections.sort(matchedCategory!!.channels,
                                    Comparator<Channel> { channel, channel1 ->
                                        channel1.priority?.let {
                                            channel.priority?.compareTo(
                                                it
                                            )
                                        }!!
                                    })

                                channelList.clear()
                                for (data in matchedCategory!!.channels!!) {
                                    if (data.live!!) {
                                        channelList.add(data)
                                    }
                                }
                                if (channelList.isNotEmpty()) {
                                    SettingUpChannels(channelList)
                                }

                            }
                        }
                    }




                })
            }
        }
    }

    /**
     * Builds a fresh adapter on every call with a single row headed "Channels" (id 0), replacing
     * whatever rows were shown. The listeners are reattached each time.
     */
    private fun SettingUpChannels( channelsList: MutableList<Channel>) {
        val rowsAdapter = ArrayObjectAdapter(ListRowPresenter())

        val gridRowAdapter = ArrayObjectAdapter(context?.let { ChannelPresenter(it, channelsList) })

        for (i in channelsList.indices) {
            gridRowAdapter.add(channelsList[i])
        }

        var header = HeaderItem(0, "Channels")
        rowsAdapter.add(ListRow(header, gridRowAdapter))


        adapter = rowsAdapter

        onItemViewClickedListener = getDefaultItemViewClickedListener()
        onItemViewSelectedListener = getDefaultItemSelectedListener()



    }
    /**
     * The clicked item is ignored. The listener relies on the selection listener having already
     * stored channel_url.
     */
    protected fun getDefaultItemViewClickedListener(): OnItemViewClickedListener {
        return object : OnItemViewClickedListener {
            override fun onItemClicked(
                itemViewHolder: Presenter.ViewHolder?,
                item: Any?,
                rowViewHolder: RowPresenter.ViewHolder?,
                row: Row?
            ) {

                // A loaded ad is only shown here. The player launch then comes from onAdFinish,
                // and ad_loaded is not reset in this method.
                if(ad_loaded)
                {
                    if(Common.before.equals("admob",true))
                    {
                        if (context != null) {
                            manager_class_forads?.showAdmobInterstitialAd()
                        }
                    }
                    else if(Common.before.equals("facebook",true))
                    {
                        if(context!=null){
                            manager_class_forads?.showFacebookInterstitialAd()
                        }

                    }
                    else if(Common.before.equals("chartboost",true))
                    {
                        val activity = activity
                        if (activity != null) {
                            manager_class_forads?.showChartBoost(activity)
                        }
                    }
                }
                else {
                    Common.firebasestring= Common.decrypt(Common.firebase_enc_value)
                    val urlParts: List<String> = channel_url.toString().split("/")
                    val firstSegment = urlParts[urlParts.size - 3]
                    val secondSegment = urlParts[urlParts.size - 2]
                    val streamPath = "$firstSegment/$secondSegment"

                    // Token: md5 of the two path segments, IP and key, followed by the time in seconds
                    val hashInput = "$streamPath-${Common.ip}${Common.firebasestring}"
                    // The time is whole seconds, so 5123 ms contributes ":5".
                    val timedHash = Common.md5(hashInput) + ":" + System.currentTimeMillis() / 1000
                    val data = timedHash.toByteArray(charset("UTF-8"))
                    // Base64 without line breaks, URL-encoded for the query.
                    val token = Uri.encode(Base64.encodeToString(data, Base64.NO_WRAP))
                    val tokenQuery = "?token=${token}"
                    val tokenizedUrl = "${channel_url}${tokenQuery}"

                    // base_link carries the raw url and link_append carries the url with the token
                    // query added.
                    val intent = Intent(context, PlayerScreen2::class.java)
                    intent.putExtra("base_link", "$channel_url")
                    intent.putExtra("link_append", tokenizedUrl)
                    startActivity(intent)
                }

            }
        }
    }
    /**
     * Records the focused channel and restarts the background timer. Items that are not a Channel
     * are ignored.
     */
    protected fun getDefaultItemSelectedListener(): OnItemViewSelectedListener {
        return object : OnItemViewSelectedListener {
            override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?,
                                        rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
                if (item is Channel) {

                   channel_url = item.url
                    Log.d("itemmmmmm","${item.name}")
                    // Each selection restarts the timer, so only the last selection within the
                    // delay leads to an update.
                    startBackgroundTimer()
                }
            }
        }
    }

    /**
     * The old Timer is cancelled and a new one is created, because a cancelled Timer cannot
     * schedule again.
     */
    private fun startBackgroundTimer() {
        mBackgroundTimer?.cancel()
        mBackgroundTimer = Timer()
        mBackgroundTimer?.schedule(UpdateBackgroundTask(), BACKGROUND_UPDATE_DELAY.toLong())
    }


    /**
     * Runs in onCreate, so the background is attached to the activity window before any view is
     * built. The colour is fixed.
     */
    private fun prepareBackgroundManager() {
            mBackgroundManager = BackgroundManager.getInstance(activity)
            mBackgroundManager.attach(this.activity?.getWindow())
            mMetrics = DisplayMetrics()
            mBackgroundManager.setColor(Color.parseColor("#C00245"))
    }
    inner class UpdateBackgroundTask : TimerTask() {

        /**
         * Runs on the Timer's own thread and posts the work to mHandler.
         */
        override fun run() {
            mHandler.post { updateBackground(mBackgroundUri) }
        }
    }

    /**
     * Runs on the handler's thread and cancels the timer, ending its thread after the single
     * scheduled task.
     */
    internal fun updateBackground(uri: String?) {
        val width = mMetrics.widthPixels
        val height = mMetrics.heightPixels
        mBackgroundTimer?.cancel()
    }

    private fun setupUIElements() {

        title = getString(R.string.tv_app_name)

        headersState = BrowseSupportFragment.HEADERS_ENABLED

        isHeadersTransitionOnBackEnabled = true

        // The !! requires an attached activity, which holds in onActivityCreated.
        brandColor = activity?.let { ContextCompat.getColor(it, R.color.colorAccent) }!!
    }

    override fun onAdload(value: String) {
        // Only the exact, case-sensitive string "success" marks the ad as loaded. Any other value
        // clears the flag.
        if(value=="success")
        {
            ad_loaded=true
        }
        else{
            ad_loaded=false
            Log.d("comes_in_that","Ad not loaded1")
        }
    }
    /**
     * Repeats the click path's token build and launch, so it uses whatever channel_url was
     * selected last.
     */
    override fun onAdFinish() {

        Common.firebasestring= Common.decrypt(Common.firebase_enc_value)
        val urlParts: List<String> = channel_url.toString().split("/")
        val firstSegment = urlParts[urlParts.size - 3]
        val secondSegment = urlParts[urlParts.size - 2]
        val streamPath = "$firstSegment/$secondSegment"

        // Token: md5 of the two path segments, IP and key, followed by the time in seconds
        val hashInput = "$streamPath-${Common.ip}${Common.firebasestring}"
        val timedHash = Common.md5(hashInput) + ":" + System.currentTimeMillis() / 1000
        val data = timedHash.toByteArray(charset("UTF-8"))
        val token = Uri.encode(Base64.encodeToString(data, Base64.NO_WRAP))
        val tokenQuery = "?token=${token}"
        val tokenizedUrl = "${channel_url}${tokenQuery}"

        val intent = Intent(context, PlayerScreen2::class.java)
        intent.putExtra("base_link", "$channel_url")
        intent.putExtra("link_append", tokenizedUrl)
        startActivity(intent)

    }
    companion object {
        private val TAG = "MainFragment"
        /**
         * Delay in milliseconds between a selection and the background update.
         */
        private var BACKGROUND_UPDATE_DELAY = 300
        private val GRID_ITEM_WIDTH = 200
        private val GRID_ITEM_HEIGHT = 200
        private val NUM_ROWS = 6
        private val NUM_COLS = 15
    }
}
