/*
 * Shows a RecyclerView list of events in which each null entry is a native ad slot and each
 * non-null entry is an event cell. getItemViewType picks the cell type from whether the entry is
 * null, onCreateViewHolder inflates the matching layout, and onBindViewHolder either fills an
 * event cell and its click handler or starts an ad load. ad_type chooses the ad network: a
 * Facebook NativeAd is created on each bind and drawn by inflateFbNativeAd once it loads, while
 * AdMob goes through loadAdmobNativeAd and then showAds. Clicking an event hands a navigation
 * direction to passData, and filterList swaps the list and redraws everything.
 */
package com.qualaria.t20.odi.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdIconView
import com.facebook.ads.AdOptionsView
import com.facebook.ads.AdSettings
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.qualaria.t20.odi.R
import com.qualaria.t20.odi.databinding.ItemLayoutEventsBinding
import com.qualaria.t20.odi.databinding.NativeAdLayoutBinding
import com.qualaria.t20.odi.fragments.EventsFragmentDirections
import com.qualaria.t20.odi.network.DataModel
import com.qualaria.t20.odi.network.Event
import com.qualaria.t20.odi.utill.Common
import com.qualaria.t20.odi.utill.PassData

/**
 * Constructor arguments are assigned to nullable mutable fields, and every null entry in list
 * marks an ad position rather than an event.
 */
class EventAdapter(
    context: Context,
    list: List<Event?>,
    ad_type: String,
    data: PassData,
    dataModel: DataModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context? = context
    var list: List<Event?>? = list
    var ad_type:String= ad_type
    var passData: PassData? = data
    var dataModel:DataModel? = dataModel
    /**
     * Holds the binding of the most recently created event cell only; onBindViewHolder fetches
     * each cell's own binding from its itemView instead.
     */
    var binding: ItemLayoutEventsBinding? = null
    var adBinding: NativeAdLayoutBinding? = null
    /**
     * View type codes returned by getItemViewType: 0 for event cells and 1 for ad slots.
     */
    private var Simple_Menu_Layout = 0
    private val Native_Ads_Layout = 1
    /**
     * These ad fields are shared by all ad slots, so each bind overwrites them and they refer to
     * the slot bound last.
     */
    private var adView: UnifiedNativeAdView? = null
    private var nativeAdLayout: NativeAdLayout? = null
    private var fbNativeAd: NativeAd? = null

    // inflates the cell layout from xml when needed
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Ad slots inflate with the adapter's context and event cells with the parent's context;
        // both are bound to data binding so onBindViewHolder can get the binding back from
        // itemView.
        if (viewType == Native_Ads_Layout) {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.native_ad_layout, viewGroup, false)
            adBinding = DataBindingUtil.bind(view)
            holder = NativeAdapterViewHolder(view)
        } else {
            val v =
                LayoutInflater.from(viewGroup.context).inflate(R.layout.item_layout_events, viewGroup, false)
            binding = DataBindingUtil.bind(v)
            holder = SimpleAdapterViewHolder(v)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast to NativeAdapterViewHolder holds because getItemViewType also decided which
        // holder onCreateViewHolder built for this position.
        val viewType = getItemViewType(position)
        if (viewType == Native_Ads_Layout) {
            val adHolder = holder as NativeAdapterViewHolder
            // The match ignores case, so "facebook" and "FACEBOOK" both select this branch; an
            // ad_type that matches neither name leaves the ad cell unfilled.
            if (ad_type.equals("FAcebook",true))
            {
                Log.d("comes212","fb_section")
                // A new NativeAd, with its placement id taken from Common, is created on every
                // bind of an ad slot and replaces the shared field.
                fbNativeAd = NativeAd(context, Common.native_facebook)
                nativeAdLayout = adHolder!!.itemView.findViewById(R.id.fb_native_ad_container)
                LoadFacebookAd(
                    nativeAdLayout,
                    adHolder,
                    fbNativeAd
                )

            }
            else if (ad_type.equals("admob",true))
            {
                Log.d("comes2","admob_section")
                loadAdmobNativeAd(adHolder)
            }
        }
        else
        {
            // Event cells are never recycled, so each bind works on its own holder, binding and
            // click listener.
            holder.setIsRecyclable(false)
            val binding = DataBindingUtil.getBinding<ItemLayoutEventsBinding>(holder.itemView)
            // Text and image are set only when the event has a non-null channels list, is live,
            // and has at least one channel; otherwise the cell keeps its inflated defaults.
            if (list?.get(position)?.channels != null) {
                if (list!![position]!!.live == true)
                {
                    if (list!![position]!!.channels!!.size > 0) {
                        binding?.textViewevents?.text = "" + list!![position]!!.name
                        // Only channels whose live is true are counted, so five channels with
                        // three live show "3 Channels".
                        binding?.channels?.text =
                            "" + list!![position]!!.channels?.filter { it.live?.equals(true)!! }?.size + " Channels"
                        binding?.imageViewevents?.let { imageView ->
                            context?.let {
                                Glide.with(it)
                                    .load(list!![position]!!.image_url )
                                    .placeholder(R.drawable.placeholder)
                                    .into(imageView)
                            }
                        }
                    }

                }

            }
           // The listener is set for every event cell whatever its live state; it builds a
           // direction to the channels screen carrying the event at this position and two null
           // arguments, and passes it on only when dataModel is not null.
           holder!!.itemView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (dataModel!=null)
                    {
                        Log.d("message_navigate","yes")
                        var direction=EventsFragmentDirections.actionEventsFragmentToChannelsFragment(
                            list?.get(position), null, null
                        )
                        direction?.let {
                            Log.d("message_navigate","yes2")
                            passData!!.GetData(it)
                        }?:run {
                            Log.d("message_navigate","yes3")
                        }
                    }
                }


            })

        }
    }

    /**
     * Attaches the slot's asset views to its UnifiedNativeAdView so the SDK knows which view shows
     * which asset, then prepares a loader with the AdMob unit id from Common.
     */
    private fun loadAdmobNativeAd(viewHolder: NativeAdapterViewHolder) {
        adView = viewHolder!!.itemView!!.findViewById<View>(R.id.ad_view) as UnifiedNativeAdView
        adView?.let {
            it.mediaView=viewHolder!!.itemView!!.findViewById(R.id.ad_media)
            it.headlineView = viewHolder!!.itemView!!.findViewById(R.id.ad_headline)
            it.bodyView = viewHolder!!.itemView!!.findViewById(R.id.ad_body)
            it.callToActionView = viewHolder!!.itemView!!.findViewById(R.id.ad_call_to_action)
            it.iconView = viewHolder!!.itemView!!.findViewById(R.id.ad_icon)
            it.priceView = viewHolder!!.itemView!!.findViewById(R.id.ad_price)
            it.starRatingView = viewHolder!!.itemView!!.findViewById(R.id.ad_stars)
            it.storeView = viewHolder!!.itemView!!.findViewById(R.id.ad_store)
            it.advertiserView = viewHolder!!.itemView!!.findViewById(R.id.ad_advertiser)
            var  adloader = AdLoader.Builder(context, Common.native_admob)
            showAds(it,adloader)

        }
    }
    /**
     * Builds the loader and fires one request; the callback runs when an ad arrives and fills the
     * views attached in loadAdmobNativeAd, so those must be set before this is called.
     */
    private fun showAds(adView:UnifiedNativeAdView, adloader:AdLoader.Builder) {
        adloader
            .forUnifiedNativeAd { unifiedNativeAd ->
                val icon = unifiedNativeAd.icon
                // Each optional asset that is absent is hidden with INVISIBLE rather than GONE, so
                // the view keeps its space and the layout does not shift.
                if (icon == null) {
                    adView.iconView!!.visibility = View.INVISIBLE
                } else {
                    (adView.iconView as ImageView).setImageDrawable(icon.drawable)
                    adView.iconView!!.visibility = View.VISIBLE
                }
                // Set other ad assets.
                if (unifiedNativeAd.price == null) {
                    adView.priceView!!.visibility = View.INVISIBLE
                } else {
                    adView.priceView!!.visibility = View.VISIBLE
                    (adView.priceView as TextView).text = unifiedNativeAd.price
                }
                if (unifiedNativeAd.store == null) {
                    adView.storeView!!.visibility = View.INVISIBLE
                } else {
                    adView.storeView!!.visibility = View.VISIBLE
                    (adView.getStoreView() as TextView).text = unifiedNativeAd.store
                }
                if (unifiedNativeAd.starRating == null) {
                    adView.starRatingView!!.visibility = View.INVISIBLE
                } else {
                    (adView.getStarRatingView() as RatingBar).rating =
                        unifiedNativeAd.starRating!!.toFloat()
                    adView.starRatingView!!.visibility = View.VISIBLE
                }
                if (unifiedNativeAd.advertiser == null) {
                    adView.advertiserView!!.visibility = View.INVISIBLE
                } else {
                    (adView.advertiserView as TextView).text = unifiedNativeAd.advertiser
                    adView.advertiserView!!.visibility = View.VISIBLE
                }
                if (unifiedNativeAd.callToAction == null) {
                    adView.callToActionView!!.visibility = View.INVISIBLE
                } else {
                    (adView.callToActionView as TextView).text = unifiedNativeAd.callToAction
                    adView.callToActionView!!.visibility = View.VISIBLE
                }
                // This method tells the Google Mobile Ads SDK that you have finished populating your
                // native ad view with this native ad.
                (adView.headlineView as TextView).text = unifiedNativeAd.headline
                (adView.bodyView as TextView).text = unifiedNativeAd.body
                adView.setNativeAd(unifiedNativeAd)
                adView.visibility = View.VISIBLE
            }

            .withAdListener(object : AdListener() {
                // On failure the whole ad view is taken out of layout with GONE, leaving the slot
                // empty.
                override fun onAdFailedToLoad(errorCode: Int) {
                    Log.i("admobads", "$errorCode")

                    adView.visibility = View.GONE

                }
            }).build().loadAd(AdRequest.Builder().build())

    }

    /**
     * Attaches a listener to the given NativeAd and starts its load; nothing is drawn until
     * onAdLoaded fires.
     */
    private fun LoadFacebookAd(
        nativeAdLayout: NativeAdLayout?,
        viewHolder: NativeAdapterViewHolder,
        fbNativeAd: NativeAd?
    ) {
        fbNativeAd?.let{
            val nativeAdListener: NativeAdListener =
                object : NativeAdListener {
                    override fun onMediaDownloaded(ad: Ad) {}
                    override fun onError(
                        ad: Ad,
                        error: AdError?
                    ) {
                        Log.i("admobads", "${error?.errorMessage}")
                    }

                    override fun onAdLoaded(ad: Ad) {
                        // Callbacks for any ad other than the one this call was made with are
                        // dropped, so an older load that finishes after a newer bind does not draw
                        // into the slot.
                        if (fbNativeAd == null || fbNativeAd != ad) {
                            Log.d("Ad_loaded","inside ad")
                            return;
                        }
                        nativeAdLayout?.let{
                            it.visibility = View.VISIBLE
                        }
                        inflateFbNativeAd(fbNativeAd, viewHolder!!, nativeAdLayout!!)
                    }

                    override fun onAdClicked(ad: Ad) {}
                    override fun onLoggingImpression(ad: Ad) {}
                }
            it.setAdListener(nativeAdListener)
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH")
            // This loads through the field, which here refers to the same object as the parameter
            // because onBindViewHolder assigned both just before the call.
            this.fbNativeAd!!.loadAd()
        }

    }
    /**
     * Fills a loaded Facebook ad into the slot's container; unregisterView first drops any earlier
     * registration of this ad, since it is registered again at the end.
     */
    private fun inflateFbNativeAd(
        fbNativeAd: NativeAd,
        viewHolder: NativeAdapterViewHolder,
        nativeAdLayout: NativeAdLayout
    ) {

        Log.d("Ad_loaded","yes")
        fbNativeAd.unregisterView();
        // Inflated without attaching, then added explicitly so the inflated root is the
        // LinearLayout that is returned. It replaces the ad of an earlier load of this slot.
        val adView: LinearLayout = LayoutInflater.from(context).inflate(R.layout.layout_fb_native_ad, nativeAdLayout, false) as LinearLayout
        nativeAdLayout.removeAllViews()
        nativeAdLayout.addView(adView)
        // The AdChoices holder is looked up in the holder's itemView, not in the newly inflated ad
        // view, and is cleared first so repeated loads do not stack options views.
        val adChoicesContainer = viewHolder!!.itemView!!.findViewById<LinearLayout>(R.id.ad_choices_container)!!
        val adOptionsView =
            AdOptionsView(context, fbNativeAd, nativeAdLayout)

        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0)
        adView.findViewById<TextView>(R.id.native_ad_title)?.setText(fbNativeAd.advertiserName)
        adView.findViewById<TextView>(R.id.native_ad_body)?.setText(fbNativeAd.adBodyText)
        adView.findViewById<TextView>(R.id.native_ad_social_context)?.setText(
            fbNativeAd.adSocialContext
        )
        // A hidden call-to-action button still takes up space, and its text is set below either
        // way.
        if (fbNativeAd.hasCallToAction()) {
            adView.findViewById<Button>(R.id.native_ad_call_to_action)?.visibility = View.VISIBLE
        } else {
            adView.findViewById<Button>(R.id.native_ad_call_to_action)?.visibility = View.INVISIBLE

        }

        adView.findViewById<Button>(R.id.native_ad_call_to_action)?.text = fbNativeAd.adCallToAction

        adView.findViewById<TextView>(R.id.native_ad_sponsored_label)?.text =
            fbNativeAd.sponsoredTranslation

        // Only the title and the call-to-action button are passed as clickable views; the media
        // and icon views are passed as separate arguments.
        val clickableViews =
            ArrayList<View>()
       adView.findViewById<TextView>(R.id.native_ad_title)?.let{
           clickableViews.add(it)
       }
        adView.findViewById<Button>(R.id.native_ad_call_to_action)?.let{
            clickableViews.add(it)
        }
        fbNativeAd.registerViewForInteraction(
            adView,
            adView.findViewById<MediaView>(R.id.native_ad_media),
            adView.findViewById<AdIconView>(R.id.native_ad_icon),
            clickableViews
        )
    }
    /**
     * Null entries mark ad slots: for a list [e1, null, e2], positions 0 and 2 give 0 and position
     * 1 gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list?.get(position) == null) {
            Native_Ads_Layout
        } else Simple_Menu_Layout
    }

    class NativeAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
  class SimpleAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * Replaces the whole list and redraws every cell, so a new list needs null entries wherever ad
     * slots should appear.
     */
    fun filterList(filteredList: List<Event?>) {
       list = filteredList
        notifyDataSetChanged()
    }
}
