/*
 * Shows the live categories from the activity-shared HomeViewModel in a searchable list, sends
 * category taps through an optional interstitial, and offers a menu that filters live channels by
 * start time. The observer registered from onCreateView does four things: it rebuilds the list of
 * live channels, sorts and filters the categories, inserts null native-ad slots when the native
 * provider is Facebook or AdMob, and preloads a middle-placement interstitial through the adsData
 * AdManager. That AdManager reports back through onAdload and onAdFinish. GetData comes from
 * PassData, and this fragment is passed to both adapters; it either navigates at once or shows the
 * loaded interstitial and leaves navigation to onAdFinish through pendingAction. setAdapter and
 * addTextWatcher keep a single search watcher bound to the current list, and the popup menu
 * filters only what the last data update collected.
 */
package com.qualaria.t20.odi.fragments

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.qualaria.t20.odi.MainActivity
import com.qualaria.t20.odi.R
import com.qualaria.t20.odi.adapter.CategoryAdapter
import com.qualaria.t20.odi.adapter.CategoryGridAdapter
import com.qualaria.t20.odi.databinding.FragmentCategoriesBinding
import com.qualaria.t20.odi.network.AppAd
import com.qualaria.t20.odi.network.Category
import com.qualaria.t20.odi.network.Channel
import com.qualaria.t20.odi.utill.AdManager
import com.qualaria.t20.odi.utill.Common
import com.qualaria.t20.odi.utill.PassData
import com.qualaria.t20.odi.viewModel.HomeViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.Locale

/**
 * Acts both as the PassData receiver handed to the category adapters and as the ad callback given
 * to the adsData AdManager, so navigation requests and ad results arrive at the same instance.
 */
class CategoriesFragment : Fragment(), PassData, AdManager {
    var baseUrl: String? = null
    var checkChannelClick = false
    /**
     * Scoped to the activity, so this fragment shares the HomeViewModel instance and its
     * dataModelList with other fragments of that activity. If it is first read while no activity
     * is attached, it is null, and lazy keeps that null.
     */
    private val modelEvent: HomeViewModel? by lazy {
        activity?.let {
            ViewModelProvider(it).get(
                HomeViewModel::class.java
            )
        }
    }
    var binding: FragmentCategoriesBinding? = null
    var linkAppend: String? = null
    /**
     * Filled by the observer with every live channel of every live category and read by the popup
     * menu filters. Before the first data update it is empty, so each filter then navigates with
     * an empty array.
     */
    var live_channels_list: MutableList<Channel> = ArrayList()
    /**
     * Assigned only when app_ads is non-empty. Reading it earlier throws
     * UninitializedPropertyAccessException, and GetData reads it only on the ad_loaded branch.
     */
    lateinit var list_ads: List<AppAd>
    var manager: com.qualaria.t20.odi.adsData.AdManager? = null
    /**
     * Becomes true once the middle interstitial reports success through onAdload. GetData uses it
     * to choose between navigating now and showing the ad first.
     */
    var ad_loaded = false
    var middle_location_ad_provider = ""
    /**
     * Holds the last directions GetData received, so onAdFinish can still navigate after the
     * interstitial closes.
     */
    var pendingAction: NavDirections? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_categories, container, false)
        // Binds the view that was already inflated, so the same view object is both bound and
        // returned.
        binding = DataBindingUtil.bind(view)
        val calForDate = Calendar.getInstance()
        val currentDate = calForDate.time
        val df = SimpleDateFormat("yyyy-MM-dd")

        // The manager is built only when both context and activity exist. Otherwise it stays null
        // and every later manager?. call does nothing.
        this.manager = context?.let { activity?.let { it1 -> com.qualaria.t20.odi.adsData.AdManager(it, it1, this) } }

        // The binding needs a lifecycle owner so that LiveData expressions in the layout bound to
        // model refresh themselves.
        binding?.setLifecycleOwner(this)
        binding?.model = modelEvent

        // Registers the observer before the view is returned. Each dataModelList emission rebuilds
        // the list and may start an ad load.
        SetUpViewModel()

        binding?.filterEvents?.setOnClickListener {
                it -> if (it != null) showPopupMenu(it)
        }

        // Sends a plain-text share of the store link by starting the ACTION_SEND intent directly,
        // without a chooser.
        binding?.shareIcon?.setOnClickListener {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.setType("text/plain")
            val shareBody = "Please download this app for live cricket streaming.\n" +
                    " https://play.google.com/store/apps/details?id=com.qualaria.t20.odi"
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            startActivity(sharingIntent)
        }

        return view

    }

    /**
     * Observes dataModelList with viewLifecycleOwner, so the observer is dropped when the view is
     * destroyed. The first two lines only reset live_channels_list before any data arrives.
     */
    private fun SetUpViewModel() {
        live_channels_list = ArrayList()
        live_channels_list.clear()
        modelEvent?.dataModelList?.observe(viewLifecycleOwner, Observer { dataModel ->
            if(dataModel.categories!=null && dataModel.categories!!.isNotEmpty())
            {
                // Cleared on each emission so that channels from an older payload don't pile up.
                // category.live and channel.live must be non-null, because !! throws otherwise.
                live_channels_list.clear()
                for (category in dataModel.categories!!){
                    if(category.live!!){
                        if(!category.channels.isNullOrEmpty()) {
                            for (channel in category.channels!!) {
                                if (channel.live!!) {
                                    live_channels_list.add(channel)
                                }
                            }
                        }
                    }
                }

                // Every category needs a non-null priority, because the comparator unwraps its
                // result with !!. The sort reorders dataModel.categories in place.
                val liveCategories = ArrayList<Category>()
                // ascending by priority
                Collections.sort(dataModel.categories, Comparator { o1, o2 -> o2.priority?.let { priority -> o1.priority?.compareTo(priority) }!! })
                // Runs after the sort, so liveCategories keeps priority order and leaves out
                // categories that are not live or have no channels.
                for (data in dataModel.categories!!) {
                    if(data.live!!) {
                        if (!data.channels.isNullOrEmpty()) {
                            liveCategories.add(data)
                        }
                    }

                }
                if (!liveCategories.isNullOrEmpty()) {
                    // If app_ads is null, the let yields null and toString() gives "null". That
                    // matches neither provider, so the plain list without ad slots is shown with
                    // an empty type.
                    val providerNative = modelEvent!!.dataModelList.value!!.app_ads?.let {
                        Common.CheckForNativeAds(
                            it
                        )
                    }.toString()
                    // Only the Facebook and AdMob native providers get null ad slots. The provider
                    // name also goes to the adapter as its type string.
                    if (providerNative.equals("facebook", true)) {
                        setAdapter(checkNativeAd(liveCategories), "Facebook","Linear")
                    }

                     else if (providerNative.equals("Admob", true)) {
                        setAdapter(checkNativeAd(liveCategories), "Admob","Linear")
                    } else {
                        setAdapter(liveCategories, "","Linear")
                    }

                }


            }
            // Runs on every emission that carries ads, even when categories is empty, so each
            // update can start another interstitial load.
            if (dataModel.app_ads!=null && dataModel.app_ads!!.isNotEmpty()){
                list_ads = dataModel.app_ads!!
                // Each placement name picks the provider configured for it. The before, after and
                // native results are handed to Common's setters, and only the middle one is kept
                // here.
                val providerbefore = Common.CheckForInterstitialAdProvider(list_ads,"beforevideo")
                val providerafter = Common.CheckForInterstitialAdProvider(list_ads,"aftervideo")
                val providernative = Common.CheckForInterstitialAdProvider(list_ads,"native")
                middle_location_ad_provider = Common.CheckForInterstitialAdProvider(list_ads,"middle")
                Common.setBefore(providerbefore)
                Common.setAfter(providerafter)
                Common.setNative_provider(providernative)
                if (middle_location_ad_provider.equals("admob", true)){
                    // Preloads the interstitial for the "middle" placement, which GetData shows.
                    // ad_loaded becomes true only when onAdload reports "success".
                    context?.let { manager?.LoadAdMobInterstitialAd(it) }
                }
                else if (middle_location_ad_provider.equals("facebook", true)) {
                    context?.let {  manager?.LoadFacebookInterstitial(it)
                    }
                }
                else if (middle_location_ad_provider.equals("chartboost", true)) {
                    manager?.loadChartBoost(context, activity)
                }
                else if (middle_location_ad_provider.equals("startapp", true)) {
                    // For startapp nothing is preloaded and ad_loaded is cleared, so GetData
                    // navigates directly.
                    Log.d("message_navigate","yes7")
                    ad_loaded = false
                }
            }
        })

    }

    // inserts a null placeholder (native ad slot) before every fifth live category
    private fun checkNativeAd(list: List<Category>): MutableList<Category?> {
        val withAdSlots = ArrayList<Category?>()
        // The slot test uses the position in the input list, not a count of live items. Example:
        // seven categories give c0, null, c1, c2, c3, c4, c5, null, c6, because slots go before
        // indices 1 and 6.
        for (i in list.indices) {
            if (list[i].live!!) {
                if (i % 5 == 1) {
                    Log.i("data", "inside ad layout")
                    withAdSlots.add(null)
                }
                withAdSlots.add(list[i])
                // A single category never reaches index 1, so it gets a trailing slot instead and
                // the result is [c0, null]. An empty list gives an empty result.
                if (list.size == 1 && i == 0) {
                    withAdSlots.add(null)
                }
            }
        }

        return withAdSlots
    }

    /**
     * Records the directions first, so that when the interstitial branch runs, onAdFinish can
     * still complete the navigation.
     */
    override fun GetData(directions: NavDirections) {
        Log.d("jjksjj","yehhhh2")
        pendingAction = directions
        if ( !ad_loaded){
            Log.d("message_navigate","yes44")
            val navController = findNavController()
            val currentDestination = navController.currentDestination
            // Navigates only while categoriesFragment is the current destination. From another
            // destination the action would not resolve and NavController.navigate throws
            // IllegalArgumentException, and repeated taps after the first navigation are ignored
            // here.
            if(currentDestination!=null && currentDestination.id == R.id.categoriesFragment) {
                findNavController().navigate(directions)
            }
        }
        else if (ad_loaded) {
            Log.d("message_navigate","yes45")
            // Navigation now waits for onAdFinish, which uses the pendingAction stored above.
            context?.let { manager?.ShowInterstitialAd(it, "middle",list_ads) }
        }
    }

    /**
     * Receives the load result for the middle interstitial started in the observer. This only
     * flips the flag and never navigates.
     */
    override fun onAdload(value: String) {
        // Values other than "success" or "failed" leave ad_loaded unchanged.
        if (value.equals("success", true)) {
            ad_loaded = true
        }
        else if (value.equals("failed", true)){
            ad_loaded = false
        }
    }

    /**
     * Repeats the destination check of GetData, because the screen may have changed while the ad
     * was showing. pendingAction is kept after navigating.
     */
    override fun onAdFinish() {
        if (pendingAction!=null) {
            val navController = findNavController()
            val currentDestination = navController.currentDestination
            if (currentDestination != null && currentDestination.id == R.id.categoriesFragment) {
                if (pendingAction != null) {
                    findNavController().navigate(pendingAction!!)
                }
            }
        }
    }


    /**
     * Replaces the recycler's layout manager and adapter each time the data changes. Every call in
     * this class passes "Linear", so the grid branch with its fixed "off" type is not reached from
     * here.
     */
    private fun setAdapter(data: List<Category?>, type: String, alignment: String) {
        Log.d("hghhehe",alignment)

        // The search box is cleared while the previous watcher is still attached, so that watcher
        // filters its old list with an empty string before addTextWatcher swaps it out.
        binding?.eventEdittext?.setText("")
        if(alignment.equals("Linear",true)) {
            Log.d("hghhehe","yes $alignment")

            binding?.categRecycler?.layoutManager = LinearLayoutManager(context)
            binding?.categRecycler?.setHasFixedSize(true)
            binding?.categRecycler?.setNestedScrollingEnabled(false)
            val adapter = CategoryAdapter(
                activity as MainActivity, data ,type,this,modelEvent!!.dataModelList.value!!)
            binding?.categRecycler?.adapter = adapter
            addTextWatcher(data,adapter)
        }
        else{
            Log.d("hghhehe","no $alignment")


            binding?.categRecycler?.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            binding?.categRecycler?.setHasFixedSize(true)
            binding?.categRecycler?.setNestedScrollingEnabled(false)
            val adapter = CategoryGridAdapter(
                activity as MainActivity, data ,"off",this,modelEvent!!.dataModelList.value!!)
            binding?.categRecycler?.adapter = adapter
            addTextWatcher(data,adapter)
        }
    }

    /** The watcher of the current list; each setAdapter replaces it. */
    private var textWatcher: TextWatcher? = null

    /**
     * Removes the previous watcher first, so only one watcher filters, and it is always the one
     * bound to the newest data and adapter.
     */
    private fun addTextWatcher(data: List<Category?>, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) {
        binding?.eventEdittext?.removeTextChangedListener(textWatcher)
        textWatcher = object:TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {  }
            override fun afterTextChanged(s: Editable?) {
                    // The data and adapter captured here stay fixed for this watcher, so typing
                    // always filters the full list given to setAdapter, not an earlier result.
                    filter(s.toString(), data ,adapter)

                Log.d("hghhehe","no ${data.size}")
            }
        }
        binding?.eventEdittext?.addTextChangedListener(textWatcher)
    }

    /**
     * Matches the lowercased query as a substring of the trimmed, lowercased category name; the
     * query itself is not trimmed. Null ad slots and categories without a name are dropped, so
     * filtered results never show ad slots. An empty query matches every named category, and
     * "league" matches "Premier League".
     */
    private fun filter(text: String, categories: List<Category?>,
                       adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ) {
                Log.d("hghhehe","no ${categories.size}")
                val filteredList: ArrayList<Category> = ArrayList()
                //looping through existing elements
                for (category in categories) {
                    //if the existing elements contains the search input
                    if (category!=null && category.name?.trim()?.lowercase(Locale.getDefault())
                            ?.contains(text.lowercase(Locale.getDefault()), false) == true
                    ) {
                        //adding the element to filtered list
                        filteredList.add(category)
                    }
                }
                // Adapters of any other type receive nothing, so the search has no visible effect
                // for them.
                if (adapter is CategoryAdapter) {
                    //calling a method of the adapter class and passing the filtered list
                    adapter.filterList(filteredList)
                } else if(adapter is CategoryGridAdapter) {
                    //calling a method of the adapter class and passing the filtered list
                    adapter.filterList(filteredList)
                }

    }

    /**
     * Each of the three menu items builds an array of channels from live_channels_list by
     * comparing start times with now. It then opens the channels screen with null for the first
     * two arguments, and any other item returns false.
     */
    private fun showPopupMenu(view: View?) {
        val popup = context?.let { PopupMenu(it, view) }
        val inflater = popup?.menuInflater
        inflater?.inflate(R.menu.top_menu, popup?.menu)
        popup?.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem?): Boolean {
               val id = item?.itemId

                when (id) {
                    R.id.live -> {
                        val channels = ArrayList<Channel>()
                        // Formatting now and parsing it back cuts the current time to the minute,
                        // so both sides of each comparison use whole minutes.
                        val currentDateTime: String = SimpleDateFormat(
                            "yyyy/MM/dd HH:mm",
                            Locale.getDefault()
                        ).format(Date())
                        val format = SimpleDateFormat("yyyy/MM/dd HH:mm")
                        val date: Date = format.parse(currentDateTime)
                        val cal: Calendar = Calendar.getInstance()
                        cal.setTime(date)
                        val hour_current = cal.get(Calendar.HOUR_OF_DAY)
                        val minute_current = cal.get(Calendar.MINUTE)
                        val second_current = cal.get(Calendar.SECOND)
                        val day_current = cal.get(Calendar.DATE)
                        for (channel in live_channels_list) {
                            // Channels with a null, empty or unparseable date are skipped. The
                            // date has to follow yyyy/MM/dd HH:mm, or the ParseException below
                            // swallows it.
                            if (!channel.date.isNullOrEmpty()) {
                                try {
                                    val channelDate = format.parse(channel.date)
                                    val channelCal: Calendar = Calendar.getInstance();
                                    channelCal.setTime(channelDate);
                                    val hour = channelCal.get(Calendar.HOUR_OF_DAY);
                                    val minute = channelCal.get(Calendar.MINUTE);
                                    val second = channelCal.get(Calendar.SECOND);
                                    val day = channelCal.get(Calendar.DATE);
                                    // Only the day-of-month field is compared, together with hour
                                    // and minute.
                                    if (day_current == day) {
                                        if (hour_current > hour) {
                                            var diff = hour_current - hour;
                                            if (diff <= 2) {
                                                // Keeps starts within the last 110 minutes. Example:
                                                // a start at 14:40 checked at 15:20 gives 60 - 40 +
                                                // 20 = 40, so the channel is included.
                                                if (diff == 1) {
                                                    var difference = 60 - minute + minute_current
                                                    Log.d("heyyay","$difference")
                                                    if (difference>=0 && difference <= 110) {
                                                        channels.add(channel)
                                                    }
                                                } else if (diff == 2) {
                                                    // Example: a start at 13:50 checked at 15:30 gives
                                                    // 60 - 50 + 30 + 60 = 100, which is included; a
                                                    // start at 13:10 gives 140, which is excluded.
                                                    // Starts three or more hours back never reach this
                                                    // point.
                                                    var difference = 60 - minute + minute_current + 60;
                                                    if (difference>=0 && difference <= 110) {
                                                        channels.add(channel);
                                                    }
                                                }
                                            }
                                        }
                                        else if (hour_current == hour) {
                                            // Within the same hour a channel counts once its start
                                            // minute has passed. A start at the current minute is
                                            // not treated as live here.
                                            if (minute_current > minute) {
                                                if (minute_current - minute >= 0) {
                                                    channels.add(channel);
                                                }
                                            }
                                        }

                                    }
                                } catch (e: ParseException) {
                                }
                            }
                        }

                        val channelArray = channels.toTypedArray()

                        val directions: NavDirections =
                            CategoriesFragmentDirections.actionCategoriesFragmentToChannelsFragment(
                                null,
                                null, channelArray
                            )
                        // The live branch ends with this navigate call, and the return true below
                        // marks the click as handled.
                        findNavController().navigate(directions)
                    }
                    R.id.within_few_minutes-> {
                        val currentDateTime: String = SimpleDateFormat(
                            "yyyy/MM/dd HH:mm",
                            Locale.getDefault()
                        ).format(Date())
                        val format = SimpleDateFormat("yyyy/MM/dd HH:mm")
                        val date: Date = format.parse(currentDateTime)
                        val cal: Calendar = Calendar.getInstance()
                        cal.setTime(date)
                        val hour_current = cal.get(Calendar.HOUR_OF_DAY)
                        val minute_current = cal.get(Calendar.MINUTE)
                        val second_current = cal.get(Calendar.SECOND)
                        val day_current = cal.get(Calendar.DATE)
                        val channels = ArrayList<Channel>()
                        for (channel in live_channels_list) {
                            if (!channel.date.isNullOrEmpty()) {
                                try {
                                    val channelDate = format.parse(channel.date)
                                    val channelCal: Calendar = Calendar.getInstance();
                                    channelCal.setTime(channelDate);
                                    val hour = channelCal.get(Calendar.HOUR_OF_DAY);
                                    val minute = channelCal.get(Calendar.MINUTE);
                                    val second = channelCal.get(Calendar.SECOND);
                                    val day = channelCal.get(Calendar.DATE);
                                    // Selects starts from now up to 30 minutes ahead, in this hour
                                    // or the next. Starts earlier in the current hour fall through
                                    // both minute checks.
                                    if (day_current == day && hour >= hour_current) {
                                        val diff = hour - hour_current
                                        if (diff == 0) {
                                            if (minute > minute_current) {
                                                // Example: checked at 15:10, a start at 15:35 gives
                                                // 25, so the channel is included.
                                                val difference = minute - minute_current
                                                if (difference>=0 && difference <= 30) {
                                                    channels.add(channel)
                                                }
                                            } else if (minute == minute_current) {
                                                // A start in the current minute gives zero and is
                                                // counted as within a few minutes.
                                                val difference = minute - minute_current
                                                if (difference == 0) {
                                                    channels.add(channel)
                                                }
                                            }
                                        } else if (diff == 1) {
                                            if (minute_current <= 60) {
                                                // Crosses the hour. Checked at 15:45, a start at
                                                // 16:10 gives 60 - 45 + 10 = 25 and is included; a
                                                // start at 16:20 gives 35 and is excluded. Starts
                                                // two or more hours ahead are never added.
                                                val difference = 60 - minute_current + minute
                                                if (difference>=0 && difference <= 30) {
                                                    channels.add(channel)
                                                }
                                            }
                                        }
                                    }
                                } catch (e: ParseException) {
                                }
                            }
                        }
                        val channelArray = channels.toTypedArray()

                        val directions: NavDirections =
                            CategoriesFragmentDirections.actionCategoriesFragmentToChannelsFragment(
                                null,
                                null, channelArray
                            )
                        // Opens the channels screen with the upcoming channels, which may be an
                        // empty array.
                        findNavController().navigate(directions)
                        true
                    }

                    R.id.more_than_an_hour-> {
                        val channels = ArrayList<Channel>()
                        Log.d("current_date_instance",""+channels.size)

                        val currentDateTime: String = SimpleDateFormat(
                            "yyyy/MM/dd HH:mm",
                            Locale.getDefault()
                        ).format(Date())
                        val format = SimpleDateFormat("yyyy/MM/dd HH:mm")
                        val date: Date = format.parse(currentDateTime)
                        val cal: Calendar = Calendar.getInstance()
                        cal.setTime(date)
                        val hour_current = cal.get(Calendar.HOUR_OF_DAY)
                        val minute_current = cal.get(Calendar.MINUTE)
                        val second_current = cal.get(Calendar.SECOND)
                        val day_current = cal.get(Calendar.DATE)

                        // Uses the same parsing and skipping rules as the other two items. Only
                        // the time window differs.
                        for (channel in live_channels_list) {
                            if (!channel.date.isNullOrEmpty()) {
                                try {
                                    val channelDate = format.parse(channel.date)
                                    val channelCal: Calendar = Calendar.getInstance()
                                    channelCal.setTime(channelDate)
                                    val hour = channelCal.get(Calendar.HOUR_OF_DAY);
                                    val minute = channelCal.get(Calendar.MINUTE);
                                    val second = channelCal.get(Calendar.SECOND);
                                    val day = channelCal.get(Calendar.DATE);
                                    // Selects starts later today that are more than 60 minutes
                                    // away.
                                    if (day_current == day && hour >= hour_current) {
                                        if (hour - hour_current >= 1 && minute_current <= 60) {
                                            // Example: now 15:10 and a start at 16:30 give 80, so
                                            // the channel is included. Now 15:50 and a start at
                                            // 16:40 give 50, so it is excluded.
                                            val difference = (hour - hour_current) * 60 - minute_current + minute
                                            if (difference > 60) {
                                                channels.add(channel);
                                            }
                                        }
                                    }
                                } catch (e: ParseException) {
                                }
                            }
                        }
                        Log.d("current_date_instance",""+channels.size)
                        val channelArray = channels.toTypedArray()

                        val directions: NavDirections =
                            CategoriesFragmentDirections.actionCategoriesFragmentToChannelsFragment(
                                null,
                                null, channelArray
                            )
                        // Same destination and argument layout as the other items; only the
                        // channel array differs.
                        findNavController().navigate(directions)
                        true
                    }
                    else -> return false
                }
                return true
            }
        })
        popup?.show()
    }
}
