/*
 * Shows each Event as a Leanback card, with its name as the title and its image_url loaded by
 * Glide. onCreateViewHolder inflates custom_layout, binds it, and keeps the newest binding in the
 * shared binding field. onBindViewHolder and onUnbindViewHolder look up the binding attached to
 * the card's own view and use the shared field only as a fallback. Unbinding clears the card
 * images and cancels the Glide request, so a recycled card starts empty.
 */
package com.qualaria.t20.odi

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import com.qualaria.t20.odi.databinding.CustomLayoutBinding
import com.qualaria.t20.odi.network.Event
import kotlin.properties.Delegates

class NewPresenter (context: Context, list: List<Event>):Presenter() {
    companion object {
        private const val TAG = "CardPresenter"
        private const val CARD_WIDTH = 313
        private const val CARD_HEIGHT = 176
    }
    /**
     * Used both to inflate every card and as the Glide request scope.
     */
    val mcontext: Context = context
    private var mDefaultCardImage: Drawable? = null
    private var sSelectedBackgroundColor by Delegates.notNull<Int>()
    private var sDefaultBackgroundColor by Delegates.notNull<Int>()
    var list_event: List<Event>

   /**
    * Overwritten on every onCreateViewHolder, so it refers only to the most recently created card.
    */
   var binding: CustomLayoutBinding? = null

    init {
        list_event = list
    }


    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the row adds the returned view to its parent itself.
        val view = LayoutInflater.from(mcontext).inflate(R.layout.custom_layout, parent,false)
        binding = DataBindingUtil.bind(view)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {

        // A null item or any item that is not an Event throws here.
        val event: Event = (item as Event)

        // Use the binding of the card being bound, not the one created last
        val binding = DataBindingUtil.getBinding<CustomLayoutBinding>(viewHolder.view) ?: this.binding

        binding?.titleText?.text=event.name
        binding?.mainImg?.let {
            // centerCrop fills the image view. If the load fails, tv_splash is shown instead.
            Glide.with(mcontext)
                .load(event.image_url)
                .centerCrop()
                .error(R.drawable.tv_splash).into(it)
        }

    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        val binding = DataBindingUtil.getBinding<CustomLayoutBinding>(viewHolder.view) ?: this.binding
        binding?.imageCard?.setBadgeImage(null)
        binding?.imageCard?.setMainImage(null)
        // Cancels any request still in flight, so a recycled card is not later given the previous
        // event's image.
        binding?.mainImg?.let { Glide.with(mcontext).clear(it) }

    }

    /**
     * Both colour fields are Delegates.notNull, so reading one before it is assigned throws
     * IllegalStateException.
     */
    private fun updateCardBackgroundColor(view: ImageCardView, selected: Boolean) {
        val color = if (selected) sSelectedBackgroundColor else sDefaultBackgroundColor

        view.setBackgroundColor(color)
        view.setInfoAreaBackgroundColor(color)
    }




}
