/*
 * Shows a list of channels taken from navigation arguments, mixing in native-ad slots when the ad
 * config names a native provider, and can put an interstitial ad in front of navigation. Data
 * flows from the observed HomeViewModel model into ObserveData, which records the app ads and
 * calls SetChannelScreenData. That method picks the channel source from the arguments and hands it
 * to SetChannelData or SettingchannellistAdapter, and each of these builds a ChannelAdAdapter with
 * this fragment as both listeners. GetData either navigates at once or stores the directions in
 * pendingAction and shows an interstitial, and onAdFinish then completes the navigation. The
 * ad_loaded flag is shared state that chooses between those two paths.
 */
package com.qualaria.t20.odi.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.qualaria.t20.odi.R
import com.qualaria.t20.odi.adapter.ChannelAdAdapter
import com.qualaria.t20.odi.databinding.FragmentChannelsBinding
import com.qualaria.t20.odi.network.AppAd
import com.qualaria.t20.odi.network.Channel
import com.qualaria.t20.odi.utill.AdManager
import com.qualaria.t20.odi.utill.AdapterListener
import com.qualaria.t20.odi.utill.Common
import com.qualaria.t20.odi.utill.PassData
import com.qualaria.t20.odi.utill.StartAppAdManager
import com.qualaria.t20.odi.viewModel.HomeViewModel
import java.util.ArrayList
import java.util.Collections

class ChannelsFragment : Fragment(), PassData, AdManager, AdapterListener {
    /**
     * Scoped to the parent fragment, the NavHostFragment, so it is not the activity's HomeViewModel.
     * requireParentFragment() throws if this fragment is not nested in another.
     */
    val viewModel by lazy {
        ViewModelProvider(requireParentFragment()).get(HomeViewModel::class.java)
    }
    /**
     * Nullable because it is set in onCreateView; every use goes through safe calls.
     */
    var binding: FragmentChannelsBinding? = null

    /**
     * Holds the latest non-empty app_ads list; SetChannelData uses it to pick the layout and
     * GetData passes it to the interstitial.
     */
    var list_ads: List<AppAd>? = null

    /**
     * Created in onCreateView with this fragment as its callback target, so onAdload and
     * onAdFinish report back here; onResume and GetData require it to be initialised first.
     */
    lateinit var manager: com.qualaria.t20.odi.adsData.AdManager
    /**
     * Filled only by SettingchannellistAdapter.
     */
    var event_names: MutableList<String> = ArrayList()
    /**
     * Set by GetData to the directions it was last given; onAdFinish replays them once the
     * interstitial ends.
     */
    var pendingAction: NavDirections? = null
    /**
     * Set by onAdload and cleared before a StartApp request; decides whether a tap navigates at
     * once or shows an interstitial first.
     */
    var ad_loaded = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_channels, container, false)
        binding = DataBindingUtil.bind(view)

        // The context is non-null while the view is being created, so the !! holds here.
        manager = context?.let {
            com.qualaria.t20.odi.adsData.AdManager(
                it, requireActivity(), this
            )
        }!!
        // Observation starts before the StartApp request below, and the observer is tied to
        // viewLifecycleOwner, so it stops when the view is destroyed.
        ObserveData()
        // Common.middle is compared case-insensitively. The flag is cleared before the request so
        // that taps navigate directly until onAdload reports success.
        if (Common.middle.equals("startapp", true)) {
            Log.d("channel_ad","startapp")
            context?.let {
                ad_loaded = false
                StartAppAdManager.startAppAd(requireContext())
            }
        }

        binding?.btnBack?.setOnClickListener {
            activity?.onBackPressed()
        }
        return binding?.root
    }


    private fun ObserveData(){
        if (viewModel != null) {
            Log.d("message_navigate", "yes hel22 ")
            // Each emission rebuilds the list. An emission whose app_ads is empty keeps the
            // previous list_ads, because only a non-empty list replaces it. app_ads must be
            // non-null, or the !! throws.
            viewModel?.dataModelList?.observe(viewLifecycleOwner) { dataModel ->
                if (dataModel != null) {
                    if (dataModel.app_ads!!.isNotEmpty()) {
                        list_ads = dataModel.app_ads
                        SetChannelScreenData()
                    } else {
                        SetChannelScreenData()
                    }
                }
            }
        }
    }



    private fun SetChannelScreenData() {
        // The navArgs delegate is declared inside the method, so the arguments are read on each
        // call.
        val args: ChannelsFragmentArgs by navArgs()
        Log.d("message_navigate","yes hel2 ")

        // Source precedence: event, then categories, then the raw channel array. An empty channel
        // list shows the empty layout on every path.
        if (args!=null) {
            // If the event is present but its channels are null, nothing on screen changes,
            // including the empty layout's visibility.
            if (args!!.getEvent!=null) {
                Log.d("message_navigate",""+"yes hel  "+args!!.getEvent!!.channels)

                if (args!!.getEvent!!.channels != null) {
                    binding?.noDataLayout?.visibility = View.GONE
                    SetChannelData(args!!.getEvent!!.channels)
                }
            } else if(args!!.getCategories!=null){
                if (args!!.getCategories != null) {
                    binding?.noDataLayout?.visibility = View.GONE
                    SetChannelData(args!!.getCategories!!.channels)
                }
            }else {
                if (!args!!.channelList.isNullOrEmpty()) {
                    binding?.noDataLayout?.visibility = View.GONE
                    SettingchannellistAdapter(args!!.channelList!!)
                } else {
                    binding?.noDataLayout?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * A null list changes nothing and an empty list shows the empty layout. Otherwise the list is
     * sorted and filtered to live channels, and an adapter is chosen by the ad provider.
     */
    private fun SetChannelData(
        list: List<Channel>?
    ) {

        Log.d("mess","facebook")
        if (list!=null) {
            if (list.isNotEmpty()) {
                Log.d("messsssssssssss","facebook3")
                val liveChannels = mutableListOf<Channel>()
                // Sorts the passed list in place by ascending priority. Every channel needs a
                // non-null priority, or the comparator throws.
                Collections.sort(list, object : Comparator<Channel> {
                    override fun compare(o1: Channel, o2: Channel): Int {
                        return o1.priority!!.compareTo(o2.priority!!)
                    }
                })
                for (data in list) {
                    if (data!=null) {
                        if (data.live == true) {
                            liveChannels.add(data)
                        }
                    }
                }

                var adapter: ChannelAdAdapter? = null
                // Without app ads, the live channels go to the adapter with an empty provider
                // string and no ad slots.
                if (list_ads == null || list_ads!!.isEmpty()) {

                    adapter = context?.let {
                        ChannelAdAdapter(
                            it, liveChannels,
                            "",this,this
                        )
                    }!!

                    binding?.channelsRecycler?.layoutManager = LinearLayoutManager(context)
                    binding?.channelsRecycler?.adapter = adapter
                    Log.d("messsssssssssss", "facebook9" + list_ads?.size)

                } else
                {
                    // The slotted list is built before the provider is known, but it is used only
                    // in the facebook and admob branches.
                    val nativeProvider = Common.CheckForNativeAds(list_ads!!)
                    // liveChannels is already all-live, so every channel reaches this output.
                    val withAdSlots = checkNativeAd(liveChannels)
                    Log.d("messsssssssssss", "facebook4")

                    // Providers are matched case-insensitively. A provider other than facebook or
                    // admob falls back to the plain live list with no ad slots.
                    if (nativeProvider.equals("facebook", true)) {
                        Log.d("messsssssssssss", "facebook5")

                        context?.let {
                            ChannelAdAdapter(
                                it, withAdSlots,
                                "facebook",this,this
                            )
                        }!!.let {
                            binding?.channelsRecycler?.layoutManager = LinearLayoutManager(context)
                            // A zero change duration stops item-change animations in the facebook
                            // variant only.
                            binding?.channelsRecycler?.itemAnimator?.changeDuration = 0
                            binding?.channelsRecycler?.adapter = it
                        }

                    } else if (nativeProvider.equals("admob", true)) {
                        Log.d("messsssssssssss", "facebook6")
                        context?.let {
                            ChannelAdAdapter(
                                it, withAdSlots,
                                "admob",this,this
                            )
                        }!!.let {
                            binding?.channelsRecycler?.layoutManager = LinearLayoutManager(context)
                            binding?.channelsRecycler?.adapter = it
                        }
                    } else {
                        Log.d("messsssssssssss", "facebook7")
                        context?.let {
                            ChannelAdAdapter(
                                it, liveChannels,
                                "",this,this
                            )
                        }!!.let {
                            binding?.channelsRecycler?.layoutManager = LinearLayoutManager(context)
                            binding?.channelsRecycler?.adapter = it
                        }
                    }

                }
            }else{
                binding?.noDataLayout?.visibility = View.VISIBLE
            }
        }
    }

    // A null entry marks a slot for a native ad between the channels
    private fun checkNativeAd(list: List<Channel>): MutableList<Channel?> {
        val withAdSlots = mutableListOf<Channel?>()
        for (i in 0 until list.size) {
            if (list.get(i).live!!) {
                // A slot goes before each entry whose index leaves remainder 2 when divided by 5.
                // For eight live channels c0 to c7 this gives c0, c1, null, c2, c3, c4, c5, c6,
                // null, c7.
                if (i % 5 == 2) {
                    withAdSlots.add(null)
                }
                withAdSlots.add(list.get(i))
                // A two-entry input has no index 2, so a slot is added after index 1 (if that
                // entry is live): c0, c1, null.
                if (list.size == 2) {
                    if (i == 1) {
                        withAdSlots.add(null)

                    }
                }
            }
        }
        return withAdSlots

    }

    override fun onResume() {
        super.onResume()

        // Preloads the interstitial named by Common.before on each resume, matched
        // case-insensitively. Any other value loads nothing.
        if (Common.before.equals("admob", true)) {
            context?.let {
                manager.LoadAdMobInterstitialAd(requireContext())
            }
        } else if (Common.before.equals("facebook", true)) {
            context?.let {
                manager.LoadFacebookInterstitial(requireContext())
            }
        } else if (Common.before.equals("chartboost", true)) {
            context?.let {
                manager.loadChartBoost(requireContext(), activity)
            }
        }else if(Common.before.equals("startapp",true)){
            context?.let {
                // For StartApp, a new request is made only after a video has finished, and the
                // flag is reset so the request happens once per finish.
                if (Common.videoFinish){
                    Common.videoFinish = false
                    StartAppAdManager.startAppAd(requireContext())
                }
            }
        }

    }

    /**
     * Directions are stored before the branch so that onAdFinish can navigate after the
     * interstitial. Without a loaded ad, navigation happens at once.
     */
    override fun GetData(directions: NavDirections) {
        pendingAction = directions
        if (!ad_loaded) {
            Log.d("message_navigate","yes44")
            findNavController()?.navigate(directions)
        } else if (ad_loaded) {
            Log.d("message_navigate","yes45")
            context?.let {
                list_ads?.let { it1 ->
                    manager.ShowInterstitialAd(
                        it,"beforevideo",
                        it1
                    )
                }
            }
        }
    }

    /**
     * Only the exact lowercase strings "success" and "failed" change the flag; any other value
     * leaves it as it was.
     */
    override fun onAdload(value: String) {

        if (value.equals("success")) {
            ad_loaded = true
        } else if (value.equals("failed")) {
            ad_loaded = false
        }
    }

    override fun onAdFinish() {
        // Navigates to the directions most recently passed to GetData. If GetData has not run,
        // nothing happens.
        if (pendingAction != null) {
            findNavController()?.navigate(pendingAction!!)
        }
    }

    /**
     * Nothing is built when the current data model has no events, so the recycler keeps any
     * earlier adapter.
     */
    private fun SettingchannellistAdapter(channel_list: Array<Channel>) {
        // Called by the data observer for each emission: builds the adapter from that value, but
        // only when the data has events.
        viewModel?.dataModelList?.value?.let { dataModel ->

            if (!dataModel.events.isNullOrEmpty()) {
                // The matching runs over each argument channel, then each event, then each channel
                // in that event. An event name is added once per name match, so one event can add
                // its name several times.
                for (i in 0 until channel_list!!.size) {
                    for (data in dataModel!!.events!!) {
                        if (!data.channels.isNullOrEmpty()) {
                            for (channel in data.channels!!) {

                                // Names match case-insensitively. event_names gains one entry per
                                // matching channel in each event and is never cleared, so names
                                // repeat across emissions.
                                if (channel_list[i].name.equals(channel.name, true)) {
                                    data.name?.let { event_names.add(it) }

                                }
                            }
                        }
                    }
                }


                var adapter: ChannelAdAdapter? = null
                if (channel_list!!.isNotEmpty()) {
                    var nativeProvider = ""
                    // Without app ads the provider stays empty, so the else branch shows the raw
                    // channel list.
                    if (!dataModel.app_ads.isNullOrEmpty()) {
                        nativeProvider = Common.CheckForNativeAds(dataModel.app_ads!!)
                    }


                    if (nativeProvider.equals("facebook", true)) {
                        // These channels are not filtered to live ones, so non-live entries are
                        // dropped from the slotted list but still count towards the slot
                        // positions.
                        val withAdSlots = checkNativeAd(channel_list.toList())
                        binding?.channelsRecycler?.layoutManager = LinearLayoutManager(context)
                        binding?.channelsRecycler?.setHasFixedSize(true);
                        binding?.channelsRecycler?.isNestedScrollingEnabled = false;
                        adapter =
                            context?.let {
                                ChannelAdAdapter(
                                    it, (withAdSlots),
                                    "facebook", this@ChannelsFragment,
                                    this@ChannelsFragment
                                )
                            }

                        binding?.channelsRecycler?.adapter = adapter
                    } else if (nativeProvider.equals("Admob", true)) {
                        val withAdSlots = checkNativeAd(channel_list.toList())
                        binding?.channelsRecycler?.layoutManager = LinearLayoutManager(context)
                        binding?.channelsRecycler?.setHasFixedSize(true);
                        binding?.channelsRecycler?.isNestedScrollingEnabled = false;
                        Log.d("channel_data", "came3" + withAdSlots!!.size)

                        adapter = context?.let {
                            ChannelAdAdapter(
                                it, (withAdSlots), "Admob",
                                this@ChannelsFragment, this@ChannelsFragment
                            )
                        }
                        binding?.channelsRecycler?.adapter = adapter
                    } else {
                        if (channel_list != null) {

                            adapter = context?.let {
                                ChannelAdAdapter(
                                    it, (channel_list!!.toList()),
                                    "",this@ChannelsFragment,
                                    this@ChannelsFragment
                                )
                            }
                            binding?.channelsRecycler?.layoutManager = LinearLayoutManager(context)
                            binding?.channelsRecycler?.adapter = adapter
                        }
                    }
                }

            }
        }
    }

    /**
     * Left empty: the fragment does nothing with this adapter callback.
     */
    override fun onNotify(position: Int,lastPos: Int) {
    }
}
