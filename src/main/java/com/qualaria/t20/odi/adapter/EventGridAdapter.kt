/*
 * Shows a list of events in a RecyclerView, where every null entry in the list becomes a native ad
 * slot and every non-null entry becomes an event row. getItemViewType picks the row kind from the
 * entry. onCreateViewHolder inflates the matching layout, and onBindViewHolder either fills in the
 * event's name, live channel count and image, or starts an ad load through Facebook or AdMob,
 * chosen by ad_type. Tapping an event row builds a navigation direction and passes it to passData.
 * The ad fields fbNativeAd, nativeAdLayout and adView are shared by all ad rows, and each ad bind
 * overwrites them.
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
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.qualaria.t20.odi.R
import com.qualaria.t20.odi.databinding.ItemGridRecyclerBinding
import com.qualaria.t20.odi.databinding.NativeAdLayoutBinding
import com.qualaria.t20.odi.fragments.EventsFragmentDirections
import com.qualaria.t20.odi.network.DataModel
import com.qualaria.t20.odi.network.Event
import com.qualaria.t20.odi.utill.Common
import com.qualaria.t20.odi.utill.PassData

/**
 * The constructor parameters are stored in nullable fields by the init block, and the rest of the
 * class reads only those fields.
 */
class EventGridAdapter(
        context: Context,
        list: List<Event?>,
        ad_type: String,
        data: PassData,
        dataModel: DataModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context?
    var list: List<Event?>?
    private var Simple_Menu_Layout = 0
    private val Native_Ads_Layout = 1
    var binding: ItemGridRecyclerBinding? = null
    var adBinding: NativeAdLayoutBinding? = null
    var passData: PassData?
    private var adView: UnifiedNativeAdView? = null
    var ad_type = ""
    var dataModel: DataModel?
    private var fbNativeAd: NativeAd? = null
    private var nativeAdLayout: NativeAdLayout? = null
    /**
     * viewType comes from getItemViewType, so null list entries get the ad layout and all other
     * entries get the event grid layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == Native_Ads_Layout) {
            val view = LayoutInflater.from(context).inflate(R.layout.native_ad_layout, viewGroup, false)
            // adBinding and binding hold only the most recently inflated row of each kind. Event
            // text and images are written through the bound holder's own binding.
            adBinding = DataBindingUtil.bind(view)
            holder = NativeAdapterViewHolder(view)
        } else {
            val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_grid_recycler, viewGroup, false)
            binding = DataBindingUtil.bind(view)
            holder = SimpleAdapterViewHolder(view)
        }
        return holder
    }

    override fun getItemCount(): Int {
        // The count includes the null ad-slot entries, so ads take up positions in the grid like
        // events do.
        return list!!.size
    }

    /**
     * Ad rows start an asynchronous ad request and return at once, and the ad views are filled in
     * later by callbacks. Event rows are filled in right away from list[position].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        if (type == Native_Ads_Layout) {
            val adHolder = holder as NativeAdapterViewHolder
            if (ad_type.equals("facebook", ignoreCase = true)) {
                // A new NativeAd and a new request are created on every bind of an ad row, so an
                // ad row that is bound again loads a fresh ad.
                fbNativeAd = NativeAd(this.context, Common.native_facebook)
                nativeAdLayout = adHolder?.itemView?.findViewById(R.id.fb_native_ad_container)
                LoadFacebookAd(nativeAdLayout, adHolder, fbNativeAd)
            } else if (ad_type.equals("admob", ignoreCase = true)) {
                Log.d("comes2", "admob_section")
                loadAdmobNativeAd(adHolder)
            }
        } else {
            // Event rows stay out of the recycled pool, so RecyclerView inflates a fresh row for
            // each one.
            holder.setIsRecyclable(false)
            // The binding is taken from this holder's own view, so the writes below reach this row
            // and not the adBinding or binding fields.
            val binding = DataBindingUtil.getBinding<ItemGridRecyclerBinding>(holder.itemView)
            var event : Event? = list?.get(position)
            var channels  = event?.channels
            // Text and image are set only when the event has non-null channels, is live and has at
            // least one channel. Otherwise the freshly inflated row keeps the layout's default
            // contents.
            if (channels != null) {
                var isLive : Boolean
                isLive = list!!.get(position)!!.live == true
                if (isLive) {
                    var channels = list!!.get(position)!!.channels
                    if (channels == null) {
                        throw NullPointerException()
                    }
                    if (channels.isNotEmpty()) {
                        binding?.let { it.textViewevents?.setText("" + list!![position]!!.name) }
                        // Count only the channels that are currently live
                        binding?.let { it.channels?.setText("" + (list!![position]!!.channels?.filter{it.live?.equals(true)!! }?.size) + " Channels") }
                        binding?.let { b -> context?.let { Glide.with(it).load(list!![position]!!.image_url).placeholder(R.drawable.appicon).into(b.imageViewevents) } }
                    }
                }
            }
            if (holder.itemView != null) {
                // The position is captured when the row is bound. Because event rows are never
                // recycled, the listener keeps pointing at this row's event until the next rebind.
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (dataModel != null) {
                            Log.d("message_navigate", "yes")
                            // The direction carries the tapped event, and the two null arguments
                            // fill the remaining parameters of the generated action.
                            val directions = EventsFragmentDirections.actionEventsFragmentToChannelsFragment(list?.get(position), null, null)
                            if (directions != null) {
                                Log.d("message_navigate", "yes2")
                                if (passData == null) {
                                    throw NullPointerException()
                                }
                                passData!!.GetData(directions)
                            } else {
                                Log.d("message_navigate", "yes3")
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Links the row's child views to the asset slots of the UnifiedNativeAdView so that the SDK
     * knows which view shows which asset. It then builds a loader for the Common.native_admob
     * unit.
     */
    private fun loadAdmobNativeAd(viewHolder: NativeAdapterViewHolder) {
        adView = viewHolder.itemView.findViewById<View>(R.id.ad_view) as UnifiedNativeAdView
        if (adView != null) {
            adView!!.mediaView = viewHolder.itemView.findViewById(R.id.ad_media)
            adView!!.headlineView = viewHolder.itemView.findViewById(R.id.ad_headline)
            adView!!.bodyView = viewHolder.itemView.findViewById(R.id.ad_body)
            adView!!.callToActionView = viewHolder.itemView.findViewById(R.id.ad_call_to_action)
            adView!!.iconView = viewHolder.itemView.findViewById(R.id.ad_icon)
            adView!!.priceView = viewHolder.itemView.findViewById(R.id.ad_price)
            adView!!.starRatingView = viewHolder.itemView.findViewById(R.id.ad_stars)
            adView!!.storeView = viewHolder.itemView.findViewById(R.id.ad_store)
            adView!!.advertiserView = viewHolder.itemView.findViewById(R.id.ad_advertiser)
            val builder = AdLoader.Builder(context, Common.native_admob)
            showAds(adView!!, builder)
        }
    }

    /**
     * The request is sent at the end of the builder chain, and results arrive later through the
     * listeners. Optional assets that are missing are set INVISIBLE, so they keep their space.
     * Headline and body are always written.
     */
    private fun showAds(adView: UnifiedNativeAdView, adloader: AdLoader.Builder) {
        adloader.forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
            override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {
                if (unifiedNativeAd.icon == null) {
                    adView.iconView!!.visibility = View.INVISIBLE
                } else {
                    (adView.iconView as ImageView?)!!.setImageDrawable(unifiedNativeAd.icon.drawable)
                    adView.iconView!!.visibility = View.VISIBLE
                }
                if (unifiedNativeAd.price == null) {
                    adView.priceView!!.visibility = View.INVISIBLE
                } else {
                    adView.priceView!!.visibility = View.VISIBLE
                    (adView.priceView as TextView?)!!.text = unifiedNativeAd.price
                }
                if (unifiedNativeAd.store == null) {
                    adView.storeView!!.visibility = View.INVISIBLE
                } else {
                    adView.storeView!!.visibility = View.VISIBLE
                    (adView.storeView as TextView?)!!.text = unifiedNativeAd.store
                }
                if (unifiedNativeAd.starRating == null) {
                    adView.starRatingView!!.visibility = View.INVISIBLE
                } else {
                    (adView.starRatingView as RatingBar?)!!.rating = unifiedNativeAd.starRating.toFloat()
                    adView.starRatingView!!.visibility = View.VISIBLE
                }
                if (unifiedNativeAd.advertiser == null) {
                    adView.advertiserView!!.visibility = View.INVISIBLE
                } else {
                    (adView.advertiserView as TextView?)!!.text = unifiedNativeAd.advertiser
                    adView.advertiserView!!.visibility = View.VISIBLE
                }
                if (unifiedNativeAd.callToAction == null) {
                    adView.callToActionView!!.visibility = View.INVISIBLE
                } else {
                    (adView.callToActionView as TextView?)!!.text = unifiedNativeAd.callToAction
                    adView.callToActionView!!.visibility = View.VISIBLE
                }
                (adView.headlineView as TextView?)!!.text = unifiedNativeAd.headline
                (adView.bodyView as TextView?)!!.text = unifiedNativeAd.body
                // nativeAd is assigned only after every asset view has been filled, so the view is
                // registered with a complete ad.
                adView.nativeAd = unifiedNativeAd
                adView.visibility = View.VISIBLE
            }
        }).withAdListener(object : AdListener() {
            override fun onAdLoaded() {

            }

            override fun onAdFailedToLoad(errorCode: Int) {
                Log.i("admobads", errorCode.toString() + "")
                // A failed load sets the whole ad view to GONE, so the slot takes no space in its
                // row.
                adView.visibility = View.GONE
            }
        }).build().loadAd(AdRequest.Builder().build())
    }

    /**
     * Attaches the listener before calling loadAd, so the onAdLoaded callback is in place for the
     * result.
     */
    private fun LoadFacebookAd(nativeAdLayout: NativeAdLayout?, viewHolder: NativeAdapterViewHolder, fbNativeAd: NativeAd?) {
        if (fbNativeAd != null) {
            fbNativeAd.setAdListener(object : NativeAdListener {
                override fun onMediaDownloaded(ad: Ad) {

                }

                override fun onError(ad: Ad, error: AdError?) {
                    Log.i("admobads", (error?.getErrorMessage()).toString() + "")
                    // Native ad failed to load
                }

                override fun onAdLoaded(ad: Ad) {
                    if (fbNativeAd != null) {
                        // Only the ad this listener was attached to fills the row; any other ad
                        // reaching this point is just logged.
                        if (fbNativeAd == ad) {
                            nativeAdLayout?.setVisibility(View.VISIBLE)
                            inflateFbNativeAd(fbNativeAd!!, viewHolder, nativeAdLayout!!)
                            return
                        }
                    }
                    Log.d("Ad_loaded", "inside ad")
                }

                override fun onAdClicked(ad: Ad) {
                    // Native ad clicked
                }

                override fun onLoggingImpression(ad: Ad) {
                    // Native ad impression
                }
            })
            AdSettings.addTestDevice("TEST_DEVICE_ID_HASH")
            if (this.fbNativeAd == null) {
                throw NullPointerException()
            }
            // This is the same object as the parameter when called from onBindViewHolder, because
            // the field was assigned just before the call.
            this.fbNativeAd!!.loadAd()
        }
    }

    /**
     * The ad layout is inflated into the row's NativeAdLayout container. The metadata texts are
     * filled in, and the title and call-to-action button are registered for clicks together with
     * the media and icon views.
     */
    private fun inflateFbNativeAd(fbNativeAd: NativeAd, viewHolder: NativeAdapterViewHolder, nativeAdLayout: NativeAdLayout) {
        Log.d("Ad_loaded", "yes")
        var inflater: LayoutInflater
        // Unregister last ad
        fbNativeAd.unregisterView()

        // Add the Ad view into the ad container.
        inflater = LayoutInflater.from(context)
        // Inflate the Ad view.
        val adView = inflater.inflate(R.layout.layout_fb_native_ad, nativeAdLayout, false) as LinearLayout
        // It replaces the ad of an earlier load of this row.
        nativeAdLayout.removeAllViews()
        nativeAdLayout.addView(adView)

        // The row layout must contain this container, because the AdChoices view is added to it
        // below.
        if (viewHolder.itemView.findViewById<LinearLayout>(R.id.ad_choices_container) == null) {
            throw NullPointerException()
        }
        // Add the AdChoices icon
        val adChoicesView = AdOptionsView(context, fbNativeAd, nativeAdLayout)
        // Clearing the container first keeps repeated loads on the same row from stacking
        // AdChoices icons.
        viewHolder.itemView.findViewById<LinearLayout>(R.id.ad_choices_container).removeAllViews()
        viewHolder.itemView.findViewById<LinearLayout>(R.id.ad_choices_container).addView(adChoicesView, 0)

        // Updating the UI with the ad metadata.
        adView?.let{it.findViewById<TextView>(R.id.native_ad_title) }?.setText(fbNativeAd.advertiserName)

        // Updating the UI with the ad metadata.
        adView?.let{it.findViewById<TextView>(R.id.native_ad_body) }?.setText(fbNativeAd.adBodyText)

        // Updating the UI with the ad metadata.
        adView?.let{it.findViewById<TextView>(R.id.native_ad_social_context)}?.setText(fbNativeAd.adSocialContext)

        // INVISIBLE keeps the button's space, so the layout does not shift when an ad has no call
        // to action.
        if (fbNativeAd.hasCallToAction()) {
            adView?.let{it.findViewById<Button>(R.id.native_ad_call_to_action)}?.visibility = View.VISIBLE
        } else {
            adView?.let{it.findViewById<Button>(R.id.native_ad_call_to_action)}?.visibility = View.INVISIBLE
        }
        // Setting the Text of the Call to Action button
        adView?.let{it.findViewById<Button>(R.id.native_ad_call_to_action)}?.setText(fbNativeAd.adCallToAction)
        // Setting the Text of the Sponsored Label
        adView?.let{it.findViewById<TextView>(R.id.native_ad_sponsored_label)}?.setText(fbNativeAd.sponsoredTranslation)
        // Only the title and the call-to-action button go into this list, so the body text, social
        // context and sponsored label do not start a click.
        val clickableViews: ArrayList<View> = ArrayList()
        adView?.let{it.findViewById<TextView>(R.id.native_ad_title)}?.let { clickableViews.add(it) }
        adView?.let{it.findViewById<Button>(R.id.native_ad_call_to_action)}?.let { clickableViews.add(it) }
        // Register the Title and CTA button to listen for clicks.
        fbNativeAd.registerViewForInteraction(adView,
                adView?.let{it.findViewById<com.facebook.ads.MediaView>(R.id.native_ad_media) },
                adView?.let{it.findViewById<AdIconView>(R.id.native_ad_icon)},
                clickableViews)
    }

    /**
     * For example, the list [e1, null, e2] gives view types 0, 1, 0, which means one ad row
     * between two event rows.
     */
    override fun getItemViewType(position: Int): Int {
        if (list?.get(position) == null) {
            return Native_Ads_Layout
        }
        return Simple_Menu_Layout
    }

    /**
     * This swaps the list reference and rebinds every row. Null entries in the new list become ad
     * slots and start new ad loads.
     */
    fun filterList(filteredList: List<Event?>) {
        list = filteredList
        notifyDataSetChanged()
    }

    /**
     * Runs after the field initializers, so ad_type here replaces the default empty string.
     */
    init {
        this.context = context
        this.list = list
        this.dataModel = dataModel
        this.ad_type = ad_type
        passData = data
    }

    /**
     * These holders carry no views of their own. The two classes let onBindViewHolder cast each
     * holder to the kind of row it belongs to.
     */
    class NativeAdapterViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    class SimpleAdapterViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
