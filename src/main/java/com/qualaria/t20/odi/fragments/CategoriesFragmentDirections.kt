/*
 * Builds the navigation actions that leave the categories screen. Each companion factory wraps its
 * arguments in a private NavDirections object. That object's action id picks the destination, and
 * its getArguments packs the values into a Bundle under fixed keys. The player route carries two
 * strings. The channels route carries an event, a category and a channel array, under the keys
 * that ChannelsFragmentArgs.fromBundle reads back.
 */
package com.qualaria.t20.odi.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualaria.t20.odi.R
import com.qualaria.t20.odi.network.Category
import com.qualaria.t20.odi.network.Channel
import com.qualaria.t20.odi.network.Event
import java.io.Serializable

class CategoriesFragmentDirections private constructor() {
  /**
   * The defaults are the four-letter string "null", not a null reference, so a caller that omits a
   * URL still puts a non-null string into the Bundle.
   */
  private data class ActionCategoriesFragmentToPlayerScreen(
    public val Urlstring: String? = "null",
    public val BaseUrl: String? = "null"
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_categoriesFragment_to_playerScreen

    public override fun getArguments(): Bundle {
      val __result = Bundle()
      __result.putString("Urlstring", this.Urlstring)
      __result.putString("BaseUrl", this.BaseUrl)
      return __result
    }
  }

  private data class ActionCategoriesFragmentToChannelsFragment(
    public val GetEvent: Event? = null,
    public val GetCategories: Category? = null,
    public val ChannelList: Array<Channel>? = null
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_categoriesFragment_to_channelsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
      val __result = Bundle()
      // Each object is stored through whichever interface its class implements, with Parcelable
      // checked first. If Event is neither Parcelable nor Serializable, the key is left out
      // entirely and the receiver reads the event as null.
      if (Parcelable::class.java.isAssignableFrom(Event::class.java)) {
        __result.putParcelable("GetEvent", this.GetEvent as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Event::class.java)) {
        __result.putSerializable("GetEvent", this.GetEvent as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
        __result.putParcelable("GetCategories", this.GetCategories as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
        __result.putSerializable("GetCategories", this.GetCategories as Serializable?)
      }
      // The array is stored under "Channel_list", not the property name. This call only compiles
      // when Channel is Parcelable.
      __result.putParcelableArray("Channel_list", this.ChannelList)
      return __result
    }
  }

  companion object {
    public fun actionCategoriesFragmentToPlayerScreen(urlstring: String? = "null", baseUrl: String? =
        "null"): NavDirections = ActionCategoriesFragmentToPlayerScreen(urlstring, baseUrl)

    public fun actionCategoriesFragmentToChannelsFragment(getEvent: Event? = null, getCategories:
        Category? = null, channelList: Array<Channel>? = null): NavDirections =
        ActionCategoriesFragmentToChannelsFragment(getEvent, getCategories, channelList)
  }
}
