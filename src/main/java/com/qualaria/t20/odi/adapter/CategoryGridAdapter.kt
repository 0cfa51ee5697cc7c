/*
 * Drives a RecyclerView grid that mixes category tiles with native ad rows, where a null entry in
 * the list marks an ad slot and a non-null Category is drawn as a tile. onCreateViewHolder and
 * onBindViewHolder choose between the two row kinds through getItemViewType. Ad rows are filled
 * either by the Facebook ads SDK or by AdMob, depending on ad_type. Tapping a tile builds a
 * navigation action to the channels screen and hands it to PassData.GetData. filterList swaps the
 * whole list and rebinds every row.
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
import com.qualaria.t20.odi.fragments.CategoriesFragmentDirections
import com.qualaria.t20.odi.network.Category
import com.qualaria.t20.odi.network.DataModel
import com.qualaria.t20.odi.utill.Common
import com.qualaria.t20.odi.utill.PassData

import java.util.ArrayList

/**
 * The ad_type and data constructor arguments are copied into fields in init, while context, list
 * and dataModel go straight into property initializers.
 */
class CategoryGridAdapter(
    context: Context,
    list: List<Category?>,
    ad_type: String,
    data: PassData,
    dataModel: DataModel
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context? = context
    var list: List<Category?>? = list
    var dataModel: DataModel? = dataModel
    /**
     * Compared ignoring case against "facebook" and "admob"; any other value leaves ad rows empty.
     */
    var ad_type = ""
    /**
     * View type 0, returned by getItemViewType for non-null entries.
     */
    private var Simple_Menu_Layout = 0
    /**
     * View type 1, returned by getItemViewType for null list entries.
     */
    private val Native_Ads_Layout = 1
    var passData: PassData? = null
    /**
     * Holds only the binding of the most recently created tile; onBindViewHolder reads each row's
     * own binding from its itemView instead.
     */
    var binding: ItemGridRecyclerBinding? = null
    var adBinding: NativeAdLayoutBinding? = null

    init {
        this.ad_type = ad_type
        passData = data

    }

    /**
     * Ad rows inflate with the adapter's context, while tiles inflate with the parent's context;
     * both are attached to the parent later by the RecyclerView, hence attachToRoot is false.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewholder: RecyclerView.ViewHolder? = null
        if (viewType == Native_Ads_Layout) {
            val layout = LayoutInflater.from(context).inflate(
                R.layout.native_ad_layout,
                viewGroup, false
            )
            adBinding = DataBindingUtil.bind<NativeAdLayoutBinding>(layout)
            viewholder = NativeAdapterViewHolder(layout)
        } else {
            val layout = LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_grid_recycler, viewGroup,
                false
            )

            binding = DataBindingUtil.bind<ItemGridRecyclerBinding>(layout)
            viewholder = SimpleAdapterViewHolder(layout)

        }
        return viewholder!!
    }

    /**
     * Ad slots count toward the size because they are null entries in the same list, so a list of
     * 6 categories and 2 nulls shows 8 rows.
     */
    override fun getItemCount(): Int {
        return list!!.size
    }

    /**
     * Ad rows start a fresh ad request on every bind, so rebinding after filterList reloads every
     * visible ad.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == Native_Ads_Layout) {

            var adHolder = holder as NativeAdapterViewHolder
            if (ad_type.equals("facebook", true)) {
                // The field is overwritten on each bind and holds only the latest ad row's
                // NativeAd.
                fbNativeAd = NativeAd(context, Common.native_facebook)
                nativeAdLayout = adHolder.itemView.findViewById(R.id.fb_native_ad_container)
                LoadFacebookAd(nativeAdLayout, adHolder, fbNativeAd)
            } else if (ad_type.equals("admob", true)) {
                Log.d("comes2", "admob_section")
                loadAdmobNativeAd(adHolder)
            }
        } else {
            // Tiles are kept out of the recycle pool, so each one keeps the views and click
            // listener it was bound with.
            holder.setIsRecyclable(false)
            val binding = DataBindingUtil.getBinding<ItemGridRecyclerBinding>(holder.itemView)
            // Text and image are filled only when channels is non-null, live is true and there is
            // at least one channel; otherwise the tile keeps its layout's default contents.
            if (list?.get(position)?.channels != null) {
                if (list!![position]!!.live == true) {
                    if (list!![position]!!.channels!!.size > 0) {
                        if (binding != null) {
                            if (binding!!.textViewevents != null) {
                                binding!!.textViewevents.text = "" + list!![position]!!.name
                            }
                        }
                        if (binding != null) {
                            if (binding!!.channels != null) {
                                // Counts only the channels whose live is true, so 5 channels with
                                // 3 live show "3 Channels".
                                binding!!.channels.text =
                                    "" + list!![position]!!.channels?.filter { c -> c.live?.equals(true)!! }?.size + " Channels"
                            }
                        }

                        if (binding != null) {
                            if (binding!!.imageViewevents != null) {
                                context?.let {
                                    // The image falls back to the app icon drawable when image_url
                                    // fails to load.
                                    Glide.with(it).load(list!![position]!!.image_url)
                                        .error(R.drawable.appicon).into(binding!!.imageViewevents)
                                }
                            }
                        }

                    }
                }
            }
            // Navigation happens only when dataModel is non-null. It passes null as the first argument
            // and this position's category as the second.
            holder.itemView?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    if (dataModel!=null) {
                        Log.d("message_navigate","yes")
                        // The position captured at bind time is looked up in whatever list the
                        // adapter holds when the tap happens.
                        var directions = CategoriesFragmentDirections.actionCategoriesFragmentToChannelsFragment(
                            null,
                            list?.get(position)
                        )
                        if (directions!=null){
                            Log.d("message_navigate","yes2")
                            passData!!.GetData(directions)
                        }
                        else {
                            Log.d("message_navigate","yes3")
                        }
                    }
                }

            })
        }
    }

    /**
     * A null entry means an ad slot; every non-null Category is a plain tile.
     */
    override fun getItemViewType(position: Int): Int {
        return if (list?.get(position) == null) {
            Native_Ads_Layout
        } else {
            Simple_Menu_Layout
        }
    }

    /**
     * Replaces the list reference rather than copying it, then rebinds all rows since no per-item
     * change is reported.
     */
    fun filterList(filteredList: List<Category?>) {
        this.list = filteredList
        notifyDataSetChanged()
    }

    class SimpleAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    class NativeAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
    }

    /**
     * Shared across all AdMob rows and overwritten on each bind.
     */
    private var adView: UnifiedNativeAdView? = null

    /**
     * Wires every asset view of the ad row into the UnifiedNativeAdView before any ad arrives, so
     * showAds can reach them through the view's getters.
     */
    private fun loadAdmobNativeAd(viewHolder: NativeAdapterViewHolder) {

        adView = viewHolder.itemView.findViewById<View>(R.id.ad_view) as UnifiedNativeAdView
        if (adView != null) {

            adView!!.mediaView = viewHolder.itemView.findViewById(R.id.ad_media)
            adView!!.headlineView = viewHolder.itemView.findViewById<TextView>(R.id.ad_headline)
            adView!!.bodyView = viewHolder.itemView.findViewById<TextView>(R.id.ad_body)
            adView!!.callToActionView = viewHolder.itemView.findViewById<Button>(R.id.ad_call_to_action)
            adView!!.iconView = viewHolder.itemView.findViewById<ImageView>(R.id.ad_icon)
            adView!!.priceView = viewHolder.itemView.findViewById<TextView>(R.id.ad_price)
            adView!!.starRatingView = viewHolder.itemView.findViewById<RatingBar>(R.id.ad_stars)
            adView!!.storeView = viewHolder.itemView.findViewById<TextView>(R.id.ad_store)
            adView!!.advertiserView = viewHolder.itemView.findViewById<TextView>(R.id.ad_advertiser)

            // The builder is built and started inside showAds, so this call only sets the ad unit
            // ID.
            var adloader = AdLoader.Builder(context, Common.native_admob)
            showAds(adView!!, adloader)
        }
    }

    /**
     * Each optional asset that comes back null is set INVISIBLE rather than GONE, so the row keeps
     * its size whether or not the ad supplies it.
     */
    private fun showAds(adView: UnifiedNativeAdView, adloader: AdLoader.Builder) {
        adloader.forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
            override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {
                val icon = unifiedNativeAd.icon
                if (icon == null) {
                    adView.iconView.visibility = View.INVISIBLE
                } else {
                    (adView.iconView as ImageView).setImageDrawable(
                        icon.drawable
                    )
                    adView.iconView.visibility = View.VISIBLE
                }

                if (unifiedNativeAd.price == null) {
                    adView.priceView.visibility = View.INVISIBLE
                } else {
                    adView.priceView.visibility = View.VISIBLE
                    (adView.priceView as TextView).text = unifiedNativeAd.price
                }

                if (unifiedNativeAd.store == null) {
                    adView.storeView.visibility = View.INVISIBLE
                } else {
                    adView.storeView.visibility = View.VISIBLE
                    (adView.storeView as TextView).text = unifiedNativeAd.store
                }

                if (unifiedNativeAd.starRating == null) {
                    adView.starRatingView.visibility = View.INVISIBLE
                } else {
                    (adView.starRatingView as RatingBar).rating =
                        unifiedNativeAd.starRating!!.toFloat()
                    adView.starRatingView.visibility = View.VISIBLE
                }

                if (unifiedNativeAd.advertiser == null) {
                    adView.advertiserView.visibility = View.INVISIBLE
                } else {
                    (adView.advertiserView as TextView).text = unifiedNativeAd.advertiser
                    adView.advertiserView.visibility = View.VISIBLE
                }


                if (unifiedNativeAd.callToAction == null) {
                    adView.callToActionView.visibility = View.INVISIBLE
                } else {
                    (adView.callToActionView as TextView).text = unifiedNativeAd.callToAction
                    adView.callToActionView.visibility = View.VISIBLE
                }
                (adView.headlineView as TextView).text = unifiedNativeAd.headline
                (adView.bodyView as TextView).text = unifiedNativeAd.body
                // Populating the asset views comes before setNativeAd so the view is registered
                // with its final contents.
                adView.setNativeAd(unifiedNativeAd)
                adView.visibility = View.VISIBLE
            }
        }).withAdListener(object : AdListener() {
            // A failed request removes the whole ad view with GONE and logs the numeric error
            // code.
            override fun onAdFailedToLoad(errorCode: Int) {
                Log.i("admobads", errorCode.toString())
                adView.visibility = View.GONE
            }

            override fun onAdLoaded() {
            }
        }).build().loadAd(AdRequest.Builder().build())
    }


    /**
     *Facebook ads section
     */
    private var fbNativeAd: NativeAd? = null
    private var nativeAdLayout: NativeAdLayout? = null
    /**
     * Attaches a listener to the given NativeAd, then starts loading through the fbNativeAd field;
     * the ad is drawn only when the load callback fires.
     */
    private fun LoadFacebookAd(
        nativeAdLayout: NativeAdLayout?,
        viewHolder: NativeAdapterViewHolder,
        fbNativeAd: NativeAd?
    ) {

        if (fbNativeAd != null) {
            fbNativeAd.setAdListener(object : NativeAdListener {

                override fun onAdClicked(ad: Ad?) {
                }

                override fun onLoggingImpression(ad: Ad?) {
                }

                override fun onMediaDownloaded(ad: Ad?) {
                }

                override fun onError(ad: Ad?, error: AdError?) {

                    Log.i("admobads", "" + error?.errorMessage)

                }

                override fun onAdLoaded(ad: Ad?) {
                    // Only the ad this listener was set on is rendered; a callback for any other
                    // ad is just logged.
                    if (fbNativeAd != null && fbNativeAd == ad) {
                        nativeAdLayout?.visibility = View.VISIBLE
                        // The layout parameter is asserted non-null here, so the ad container id
                        // must exist in the ad row layout.
                        this@CategoryGridAdapter.inflateFbNativeAd(
                            fbNativeAd,
                            viewHolder,
                            nativeAdLayout!!
                        )
                    } else {

                        Log.d("Ad_loaded", "inside ad")
                    }
                }


            })
            // Registers a fixed device identifier with AdSettings as a test device before each
            // load.
            AdSettings.addTestDevice("437be894-2044-43a7-9bf7-9c06c6b1d39c")
            this.fbNativeAd!!.loadAd()
        }
    }

    /**
     * Rebuilds the Facebook ad view inside the given container from the loaded ad's metadata and
     * registers it for impressions and clicks.
     */
    private fun inflateFbNativeAd(
        fbNativeAd: NativeAd,
        viewHolder: NativeAdapterViewHolder,
        nativeAdLayout: NativeAdLayout
    ) {
        // Create native UI using the ad metadata.
        Log.d("Ad_loaded", "yes")
        // Releases any earlier registration of this ad before it is registered again at the end of
        // this method.
        fbNativeAd.unregisterView()
        val inflater = LayoutInflater.from(context)
        var adView: LinearLayout? =
            null
        adView = inflater.inflate(
            R.layout.layout_fb_native_ad,
            nativeAdLayout, false
        ) as LinearLayout
        // Add the ad view to the native ad container, replacing an earlier load's ad
        nativeAdLayout.removeAllViews()
        nativeAdLayout.addView(adView)

        // Add the AdOptionsView; the item layout must contain its container
        viewHolder.itemView.findViewById<LinearLayout>(R.id.ad_choices_container)!!
        // The options view is tied to this ad and container, and is put at index 0 of its
        // container after clearing it so rebinds do not stack copies.
        val adOptionsView =
            AdOptionsView(context, fbNativeAd, nativeAdLayout)
        viewHolder.itemView.findViewById<LinearLayout>(R.id.ad_choices_container)
            .removeAllViews()
        viewHolder.itemView.findViewById<LinearLayout>(R.id.ad_choices_container)
            .addView(adOptionsView, 0)
        // Set the Text.
        if (adView != null) {
            val adTitle =
                adView.findViewById<TextView>(R.id.native_ad_title)
            // The title view shows the advertiser name rather than a separate headline.
            adTitle?.text = fbNativeAd.advertiserName
        }
        val adBody =
            if (adView != null) adView.findViewById<TextView>(R.id.native_ad_body) else null
        adBody?.text = fbNativeAd.adBodyText
        val adSocialContext =
            if (adView != null) adView.findViewById<TextView>(R.id.native_ad_social_context) else null
        adSocialContext?.text = fbNativeAd.adSocialContext
        // With no call to action the button is INVISIBLE, so it still takes its space in the
        // layout.
        if (fbNativeAd.hasCallToAction()) {
            val call_to_action =
                adView?.findViewById<Button>(R.id.native_ad_call_to_action)
            call_to_action?.visibility = View.VISIBLE
        } else {
            val call_to_action =
                adView?.findViewById<Button>(R.id.native_ad_call_to_action)
            call_to_action?.visibility = View.INVISIBLE
        }
        val call_to_action =
            if (adView != null) adView.findViewById<Button>(R.id.native_ad_call_to_action) else null
        call_to_action?.text = fbNativeAd.adCallToAction
        val sponsoredLabel =
            if (adView != null) adView.findViewById<TextView>(R.id.native_ad_sponsored_label) else null
        sponsoredLabel?.text = fbNativeAd.sponsoredTranslation
        // Create a list of clickable views
        val clickableViews: MutableList<View> =
            ArrayList<View>()
        // Only the title and the call-to-action button are clickable; body, social context and
        // sponsored label are not registered as click targets.
        val adTitle = if (adView != null) adView.findViewById<TextView>(R.id.native_ad_title) else null
        adTitle?.let { clickableViews.add(it) }
        val call_to_action2 =
            if (adView != null) adView.findViewById<Button>(R.id.native_ad_call_to_action) else null
        call_to_action2?.let { clickableViews.add(it) }
        // Register the ad view with its media, icon and clickable views.
        fbNativeAd.registerViewForInteraction(
            adView,
            if (adView != null) adView.findViewById<com.facebook.ads.MediaView>(R.id.native_ad_media) else null,
            (if (adView != null) adView.findViewById<AdIconView>(R.id.native_ad_icon) else null),
            clickableViews
        )
    }
}
