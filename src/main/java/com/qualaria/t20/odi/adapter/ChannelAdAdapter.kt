/*
 * Shows a list of channels in a RecyclerView where null entries become native ad rows and non-null
 * entries become channel rows. getItemViewType picks the row type for each position,
 * onCreateViewHolder inflates and data-binds the matching layout, and onBindViewHolder either
 * starts an ad load or fills in the channel's name, image and local date and time. ad_type picks
 * Facebook or AdMob native ads, and each ad load is asynchronous, filling the views of the row
 * that started it. Tapping a channel builds a timed md5 token from the URL's path, Common.ip and a
 * decrypted value, then hands navigation directions carrying both the tokenized and the plain URL
 * to passData.
 */
package com.qualaria.t20.odi.adapter

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.text.format.DateFormat
import android.util.Base64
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
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.qualaria.t20.odi.R
import com.qualaria.t20.odi.databinding.ItemChannelsLayoutBinding
import com.qualaria.t20.odi.databinding.NativeAdLayoutBinding
import com.qualaria.t20.odi.fragments.ChannelsFragmentDirections
import com.qualaria.t20.odi.network.Channel
import com.qualaria.t20.odi.utill.AdapterListener
import com.qualaria.t20.odi.utill.Common
import com.qualaria.t20.odi.utill.PassData

import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * ad_type is matched case-insensitively against "facebook" and "admob"; with any other value, ad
 * rows are inflated but no ad is requested. passData receives the navigation directions built when
 * a channel row is tapped.
 */
class ChannelAdAdapter(context: Context, list: List<Channel?>, var ad_type: String, var passData: PassData, var adapterListener: AdapterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var context: Context? = context
    var list: List<Channel?>? = list
    /**
     * Holds the binding of the most recently created channel row only; onBindViewHolder reads each
     * row's own binding through DataBindingUtil.getBinding instead.
     */
    var binding: ItemChannelsLayoutBinding? = null
    var adBinding: NativeAdLayoutBinding? = null
    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder.
     */
    private val Simple_Menu_Layout = 0
    private val Native_Ads_Layout = 1
    var counter = 0
    var lastPosition = -1
    var mPref: SharedPreferences? = context.getSharedPreferences("channels", Context.MODE_PRIVATE)
    var mEditor: SharedPreferences.Editor? = mPref?.edit()
    //admob
    private var adView: UnifiedNativeAdView? = null
    //facebook
    private var fbNativeAd: NativeAd? = null
    /**
     * Overwritten with a new container on every ad-row bind; the Facebook listener captures the
     * value passed to LoadFacebookAd, not this field, so later binds don't redirect earlier
     * callbacks.
     */
    private var nativeAdLayout: NativeAdLayout? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        val inflater: LayoutInflater = LayoutInflater.from(this.context)
        val v1: View
        if (viewType == Native_Ads_Layout) {
            v1 = inflater.inflate(R.layout.native_ad_layout, parent, false)
            // Binding the inflated view here is what lets getBinding find it again when the row is
            // bound.
            adBinding = DataBindingUtil.bind(v1)
            viewHolder = ChannelAdapterAdViewHolder(v1)
        } else {

            v1 = LayoutInflater.from(context).inflate(R.layout.item_channels_layout, parent, false)
            binding = DataBindingUtil.bind(v1)
            viewHolder = ChannelAdapterViewHolder(v1)
        }
        return viewHolder
    }

    class ChannelAdapterAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    class ChannelAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The count includes the null ad slots, since every list entry is one row.
     */
    override fun getItemCount(): Int {
        return list!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder is kept out of reuse, so a late asynchronous ad callback can only write into
        // the row that requested it and not into another ad position recycled into this holder.
        holder.setIsRecyclable(false)
        val type: Int = getItemViewType(position)
        if (type == Native_Ads_Layout) {
            val viewHolder = holder as ChannelAdapterAdViewHolder
            if (ad_type.equals("facebook", ignoreCase = true)) {
                // A new NativeAd with unit id Common.native_facebook is created on every bind, so
                // rebinding the same row starts a fresh request. The field must be set before
                // LoadFacebookAd runs, because that method calls loadAd on the field.
                fbNativeAd = NativeAd(context, Common.native_facebook)
                nativeAdLayout = viewHolder.itemView.findViewById(R.id.fb_native_ad_container)
                LoadFacebookAd(nativeAdLayout, viewHolder, fbNativeAd)
            } else if (ad_type.equals("admob", ignoreCase = true)) {
                loadAdmobNativeAd(viewHolder)
            }
            Log.d("Ad_loadeds", "yes $position")
        } else {
            holder.setIsRecyclable(false)
            // Returns the binding attached in onCreateViewHolder for this item view.
            val binding = DataBindingUtil.getBinding<ItemChannelsLayoutBinding>(holder.itemView)
            if (list?.get(position) != null) {
                binding?.setModel(list!![position])
                binding?.channelName?.setText(list!![position]!!.name)
                // A null or empty date hides both the date and time views in the else branch
                // below.
                if (!list?.get(position)?.date.isNullOrEmpty()){
                    try {
                        val dateText = list!![position]!!.date

                        // The stored date must match "yyyy/MM/dd HH:mm" and is read as UTC; text
                        // that doesn't match throws ParseException, caught below, and the date and
                        // time views are then left untouched.
                        val dfs = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH)
                        dfs.timeZone = TimeZone.getTimeZone("UTC")

                        val channelDate = dfs.parse(dateText)
                        // Formatting in the default zone and parsing that text back in the same
                        // zone gives the same instant, so Calendar, which also uses the default
                        // zone, yields local wall-clock fields. For example, 14:07 UTC on a device
                        // at UTC+5:30 gives localDateText ending "19:37", so hours is 19 and
                        // minutes is 37.
                        dfs.timeZone = TimeZone.getDefault()
                        val localDateText = dfs.format(channelDate)
                        Log.d("LOG", "String To Date Conversion$localDateText")

                        val startDate = dfs.parse(localDateText)
                        val c: Calendar = Calendar.getInstance()
                        c.time = startDate
                        val hours: Int = c.get(Calendar.HOUR_OF_DAY)
                        val minutes: Int = c.get(Calendar.MINUTE)
                        val secs: Int = c.get(Calendar.SECOND)
                        val sdf = SimpleDateFormat("kk:mm", Locale.getDefault())
                        Log.d("date_And_time", "$hours $minutes $secs ${sdf.format(startDate)}")
                        // Hours 1 to 11 give "AM" and 12 to 23 give "PM"; hour 0 gives an empty
                        // marker that the branch below replaces with "AM".
                        var AM_PM: String = if (hours > 0) {
                            if (hours < 12) {
                                "AM"
                            } else {
                                "PM"
                            }
                        } else {
                            ""
                        }
                        // Converts to a 12-hour clock: 19 becomes 7, 12 stays 12 with "PM", and 0
                        // becomes 12 with "AM", so 00:05 local shows "12:05 AM".
                        val hours_12: Int
                        if (hours > 12) {
                            hours_12 = hours - 12
                        } else if (hours == 0) {
                            hours_12 = 12
                            AM_PM = "AM"
                        } else {
                            hours_12 = hours
                        }

                        // These fields are formatted from channelDate in the device's default zone,
                        // giving output like "Monday,05 Jan" plus the year.
                        val day: String = DateFormat.format("EEEE", channelDate) as String
                        val date: String = DateFormat.format("dd", channelDate) as String
                        val monthShortName: String = DateFormat.format("MMM", channelDate) as String
                        val monthNumber: String = DateFormat.format("MM", channelDate) as String
                        val yearString: String = DateFormat.format("yyyy", channelDate) as String
                        // Only minutes are zero-padded: 19:37 shows "7:37 PM" and 07:05 shows
                        // "7:05 AM".
                        if (minutes < 10) {
                            binding?.timeOfChannel?.setText("$hours_12:0$minutes $AM_PM")
                        } else {
                            binding?.timeOfChannel?.setText("$hours_12:$minutes $AM_PM")
                        }

                        binding?.dateOfChannel?.setText("$day,$date $monthShortName $yearString")
                        // Both views are made visible only after a successful parse.
                        binding?.dateOfChannel?.visibility = View.VISIBLE
                        binding?.timeOfChannel?.visibility = View.VISIBLE
                        Log.d("date_And_time", "$day $date $monthShortName $monthNumber $yearString")
                    } catch (ex: ParseException) {
                        ex.printStackTrace()
                        Log.d("date_And_time", "" + ex.message)
                    }
                }else{
                    binding?.dateOfChannel?.visibility = View.GONE
                    binding?.timeOfChannel?.visibility = View.GONE
                }
                // Applies setModel immediately instead of on the next frame, so the row is
                // complete before it is drawn.
                binding?.executePendingBindings()
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        setSelected(position)
                        // The decrypted value is recomputed and stored in Common.firebasestring on
                        // every tap, before it is used in the hash.
                        Common.firebasestring = Common.decrypt(Common.firebase_enc_value)
                        val fullPath = list!![position]!!.url
                        // The URL must have at least three "/"-separated segments. For
                        // ".../live/ch1/index.m3u8", streamPath is "live/ch1".
                        val urlParts = list?.get(position)?.url?.split("/")
                        val firstSegment = urlParts?.get(urlParts.size - 3)
                        val secondSegment = urlParts?.get(urlParts.size - 2)
                        val streamPath = "$firstSegment/$secondSegment"
                        // The hash input is streamPath, a dash, then Common.ip and the decrypted
                        // value joined with no separator, e.g. "live/ch1-" followed by the ip and
                        // that value.
                        val md5 = md5("$streamPath-${Common.ip}${Common.firebasestring}")
                        // Whole seconds since the Unix epoch.
                        val seconds = (System.currentTimeMillis() / 1000)
                        // The token is "md5hex:seconds", Base64 encoded without line breaks and
                        // appended URL-encoded as the "token" query parameter to the full channel URL.
                        val timedHash = "$md5:$seconds"
                        val tokenBytes = timedHash.toByteArray(StandardCharsets.UTF_8)
                        // Uri.encode escapes the "+", "/" and "=" characters that Base64 can
                        // produce, so the token survives as a single query value.
                        val base64 = Uri.encode(Base64.encodeToString(tokenBytes, Base64.NO_WRAP))
                        val tokenQuery = "?token=$base64"
                        // The token query is appended directly after the stored URL text.
                        val tokenizedUrl = fullPath + tokenQuery
                        // The untouched stored URL, passed alongside the tokenized one.
                        val channelUrl = "${list?.get(position)?.url}"
                        Log.d("messsdsdss", "${Common.ip}  cdcdd")
                        // The generated navigation action carries both URLs; passData.GetData
                        // receives the directions and decides how to navigate.
                        val directions: NavDirections = ChannelsFragmentDirections.actionChannelsFragmentToPlayerScreen(tokenizedUrl, channelUrl)
                        passData.GetData(directions)
                   }

                })
                // Glide loads image_url into the row's image, resized to 120 by 100 pixels, and
                // shows the placeholder drawable if the load fails.
                binding?.channelImageShow?.let {
                    context?.let { ctx ->
                        Glide.with(ctx)
                                .load(list!![position]!!.image_url)
                                .error(R.drawable.placeholder)
                                .override(120,100)
                                .into(it)
                    }
                }
            }
            binding?.executePendingBindings()
        }

    }

    /**
     * Returns the MD5 of the string's UTF-8 bytes as 32 lowercase hex characters.
     */
    fun md5(s: String): String {
        try {
            val digest =
                    MessageDigest.getInstance("MD5")
            digest.update(s.toByteArray())
            val messageDigest = digest.digest()
            val hexString = StringBuilder()
            for (aMessageDigest in messageDigest) {
                // Masking with 0xFF turns the signed byte into 0 to 255: byte -1 becomes 255,
                // giving "ff", and byte 10 gives "a", which the loop pads to "0a".
                var h = Integer.toHexString(0xFF and aMessageDigest.toInt())

                while (h.length < 2)
                    h = "0$h"
                hexString.append(h)
            }
            return hexString.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        // Reached only when MD5 is unavailable; the caller then builds its token from an empty
        // hash.
        return ""
    }

    private fun loadAdmobNativeAd(viewHolder: ChannelAdapterAdViewHolder) {
        adView = viewHolder.itemView.findViewById<View>(R.id.ad_view) as UnifiedNativeAdView
        if (adView != null) {
            val finalAdView: UnifiedNativeAdView = adView!!
            // Each asset view is registered with the UnifiedNativeAdView so showAds can fill it
            // and the SDK can track it; every id must exist in native_ad_layout.
            finalAdView.mediaView = viewHolder.itemView.findViewById<MediaView>(R.id.ad_media)
            finalAdView.headlineView = viewHolder.itemView.findViewById<TextView>(R.id.ad_headline)
            finalAdView.bodyView = viewHolder.itemView.findViewById<TextView>(R.id.ad_body)
            finalAdView.callToActionView = viewHolder.itemView.findViewById<Button>(R.id.ad_call_to_action)
            finalAdView.iconView = viewHolder.itemView.findViewById<ImageView>(R.id.ad_icon)
            finalAdView.priceView = viewHolder.itemView.findViewById<TextView>(R.id.ad_price)
            finalAdView.starRatingView = viewHolder.itemView.findViewById<RatingBar>(R.id.ad_stars)
            finalAdView.storeView = viewHolder.itemView.findViewById<TextView>(R.id.ad_store)
            finalAdView.advertiserView = viewHolder.itemView.findViewById<TextView>(R.id.ad_advertiser)
            // A new loader with unit id Common.native_admob is built on every bind of an AdMob
            // row.
            val builder = AdLoader.Builder(context, Common.native_admob)
            showAds(finalAdView, builder)
            Log.i("admobads", "comes")
        }
    }

    /**
     * The callback captures the adView parameter rather than the field, so each row's ad fills its
     * own view even after later binds overwrite the field.
     */
    private fun showAds(adView: UnifiedNativeAdView, adloader: AdLoader.Builder) {
        adloader.forUnifiedNativeAd { unifiedNativeAd ->
            val icon: com.google.android.gms.ads.formats.NativeAd.Image? = unifiedNativeAd.icon
            // A missing optional asset is made INVISIBLE, which keeps its space in the layout; the
            // headline and body are always set.
            if (icon == null) {
                adView.iconView.visibility = View.INVISIBLE
            } else {
                (adView.iconView as ImageView).setImageDrawable(icon.drawable)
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
                (adView.starRatingView as RatingBar).rating = unifiedNativeAd.starRating.toFloat()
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
            // The ad is attached only after all the asset views are filled, then the whole view is
            // shown.
            adView.setNativeAd(unifiedNativeAd)
            adView.visibility = View.VISIBLE
        }.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                Log.i("admobads", errorCode.toString())
                // On failure, the ad view is taken out of the layout with GONE.
                adView.visibility = View.GONE
            }

            override fun onAdLoaded() {}
        }).build().loadAd(AdRequest.Builder().build())
    }

    //facebook data populate in here
    private fun LoadFacebookAd(nativeAdLayout: NativeAdLayout?, viewHolder: ChannelAdapterAdViewHolder, fbAd: NativeAd?) { //facebook ad loading
        // A null ad means nothing is requested and the row stays empty.
        if (fbAd != null) {
            fbAd.setAdListener(object : NativeAdListener {
                override fun onMediaDownloaded(ad: Ad) {

                }

                override fun onError(ad: Ad, adError: AdError?) {
                    Log.i("admobads", adError?.errorMessage.toString())
                }

                override fun onAdLoaded(ad: Ad) {
                    // Ignores load callbacks for any ad other than the one this listener was
                    // registered on.
                    if (fbAd == null || fbAd != ad) {
                        Log.d("Ad_loaded", "inside ad")
                        return
                    } else {
                        nativeAdLayout?.visibility = View.VISIBLE
                    }
                    // Throws if fb_native_ad_container was not found in the row.
                    inflateFbNativeAd(fbAd, viewHolder, nativeAdLayout!!)
                }

                override fun onAdClicked(ad: Ad) {}
                override fun onLoggingImpression(ad: Ad) {}
            })
            AdSettings.addTestDevice("TEST_DEVICE_ID")
            // The field holds the same object as fbAd here, because onBindViewHolder sets it just
            // before calling this method.
            fbNativeAd!!.loadAd()
        }
    }

    /**
     * Builds the Facebook ad's views inside the row's NativeAdLayout and registers them so the SDK
     * handles impressions and clicks.
     */
    private fun inflateFbNativeAd(fbNativeAd: NativeAd, viewHolder: ChannelAdapterAdViewHolder, nativeAdLayout: NativeAdLayout) {
        Log.d("Ad_loaded", "yes")
        // Unregister last ad
        fbNativeAd.unregisterView()
        val view = LayoutInflater.from(context).inflate(R.layout.layout_fb_native_ad, nativeAdLayout, false) as LinearLayout
        // Replaces the ad of an earlier load of this row.
        nativeAdLayout.removeAllViews()
        nativeAdLayout.addView(view)
        // ad_choices_container is cleared first, so rebinding doesn't stack several AdOptionsView
        // copies.
        val adChoicesView = AdOptionsView(context, fbNativeAd, nativeAdLayout)
        viewHolder.itemView.findViewById<LinearLayout>(R.id.ad_choices_container).removeAllViews()
        viewHolder.itemView.findViewById<LinearLayout>(R.id.ad_choices_container).addView(adChoicesView, 0)
        val nativeAdTitle = view.findViewById<TextView>(R.id.native_ad_title)
        nativeAdTitle?.text = fbNativeAd.advertiserName
        val nativeAdBody = view.findViewById<TextView>(R.id.native_ad_body)
        nativeAdBody?.text = fbNativeAd.adBodyText
        val nativeAdSocialContext = view.findViewById<TextView>(R.id.native_ad_social_context)
        nativeAdSocialContext?.text = fbNativeAd.adSocialContext
        // The button text is set in both cases; only its visibility depends on hasCallToAction.
        if (fbNativeAd.hasCallToAction()) {
            view.findViewById<Button>(R.id.native_ad_call_to_action)?.visibility = View.VISIBLE
        } else {
            view.findViewById<Button>(R.id.native_ad_call_to_action)?.visibility = View.INVISIBLE
        }
        view.findViewById<Button>(R.id.native_ad_call_to_action)?.text = fbNativeAd.adCallToAction
        view.findViewById<TextView>(R.id.native_ad_sponsored_label)?.text = fbNativeAd.sponsoredTranslation

        // We create a list of clickable views
        val clickableViews: MutableList<View> = mutableListOf()
        // Only the title and the call-to-action button respond to clicks on the ad.
        view.findViewById<TextView>(R.id.native_ad_title)?.let { clickableViews.add(it) }
        view.findViewById<Button>(R.id.native_ad_call_to_action)?.let { clickableViews.add(it) }

        // Now that we have added the AdOptionsView and created a clickable view, we can register
        // the ad view to this native ad.
        fbNativeAd.registerViewForInteraction(view,
                view.findViewById<com.facebook.ads.MediaView>(R.id.native_ad_media),
                view.findViewById<AdIconView>(R.id.native_ad_icon), clickableViews)
    }

    // Rows without a channel are ad slots
    override fun getItemViewType(position: Int): Int {
        if (list?.get(position) == null) {
            Log.d("Ad_loaded", "yes $position")
            return Native_Ads_Layout
        }
        return Simple_Menu_Layout
    }

    /**
     * Ids equal positions, so an id follows the row's place in the list and not the channel it
     * shows.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun setSelected(pos: Int) {
    }

}
