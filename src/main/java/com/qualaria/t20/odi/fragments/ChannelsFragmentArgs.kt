/*
 * Moves the channels screen's arguments to and from a Bundle. toBundle writes an event, a category
 * and a channel array under "GetEvent", "GetCategories" and "Channel_list", and fromBundle reads
 * those same keys back into a new instance. Any missing key yields a null property. Because this
 * data class holds an array, equals compares channelList by reference, so two instances with
 * arrays of equal content are not equal.
 */
package com.qualaria.t20.odi.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.qualaria.t20.odi.network.Category
import com.qualaria.t20.odi.network.Channel
import com.qualaria.t20.odi.network.Event
import java.io.Serializable

data class ChannelsFragmentArgs(
  public val getEvent: Event? = null,
  public val getCategories: Category? = null,
  public val channelList: Array<Channel>? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val __result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Event::class.java)) {
      __result.putParcelable("GetEvent", this.getEvent as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Event::class.java)) {
      __result.putSerializable("GetEvent", this.getEvent as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
      __result.putParcelable("GetCategories", this.getCategories as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
      __result.putSerializable("GetCategories", this.getCategories as Serializable?)
    }
    __result.putParcelableArray("Channel_list", this.channelList)
    return __result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ChannelsFragmentArgs {
      // Points the Bundle at this class's loader so that stored Parcelable app classes can be
      // recreated when their values are read.
      bundle.classLoader = ChannelsFragmentArgs::class.java.classLoader
      val __getEvent : Event?
      if (bundle.containsKey("GetEvent")) {
        // The interface check only guards against types that cannot be stored at all. The stored
        // value is then cast, so a key that holds some other type throws ClassCastException.
        if (Parcelable::class.java.isAssignableFrom(Event::class.java) ||
            Serializable::class.java.isAssignableFrom(Event::class.java)) {
          __getEvent = bundle.get("GetEvent") as Event?
        } else {
          throw UnsupportedOperationException(Event::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __getEvent = null
      }
      val __getCategories : Category?
      if (bundle.containsKey("GetCategories")) {
        if (Parcelable::class.java.isAssignableFrom(Category::class.java) ||
            Serializable::class.java.isAssignableFrom(Category::class.java)) {
          __getCategories = bundle.get("GetCategories") as Category?
        } else {
          throw UnsupportedOperationException(Category::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __getCategories = null
      }
      val __channelList : Array<Channel>?
      if (bundle.containsKey("Channel_list")) {
        val __array = bundle.getParcelableArray("Channel_list")
        if (__array != null) {
          // getParcelableArray returns a Parcelable array, so instead of casting the array itself,
          // each element is cast into a fresh array of the same size. For example, three stored
          // entries give a three-element Array<Channel>, and an entry that is not a Channel
          // throws.
          __channelList = Array<Channel>(__array.size) { idx -> __array[idx] as Channel }
        } else {
          __channelList = null
        }
      } else {
        __channelList = null
      }
      return ChannelsFragmentArgs(__getEvent, __getCategories, __channelList)
    }
  }
}
