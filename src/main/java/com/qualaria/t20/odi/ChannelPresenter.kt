/*
 * Shows Channel items as Leanback cards built from custom_layout. A view is inflated and
 * data-bound once, then rebound with a channel's name and Glide-loaded image each time it is
 * shown. On unbind its images are cleared and the load is cancelled so the recycled view starts
 * empty. Bind and unbind fetch the binding stored on their own view rather than relying on the
 * shared field.
 */
package com.qualaria.t20.odi

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import com.qualaria.t20.odi.databinding.CustomLayoutBinding
import com.qualaria.t20.odi.network.Channel
import kotlin.properties.Delegates

class ChannelPresenter(val mcontext: Context, list: MutableList<Channel>) : Presenter(){
    private var sSelectedBackgroundColor: Int by Delegates.notNull()
    private var sDefaultBackgroundColor: Int by Delegates.notNull()
    private var mDefaultCardImage: Drawable? = null
    var channels: MutableList<Channel> = list
    /**
     * Holds only the binding from the latest inflate; the other methods use it only when a view
     * has no binding of its own.
     */
    var binding: CustomLayoutBinding?=null;

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The view is not attached here; the Leanback row attaches it.
        val view = LayoutInflater.from(mcontext).inflate(R.layout.custom_layout, parent, false)
        binding= DataBindingUtil.bind(view);
        return ViewHolder(view)
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // A non-Channel item throws ClassCastException.
        val channel = item as Channel
        // Each card has its own binding; the field only holds the last inflated one
        val cardBinding = DataBindingUtil.getBinding<CustomLayoutBinding>(viewHolder.view) ?: binding
        cardBinding?.titleText?.setText(channel.name)
        cardBinding?.mainImg?.let {
            // The image is center-cropped to fill the card, and a failed load falls back to
            // tv_splash.
            Glide.with(mcontext).load(channel.image_url).centerCrop().error(R.drawable.tv_splash).into(it)
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        val cardBinding = DataBindingUtil.getBinding<CustomLayoutBinding>(viewHolder.view) ?: binding
        cardBinding?.imageCard?.badgeImage = null
        cardBinding?.imageCard?.mainImage = null
        // Clearing the request stops an in-flight load from drawing into a view that now shows
        // another channel.
        cardBinding?.mainImg?.let { Glide.with(mcontext).clear(it) }
    }


    /**
     * Throws IllegalStateException if either colour field is still unset, because both use
     * Delegates.notNull.
     */
    private fun updateCardBackgroundColor(view: ImageCardView, selected: Boolean) {
        val color = if (selected) sSelectedBackgroundColor else sDefaultBackgroundColor

        view.setBackgroundColor(color)
        view.setInfoAreaBackgroundColor(color)
    }

    companion object {
        private const val TAG = "CardPresenter"

        private const val CARD_WIDTH = 313
        private const val CARD_HEIGHT = 176
    }
}
