/*
 * Shows the live cricket events held in an activity-wide HomeViewModel as a searchable list, with
 * optional native-ad slots, and opens an event or a filtered set of channels. Each emission of the
 * model's LiveData rebuilds the live-channel list, sorts and filters the events, picks an adapter
 * and wires the search box to it, then records the ad providers and preloads the "middle"
 * interstitial. Event taps arrive through GetData, which either navigates at once or shows the
 * loaded interstitial and waits for onAdFinish to navigate. The filter popup works from the live
 * channels collected by the observer and sends the chosen subset to the channels screen.
 */
package com.qualaria.t20.odi.fragments

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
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
import com.qualaria.t20.odi.adapter.EventAdapter
import com.qualaria.t20.odi.adapter.EventGridAdapter
import com.qualaria.t20.odi.databinding.FragmentEventsBinding
import com.qualaria.t20.odi.network.AppAd
import com.qualaria.t20.odi.network.Channel
import com.qualaria.t20.odi.network.DataModel
import com.qualaria.t20.odi.network.Event
import com.qualaria.t20.odi.utill.AdManager
import com.qualaria.t20.odi.utill.Common
import com.qualaria.t20.odi.utill.PassData
import com.qualaria.t20.odi.viewModel.HomeViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale

/**
 * Implements PassData to receive event taps from the adapters and the utill AdManager callbacks to
 * learn when the interstitial loads and closes.
 */
class EventsFragment : Fragment(), PassData, AdManager {
    var binding: FragmentEventsBinding? = null
    /**
     * Scoped to the activity, so this fragment shares the same HomeViewModel instance with other
     * fragments of that activity; null only while no activity is attached.
     */
    private val modelEvent: HomeViewModel? by lazy { activity?.let { ViewModelProvider(it).get(HomeViewModel::class.java) } }
    /**
     * Assigned only when the model carries a non-empty app_ads list, before any interstitial load
     * is started.
     */
    lateinit var list_ads: List<AppAd>
    /**
     * Set by onAdload; GetData reads it to choose between direct navigation and showing the
     * interstitial first.
     */
    var ad_loaded = false
    /**
     * The last requested destination, kept so onAdFinish can navigate after the ad closes.
     */
    var pendingAction: NavDirections?=null
    var linkAppend: String? = null
    /**
     * Created in onCreateView with this fragment as its callback, so load results and ad closes
     * come back to onAdload and onAdFinish.
     */
    var manager: com.qualaria.t20.odi.adsData.AdManager? = null
    var baseUrl:String?=null
    var middle_location_ad_provider:String = ""
    /**
     * Live channels of live events, rebuilt on each model emission and read by the popup menu
     * filters.
     */
    var live_channels_list:MutableList<Channel> = mutableListOf()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_events, container, false)
        binding = DataBindingUtil.bind(view)
        // Built only when both a context and an activity are attached; otherwise manager stays
        // null and every ad call below is skipped.
        manager = context?.let { activity?.let { it1 -> com.qualaria.t20.odi.adsData.AdManager(it, it1, this) } }
        binding?.setLifecycleOwner(this)
        // The layout binds to the shared model, and the lifecycle owner set above lets LiveData
        // bindings update the views.
        binding?.setModel(modelEvent)
        Log.d("fgfgfgfg","yes")
        // Registers the observer that fills the list; it runs for the current value as soon as the
        // view lifecycle is started.
        SetUpViewModel()
        binding?.filterEvents?.setOnClickListener {

            if (it != null) {
                showPopupMenu(it)
            }
        }
        binding?.shareIcon?.setOnClickListener {
            // Plain-text ACTION_SEND intent, so the system lets the user choose the app that
            // shares the store link.
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.putExtra(Intent.EXTRA_TEXT,"Please download this app for live cricket streaming.\n https://play.google.com/store/apps/details?id=com.qualaria.t20.odi")
            sendIntent.type = "text/plain"
            startActivity(sendIntent)
        }
        return view
    }

    /**
     * Registers the single LiveData observer that drives the list, the live-channel cache and ad
     * setup on every emission.
     */
    private fun SetUpViewModel() {

        live_channels_list= mutableListOf()
        live_channels_list.clear()
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and resume with a
        // fresh observer when it is recreated.
        modelEvent?.dataModelList?.observe(viewLifecycleOwner, Observer { model: DataModel ->
            if (model.events != null && model.events?.isNotEmpty()!!) {
                // Cleared per emission so channels from an earlier model do not accumulate.
                live_channels_list.clear()
                for(event in model.events!!){
                    // live and the channel's live flag are dereferenced with !!, so each event and
                    // channel must carry them.
                    if(event.live!!){
                        if(event.channels!=null && event.channels!!.isNotEmpty()){
                            for(channel in event.channels!!){
                                if(channel.live!!){
                                    live_channels_list.add(channel)
                                }
                            }
                        }
                    }
                }
                val list: MutableList<Event?> = ArrayList<Event?>()
                // Sorts the model's own list in place, ascending by priority, so the value read
                // later in setAdapter is already ordered; every priority must be non-null.
                Collections.sort(model.events!!) { i: Event, j: Event ->
                    i.priority!!.compareTo(
                        j.priority!!
                    )
                }
                // Keeps only live events that have at least one channel; if none qualify, the
                // adapter is not replaced and the old list stays on screen.
                for (event in model.events!!) {
                    if (event.live!!) {
                        if (event.channels!=null && event.channels!!.isNotEmpty()) {
                            list.add(event)
                        }
                    }
                }
                if (list.isNotEmpty()) {
                    val value = modelEvent?.dataModelList?.value!!
                    // When app_ads is null the let yields null and toString gives "null", which
                    // matches neither provider, so the plain list without ad slots is used.
                    val nativeProvider = value.app_ads?.let { Common.CheckForNativeAds(it) }.toString()
                    if (nativeProvider.equals("facebook", true)) {
                        setAdapter(checkNativeAd(list), "Facebook", "Linear")
                    } else if (nativeProvider.equals("Admob", true)) {
                        setAdapter(checkNativeAd(list), "Admob", "Linear")
                    }  else {
                        setAdapter(list, "", "Linear")
                    }
                }
            }

            if (model.app_ads != null && model.app_ads!!.isNotEmpty()) {
                list_ads = model.app_ads!!
                // The before-video, after-video and native providers are stored through Common
                // setters for use outside this fragment.
                Common.setBefore(Common.CheckForInterstitialAdProvider(model.app_ads!!, "beforevideo"))
                Common.setAfter(Common.CheckForInterstitialAdProvider(model.app_ads!!, "aftervideo"))
                Common.setNative_provider(Common.CheckForInterstitialAdProvider(model.app_ads!!, "native"))
                // The middle provider decides which interstitial is preloaded before opening an
                // event. Its load result arrives through onAdload and sets ad_loaded.
                middle_location_ad_provider = Common.CheckForInterstitialAdProvider(model.app_ads!!, "middle")
                if (middle_location_ad_provider.equals("admob", true)) {
                    context?.let { manager?.LoadAdMobInterstitialAd(it) }
                } else if (middle_location_ad_provider.equals("facebook", true)) {
                    context?.let { manager?.LoadFacebookInterstitial(it) }
                } else if (middle_location_ad_provider.equals("chartboost", true)) {
                    // Unlike the other two branches, this call passes context and activity
                    // directly, even when they are null.
                    manager?.loadChartBoost(context, activity)

                } else if (middle_location_ad_provider.equals("startapp", true)) {
                    Log.d("message_navigate", "yes7")
                    // No preload for this provider, so GetData navigates straight away; for an
                    // unrecognised provider ad_loaded keeps its previous value.
                    ad_loaded = false

                }

            }
        })
    }


    /**
     * Inserts null placeholders into the list, which the adapters are given as ad positions. A
     * slot goes before every index where i % 5 == 1; seven events give e0, null, e1, e2, e3, e4,
     * null, e5, e6. A single event gives e0 followed by one trailing slot. Non-live events are
     * dropped.
     */
    private fun checkNativeAd(list: MutableList<Event?>): MutableList<Event?> {
        val dataValues: MutableList<Event?> = ArrayList<Event?>()
        for (i in list.indices) {
            if (list[i]!!.live!!) {
                if (i % 5 == 1) {
                    Log.i("data", "inside ad layout")
                    dataValues.add(null)
                }
                dataValues.add(list[i])
                if(list.size==1 && i==0){
                    dataValues.add(null)
                }
            }
        }
        return dataValues
    }

    /**
     * Called by the adapters when an event is chosen. The direction is always saved first, so
     * onAdFinish can complete it if an ad is shown instead.
     */
    override fun GetData(directions: NavDirections) {
        Log.d("jjksjj","yehhhh2")
        pendingAction=directions
        if (!ad_loaded) {
            Log.d("message_navigate", "yes44")
            // Navigating only from eventsFragment avoids the Navigation error an action throws
            // when started from another destination, such as after a quick second tap.
            if ((findNavController().currentDestination != null) && (findNavController().currentDestination!!.id == R.id.eventsFragment)) {
                findNavController().navigate(directions!!)
            }
        }
        else if(ad_loaded) {
                Log.d("message_navigate", "yes45")
                context?.let {
                    // list_ads is lateinit, but ad_loaded only becomes true after a load that is
                    // started once list_ads has been assigned.
                    list_ads?.let { it1 ->
                        manager?.ShowInterstitialAd(
                            it,
                            "middle",
                            it1
                        )
                    }
                }

        }
    }

    /**
     * Only exact matches of "success" or "failed", ignoring case, change the flag; any other value
     * leaves it as it was.
     */
    override fun onAdload(value: String) {
        if(value.equals("success", true)){
            ad_loaded=true
        }else if(value.equals("failed", true)){
            ad_loaded=false
        }
    }

    /**
     * Runs when the interstitial closes; it opens the saved destination if the user is still on
     * this screen.
     */
    override fun onAdFinish() {
       if(pendingAction!=null){
           if ((findNavController().currentDestination != null) && (findNavController().currentDestination!!.id == R.id.eventsFragment)) {
               pendingAction?.let { findNavController().navigate(it) }
           }
       }

    }


    /**
     * Clears the search box, installs the layout and adapter for the given alignment, and rebinds
     * the search watcher to the new list. Linear uses EventAdapter with the native-ad type; any
     * other alignment uses a two-column grid with EventGridAdapter and the type fixed to "off".
     * Both adapters receive the current model value, which must be non-null.
     */
    private fun setAdapter(events: MutableList<Event?>, type: String, alignment: String) {
        Log.d("hghhehe", alignment)
        // Clearing happens before the new watcher is attached, so this empty text goes to the
        // previous watcher, not the new one.
        binding?.eventEdittext?.setText("")
        if (alignment.equals("Linear", true)) {
            Log.d("hghhehe", "yes $alignment")
            binding?.eventRecycler?.layoutManager = LinearLayoutManager(context)
            binding?.eventRecycler?.setHasFixedSize(true)
            binding?.eventRecycler?.isNestedScrollingEnabled = false
            // Casting the activity to MainActivity throws if the fragment is hosted elsewhere.
            val adapterEvent = EventAdapter(
                activity as MainActivity, events, type,
                this@EventsFragment, modelEvent?.dataModelList?.value!!
            )
            binding?.eventRecycler?.adapter = adapterEvent
            addTextWatcher(events, adapterEvent)
        } else {
            Log.d("hghhehe", "no "+events.size)
            binding?.eventRecycler?.layoutManager = GridLayoutManager(
                context,
                2,
                RecyclerView.VERTICAL,
                false
            )
            binding?.eventRecycler?.setHasFixedSize(true)
            binding?.eventRecycler?.isNestedScrollingEnabled = false
            val adapterEvent = EventGridAdapter(
                activity as MainActivity, events, "off",
                this@EventsFragment, modelEvent?.dataModelList?.value!!
            )
            binding?.eventRecycler?.adapter = adapterEvent
            addTextWatcher(events, adapterEvent)

        }

    }


    /**
     * Rebuilds the visible list from the full list held by the watcher, so each keystroke filters
     * from scratch rather than from the last result. The match is a case-insensitive substring
     * test on the trimmed name in the default locale; empty text matches every event. Null ad
     * placeholders are skipped, so a filtered list never contains ad slots.
     */
    private fun filter(
        text: String,
        liveAndNonemptyEvents: List<Event?>,
        adapterEvent: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ) {
        Log.d("hghhehe", "no "+liveAndNonemptyEvents.size)
        val filteredList: MutableList<Event?> = ArrayList<Event?>()
        for (event in liveAndNonemptyEvents) {
            if (event != null) {
                if (event.name?.trim()?.lowercase(Locale.getDefault())?.contains(text.lowercase(Locale.getDefault()))!!) {
                    filteredList.add(event)
                }
            }
        }
        // The adapter is typed as a generic RecyclerView.Adapter, so it is narrowed here to reach
        // each class's filterList; any other adapter type is left unchanged.
        if (adapterEvent is EventAdapter) {
            adapterEvent.filterList(filteredList)
        } else if (adapterEvent is EventGridAdapter) {
            adapterEvent.filterList(filteredList)
        }
    }

    /** The watcher of the current list; each setAdapter replaces it. */
    private var textWatcher: TextWatcher? = null

    private fun addTextWatcher(
        events: List<Event?>,
        adapterEvent: RecyclerView.Adapter<RecyclerView.ViewHolder>
    ) {
        binding?.eventEdittext?.removeTextChangedListener(textWatcher)
        textWatcher = object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Filters on the finished text, using the events and adapter captured when this
                // watcher was created.
                filter(s.toString(), events, adapterEvent)
                Log.d("hghhehe", "no "+events.size)
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Do nothing
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Do nothing
            }
        }
        binding?.eventEdittext?.addTextChangedListener(textWatcher)

    }

    /**
     * Builds the filter popup from R.menu.top_menu. Each choice compares the current time with
     * each cached live channel's date, read as yyyy/MM/dd HH:mm, and opens the channels screen
     * with the matching subset as an array. Channels with a missing or unparseable date are left
     * out.
     */
    private fun showPopupMenu(view: View) {
        val popup = context?.let { PopupMenu(it, view) }
        val inflater = popup?.menuInflater
        inflater?.inflate(R.menu.top_menu, popup?.menu)
        // distinct() drops repeated channels using Channel equality, since the same channel can be
        // collected more than once across events.
        live_channels_list = live_channels_list.distinct().toMutableList()
        popup?.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { menuItem ->
            when (menuItem?.itemId) {

                R.id.more_than_an_hour -> {
                    var channels= mutableListOf<Channel>()
                    channels.clear()
                    Log.d("current_date_instance",""+channels.size)
                    // Formatting now to minute precision and parsing it back drops the seconds, so
                    // now and the channel times are compared at whole minutes.
                    val current_date_instance= SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(Date())
                    val minuteFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
                    val now: Date = minuteFormat.parse(current_date_instance)
                    val nowCal: Calendar = Calendar.getInstance()
                    nowCal.time = now
                    var currenthour:Int=nowCal.get(Calendar.HOUR_OF_DAY)
                    var channelHour:Int
                    var channelMinute:Int
                    var currentmin:Int=nowCal.get(Calendar.MINUTE)
                    var currentsecc:Int=nowCal.get(Calendar.SECOND)
                    // Only the day of the month is compared with the channel's date below, not the
                    // month or year.
                    var currentdate:Int=nowCal.get(Calendar.DATE)
                    var difference:Int
                    for (channel in live_channels_list!!){
                        if(channel.date!=null && channel.date!!.isNotEmpty()){
                            try {
                                val channelDate: Date = minuteFormat.parse(channel.date)
                                val channelCal: Calendar = Calendar.getInstance()
                                channelCal.time = channelDate
                                channelHour=channelCal.get(Calendar.HOUR_OF_DAY)
                                channelMinute=channelCal.get(Calendar.MINUTE)
                                // This overwrites the current seconds with the channel's, and
                                // neither value is used in the test below.
                                currentsecc=channelCal.get(Calendar.SECOND)
                                // This keeps channels starting later today more than 60 minutes
                                // away. At 14:20 a 15:30 start gives 40 + 30 = 70 and is kept,
                                // while 15:10 gives 50 and is dropped.
                                if( (currentdate==channelCal.get(Calendar.DATE)) && ((channelHour-currenthour)>=1 && currentmin<=60)){
                                    difference=(channelHour-currenthour)*60-currentmin+channelMinute;
                                    if(difference>60){
                                        channels.add(channel)
                                    }
                                }
                            }catch (e: ParseException){}
                        }

                    }
                    Log.d("current_date_instance",""+channels.size)
                    val channelArray = channels.toTypedArray()
                    val action = EventsFragmentDirections.actionEventsFragmentToChannelsFragment(null,null,channelArray)
                    findNavController().navigate(action)

                    true
                }
                // Keeps channels starting within the next 30 minutes, or in the current minute. At
                // 14:10 a 14:35 start gives 25 and is kept. At 14:50 a 15:15 start gives (60 - 50)
                // + 15 = 25 and is kept, while 15:25 gives 35 and is dropped.
                R.id.within_few_minutes -> {

                    val current_date_instance= SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(Date())
                    val minuteFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
                    val now: Date = minuteFormat.parse(current_date_instance)
                    val nowCal: Calendar = Calendar.getInstance()
                    nowCal.time = now
                    var currenthour:Int=nowCal.get(Calendar.HOUR_OF_DAY)
                    var channelHour:Int
                    var channelMinute:Int
                    var currentmin:Int=nowCal.get(Calendar.MINUTE)
                    var currentsecc:Int=nowCal.get(Calendar.SECOND)
                    var currentdate:Int=nowCal.get(Calendar.DATE)
                    var difference:Int
                    var channels= mutableListOf<Channel>()
                    channels.clear()
                    for (channel in live_channels_list!!){
                        if(channel.date!=null && channel.date!!.isNotEmpty()){
                            try {
                                val channelDate: Date = minuteFormat.parse(channel.date)
                                val channelCal: Calendar = Calendar.getInstance()
                                channelCal.time = channelDate
                                channelHour=channelCal.get(Calendar.HOUR_OF_DAY)
                                channelMinute=channelCal.get(Calendar.MINUTE)
                                currentsecc=channelCal.get(Calendar.SECOND)
                                if(currentdate==channelCal.get(Calendar.DATE)){
                                    if ((channelHour-currenthour)==0){
                                        if(channelMinute>currentmin){
                                            difference=(channelMinute-currentmin)
                                            if(difference>=0 && difference<=30){
                                                channels.add(channel)
                                            }
                                        }else{
                                            // Reached only when the channel minute is not later
                                            // than now, so this keeps a channel starting in the
                                            // current minute; earlier minutes of this hour are
                                            // dropped.
                                            if(channelMinute==currentmin &&(channelMinute-currentmin)==0){
                                                channels.add(channel)
                                            }
                                        }
                                    }
                                    else if ((channelHour-currenthour)==1 && currentmin<=60){
                                        difference=(60-currentmin)+channelMinute;
                                        if((difference>=0)&&(difference<=30)){
                                            channels.add(channel)
                                        }
                                    }
                                }

                            }catch (e: ParseException){}
                        }

                    }

                    val channelArray = channels.toTypedArray()
                    val action = EventsFragmentDirections.actionEventsFragmentToChannelsFragment(null,null,channelArray)
                    findNavController().navigate(action)


                    true
                }
                // Keeps channels that started earlier today within 110 minutes. At 15:20 a 14:30
                // start gives (60 - 30) + 20 = 50 and is kept. A 13:50 start gives 10 + 20 + 60 =
                // 90 and is kept, while 13:20 gives 40 + 20 + 60 = 120 and is dropped. Starts
                // three or more hours back are dropped.
                R.id.live -> {
                    val current_date_instance= SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(Date())
                    val minuteFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
                    val now: Date = minuteFormat.parse(current_date_instance)
                    val nowCal: Calendar = Calendar.getInstance()
                    nowCal.time = now
                    var currenthour:Int=nowCal.get(Calendar.HOUR_OF_DAY)
                    var channelHour:Int
                    var channelMinute:Int
                    var currentmin:Int=nowCal.get(Calendar.MINUTE)
                    var currentsecc:Int=nowCal.get(Calendar.SECOND)
                    var currentdate:Int=nowCal.get(Calendar.DATE)
                    var difference:Int
                    var channels= mutableListOf<Channel>()
                    channels.clear()
                    for (channel in live_channels_list!!){
                        if(channel.date!=null && channel.date!!.isNotEmpty()){
                            try {
                                val channelDate: Date = minuteFormat.parse(channel.date)
                                val channelCal: Calendar = Calendar.getInstance()
                                channelCal.time = channelDate
                                channelHour=channelCal.get(Calendar.HOUR_OF_DAY)
                                channelMinute=channelCal.get(Calendar.MINUTE)
                                currentsecc=channelCal.get(Calendar.SECOND)
                                if(currentdate==channelCal.get(Calendar.DATE)){
                                    if (currenthour>channelHour){
                                        difference=currenthour-channelHour
                                        if(difference<=2){
                                            if(difference==1){
                                                difference=(60-channelMinute)+currentmin
                                                if((difference>=0)&&(difference<=110)){
                                                    channels.add(channel)
                                                }
                                            }else if(difference==2){
                                                difference=(60-channelMinute)+currentmin+60
                                                if((difference>=0)&&(difference<=110)){
                                                    channels.add(channel)
                                                }
                                            }




                                        }
                                    }
                                    else if (currenthour==channelHour){
                                        // In the same hour, only a start minute before now counts
                                        // as live, so a channel starting this very minute is left
                                        // to the within_few_minutes filter.
                                        if (currentmin>channelMinute){
                                            difference=currentmin-channelMinute
                                            if(difference>=0 ){
                                                channels.add(channel)
                                            }
                                        }
                                    }

                                }
                            }catch (e: ParseException){}
                        }

                    }

                    val channelArray = channels.toTypedArray()
                    // The two leading nulls leave those navigation arguments empty; only the
                    // channel array is passed.
                    val action = EventsFragmentDirections.actionEventsFragmentToChannelsFragment(null,null,channelArray)
                    findNavController().navigate(action)
                    true
                }
                else -> false
            }
        })
        // The popup is only created and shown while a context is attached.
        popup?.show()
    }
}
