/*
 * Shows a RecyclerView list of categories in which null entries become native ad slots and
 * non-null entries become category rows. getItemViewType picks the layout by nullness,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder either starts an ad load
 * from the network named by ad_type or fills the row with name, live channel count and image.
 * Tapping a row builds directions to the channels screen and hands them to passData. Ad loads
 * share adapter fields, so each new ad slot replaces the references kept for the one bound before
 * it.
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
import androidx.navigation.NavDirections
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
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.qualaria.t20.odi.R
import com.qualaria.t20.odi.databinding.ItemLayoutEventsBinding
import com.qualaria.t20.odi.databinding.NativeAdLayoutBinding
import com.qualaria.t20.odi.fragments.CategoriesFragmentDirections
import com.qualaria.t20.odi.network.Category
import com.qualaria.t20.odi.network.DataModel
import com.qualaria.t20.odi.utill.Common
import com.qualaria.t20.odi.utill.PassData

/**
 * ad_type is matched case-insensitively against "facebook" and "admob"; with any other value ad
 * slots are inflated but never filled.
 */
class CategoryAdapter(
    context: Context,
    list: List<Category?>,
    ad_type: String,
    data: PassData,
    dataModel: DataModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context? = context
    var list: List<Category?>? = list
    /**
     * Starts empty and is overwritten in init with the constructor value, because the parameter
     * shares this name.
     */
    var ad_type: String = ""
    var dataModel: DataModel? = dataModel
    /**
     * Receives the navigation directions built when a category row is tapped; clicks dereference
     * it with !!, so it must stay non-null.
     */
    var passData: PassData?

    //for ads
    private var nativeAdLayout: NativeAdLayout? = null
    /**
     * Set on every Facebook ad-slot bind just before LoadFacebookAd runs, because that method
     * calls loadAd on this field, not on its parameter.
     */
    private var fbNativeAd: NativeAd? = null
    /**
     * Holds the AdMob view of the most recently bound ad slot; the load callbacks read this field
     * when they fire, so they act on whichever view was stored last.
     */
    private var adView: UnifiedNativeAdView? = null

    /**
     * Each holds only the binding of the most recently created row; onBindViewHolder writes
     * through the binding of the holder it is given.
     */
    var binding: ItemLayoutEventsBinding? = null
    var adBinding: NativeAdLayoutBinding? = null

    /**
     * View type ids returned by getItemViewType: 0 for a category row, 1 for an ad slot.
     */
    private var Simple_Menu_Layout: Int = 0
    private val Native_Ads_Layout = 1

    init {
        this.ad_type = ad_type
        passData = data
    }

    /**
     * The ad layout is inflated with the adapter's context and the category row with the parent's
     * context; each call also stores the new binding in the matching field.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == Native_Ads_Layout) {
            val itemview = LayoutInflater.from(context).inflate(R.layout.native_ad_layout, viewGroup, false)
            adBinding = DataBindingUtil.bind(itemview)
            NativeAdapterViewHolder(itemview)
        } else {
            val itemView = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_layout_events, viewGroup, false)
            binding = DataBindingUtil.bind(itemView)
            SimpleAdapterViewHolder(itemView)
        }
    }

    class SimpleAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class NativeAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Null ad entries are counted too, so adapter positions equal list indexes.
     */
    override fun getItemCount(): Int {
        return list?.size!!
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == Native_Ads_Layout) {

            var adHolder = holder as CategoryAdapter.NativeAdapterViewHolder

            // Each bind of an ad slot starts a new request, so scrolling an ad slot back into view
            // loads a fresh ad.
            if (ad_type.equals("facebook", true)) {

                // A new NativeAd is made on each bind, using the placement id from
                // Common.native_facebook.
                fbNativeAd =
                    NativeAd(
                        context,
                        Common.native_facebook
                    )
                nativeAdLayout =
                    adHolder.itemView.findViewById(R.id.fb_native_ad_container)

                LoadFacebookAd(nativeAdLayout, adHolder, fbNativeAd)

            }
            else if (ad_type.equals("admob", true)) {

                Log.d("comes2","admob_section")

                loadAdmobNativeAd(adHolder)

            }


        } else {

            // Category rows are never recycled, so every row gets a fresh holder and no text or
            // image from another position is left behind.
            holder.setIsRecyclable(false)
            val binding = DataBindingUtil.getBinding<ItemLayoutEventsBinding>(holder.itemView)

            // Text and image are set only when channels is non-null, the category is live and it
            // has at least one channel; otherwise the row keeps the layout's defaults. Example: 3
            // channels of which 2 are live gives "2 Channels".
            val channels=list?.get(position)?.channels

            if (channels!=null){
               if (list!![position]!!.live == true) {
                       if (channels.size > 0){
                           binding?.textViewevents?.text =
                               "${list!![position]!!.name}"
                           binding?.channels?.text =
                               "${list!![position]!!.channels?.filter { it.live?.equals(true)!! }?.size} Channels"


                   binding?.imageViewevents?.let { imageViewevents ->
                       context?.let {
                           // Glide shows the placeholder until image_url loads; with a null
                           // context the image is not requested.
                           Glide.with(it).load(list!![position]!!.image_url)
                               .placeholder(R.drawable.placeholder).into(imageViewevents)
                       }
                   }


                       }
               }

            }
            // Navigation happens only when dataModel is non-null; the directions carry null first and
            // this row's category second, and passData performs the move.
            holder.itemView?.setOnClickListener(object:View.OnClickListener {
                override fun onClick(v: View) {
                    dataModel?.let {
                        Log.d("message_navigate","yes")
                        var directions : NavDirections? = null
                        // position is captured when the row is bound, so the click sends the
                        // category that was at that index at bind time.
                        directions = CategoriesFragmentDirections.actionCategoriesFragmentToChannelsFragment(
                            null,
                            list?.get(position)
                        )
                        if (directions != null) {
                            Log.d("message_navigate","yes2")

                            passData!!.GetData(directions)
                        }
                        else{
                            Log.d("message_navigate","yes3")

                        }
                    }


                }

            })




        }

    }

    /**
     * Registers each asset view with the UnifiedNativeAdView so the SDK can track them, then
     * builds a loader with the unit id from Common.native_admob and hands it to showAds.
     */
    private fun loadAdmobNativeAd(adHolder: CategoryAdapter.NativeAdapterViewHolder) {
        adView = adHolder.itemView.findViewById(R.id.ad_view) as UnifiedNativeAdView
        if (adView != null) {
            adView!!.setMediaView(adHolder.itemView.findViewById(R.id.ad_media) as MediaView?)
            adView!!.setHeadlineView(adHolder.itemView.findViewById(R.id.ad_headline) as TextView?)
            adView!!.setBodyView(adHolder.itemView.findViewById(R.id.ad_body) as TextView?)
            adView!!.setCallToActionView(adHolder.itemView.findViewById(R.id.ad_call_to_action) as Button?)
            adView!!.setIconView(adHolder.itemView.findViewById(R.id.ad_icon) as ImageView?)
            adView!!.setPriceView(adHolder.itemView.findViewById(R.id.ad_price) as TextView?)
            adView!!.setStarRatingView(adHolder.itemView.findViewById(R.id.ad_stars) as RatingBar?)
            adView!!.setStoreView(adHolder.itemView.findViewById(R.id.ad_store) as TextView?)
            adView!!.setAdvertiserView(adHolder.itemView.findViewById(R.id.ad_advertiser) as TextView?)


            val builder : AdLoader.Builder = AdLoader.Builder(
                context,
                Common.native_admob
            )
            showAds(adView!!,builder)


        }
    }

    /**
     * On success each optional asset is shown or set INVISIBLE, which keeps its space, depending
     * on whether the ad supplies it; headline and body are always written. On failure the whole ad
     * view is hidden.
     */
    private fun showAds(adView: UnifiedNativeAdView?, adloader: AdLoader.Builder) {
        adloader.forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
            override fun onUnifiedNativeAdLoaded(nativeAd: UnifiedNativeAd) {

                if (nativeAd.icon == null)
                    adView!!.iconView.visibility = View.INVISIBLE
                else {
                    (adView!!.iconView as ImageView).setImageDrawable(nativeAd.icon.drawable)
                    adView!!.iconView.visibility = View.VISIBLE
                }
                if (nativeAd.price == null) {
                    adView!!.priceView.visibility = View.INVISIBLE
                } else {
                    adView!!.priceView.visibility = View.VISIBLE
                    (adView!!.priceView as TextView).text = nativeAd.price
                }
                if (nativeAd.store == null) {
                    adView!!.storeView.visibility = View.INVISIBLE
                } else {
                    adView!!.storeView.visibility = View.VISIBLE
                    (adView!!.storeView as TextView).text = nativeAd.store
                }
                if (nativeAd.starRating == null) {
                    adView!!.starRatingView.visibility = View.INVISIBLE
                } else {
                    (adView!!.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
                    adView!!.starRatingView.visibility = View.VISIBLE
                }
                if (nativeAd.advertiser == null) {
                    adView!!.advertiserView.visibility = View.INVISIBLE
                } else {
                    (adView!!.advertiserView as TextView).text = nativeAd.advertiser
                    adView!!.advertiserView.visibility = View.VISIBLE
                }
                if (nativeAd.callToAction == null) {
                    adView!!.callToActionView.visibility = View.INVISIBLE
                } else {
                    (adView!!.callToActionView as TextView).text = nativeAd.callToAction
                    adView!!.callToActionView.visibility = View.VISIBLE
                }
                (adView!!.headlineView as TextView).text = nativeAd.headline
                (adView!!.bodyView as TextView).text = nativeAd.body
                // Attaches the ad after its assets are filled, so the registered views already
                // show its content.
                adView!!.setNativeAd(nativeAd)
                adView!!.visibility = View.VISIBLE
            }

        }).withAdListener(object : AdListener() {

            override fun onAdLoaded() {

            }

            override fun onAdFailedToLoad(errorCode: Int) {
                Log.i("admobads", errorCode.toString())
                // GONE rather than INVISIBLE, so a failed slot takes no space in the list.
                adView!!.visibility = View.GONE
            }
        })
            .build()
            .loadAd(AdRequest.Builder().build())

    }

    /**
     * Attaches a listener that renders the ad into nativeAdLayout once it loads, then starts the
     * load; does nothing when fbNativeAd is null.
     */
    private fun LoadFacebookAd(
        nativeAdLayout: NativeAdLayout?,
        adHolder: NativeAdapterViewHolder,
        fbNativeAd: NativeAd?
    ) {
        if (fbNativeAd != null) {
            fbNativeAd.setAdListener(object : NativeAdListener {

                override fun onError(ad: Ad?, adError: AdError?) {
                    // Ad error callback
                    Log.i("admobads", adError?.errorMessage.toString())
                }

                // Callbacks for an ad other than the one this listener was made for are ignored;
                // otherwise the container is shown and filled.
                override fun onAdLoaded(ad: Ad?) {
                    // Ad loaded callback

                    if (fbNativeAd != null && fbNativeAd != ad) {
                        Log.d("Ad_loaded", "inside ad")
                        return
                    } else {
                        nativeAdLayout?.visibility = View.VISIBLE
                        inflateFbNativeAd(fbNativeAd!!, adHolder, nativeAdLayout!!)

                    }
                }

                override fun onAdClicked(ad: Ad?) {
                    // Ad clicked callback
                }

                override fun onLoggingImpression(ad: Ad?) {
                    // Ad impression logged callback
                }

                override fun onMediaDownloaded(ad: Ad?) {
                    // Native ad finished downloading all assets
                }
            })
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH")
            // Loads through the field, which onBindViewHolder set to the same object passed in as
            // fbNativeAd.
            this.fbNativeAd!!.loadAd()
        }

    }

    /**
     * unregisterView drops any earlier click registration before the ad is attached to a newly
     * inflated layout_fb_native_ad view.
     */
    private fun inflateFbNativeAd(
        fbNativeAd: NativeAd,
        adHolder: NativeAdapterViewHolder,
        nativeAdLayout: NativeAdLayout?
    ) {

        Log.d("Ad_loaded","yes")
        fbNativeAd.unregisterView()

        val adView = LayoutInflater.from(context)
            .inflate(R.layout.layout_fb_native_ad, nativeAdLayout, false) as LinearLayout

        // Replaces the ad of an earlier load of this slot.
        nativeAdLayout!!.removeAllViews()
        nativeAdLayout.addView(adView)

// Add the Ad choices icon
        val adChoicesContainer = adHolder.itemView.findViewById(R.id.ad_choices_container) as LinearLayout

val adOptionsView = AdOptionsView(context, fbNativeAd, nativeAdLayout)

        // The container is cleared first so rebinding the slot leaves only one AdOptionsView,
        // placed at index 0.
        adHolder.itemView.findViewById<LinearLayout>(R.id.ad_choices_container).removeAllViews()
        adHolder.itemView.findViewById<LinearLayout>(R.id.ad_choices_container).addView(adOptionsView, 0)

        // Set the Text.
        val nativeAdTitle = adView?.findViewById<TextView>(R.id.native_ad_title)
        nativeAdTitle?.setText(fbNativeAd.getAdvertiserName())
        val nativeAdBody = adView?.findViewById<TextView>(R.id.native_ad_body)
        nativeAdBody?.setText(fbNativeAd.getAdBodyText())
        val nativeAdSocialContext = adView?.findViewById<TextView>(R.id.native_ad_social_context)
        nativeAdSocialContext?.setText(fbNativeAd.getAdSocialContext())
        // INVISIBLE keeps the button's space, so the layout does not shift between ads with and
        // without a call to action.
        if (fbNativeAd.hasCallToAction()) {
            adView?.findViewById<Button>(R.id.native_ad_call_to_action)?.visibility= View.VISIBLE
        } else {
            adView?.findViewById<Button>(R.id.native_ad_call_to_action)?.visibility= View.INVISIBLE
        }
        val nativeAdCallToAction = adView?.findViewById<Button>(R.id.native_ad_call_to_action)
        nativeAdCallToAction?.setText(fbNativeAd.getAdCallToAction())
        val sponsoredLabel = adView?.findViewById<TextView>(R.id.native_ad_sponsored_label)
        sponsoredLabel?.setText(fbNativeAd.getSponsoredTranslation())

// Create a list of clickable views
        val clickableViews = ArrayList<View>()
        // Only the title and call-to-action button are made clickable; the media and icon views
        // are passed separately to the registration.
        adView?.findViewById<TextView>(R.id.native_ad_title)?.let { clickableViews.add(it) }
        adView?.findViewById<Button>(R.id.native_ad_call_to_action)?.let { clickableViews.add(it) }

// Register the Title and CTA button to listen for clicks.
       fbNativeAd.registerViewForInteraction(
            adView,
            adView?.findViewById<com.facebook.ads.MediaView>(R.id.native_ad_media),
            adView?.findViewById<AdIconView>(R.id.native_ad_icon),
            clickableViews
        )


    }

    /**
     * A null entry at a position marks an ad slot, so callers place nulls in the list where ads
     * should appear.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list?.get(position) == null)
            Native_Ads_Layout
        else
            Simple_Menu_Layout

    }

    /**
     * Replaces the list reference and rebinds every visible row, which also starts new ad loads
     * for any visible ad slots.
     */
    fun filterList(filteredList: List<Category?>) {
        this.list = filteredList
        notifyDataSetChanged()
    }

}
