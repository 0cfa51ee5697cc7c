/*
 * Builds the navigation actions that leave the events screen. Each companion function wraps its
 * arguments in a private NavDirections data class, which supplies the action id and packs its
 * fields into a Bundle under fixed keys when navigation asks for arguments. For the event and
 * category objects, the storage method is chosen at runtime from the class type. If that type is
 * neither Parcelable nor Serializable, the key is simply left out.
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

class EventsFragmentDirections private constructor() {
    companion object {
        /**
         * Both defaults are the four-letter string "null", not a Kotlin null, so a receiver
         * reading these keys gets that text when the caller omits them.
         */
        fun actionEventsFragmentToPlayerScreen(
                Urlstring: String? = "null",
                BaseUrl: String? = "null"
        ): NavDirections = ActionEventsFragmentToPlayerScreen(Urlstring, BaseUrl)
        /**
         * All three defaults are real nulls, and nulls are still written into the Bundle when the
         * type checks below match.
         */
        fun actionEventsFragmentToChannelsFragment(
                GetEvent: Event? = null,
                GetCategories: Category? = null,
                ChannelList: Array<Channel>? = null
        ): NavDirections = ActionEventsFragmentToChannelsFragment(GetEvent, GetCategories, ChannelList)
    }

    private data class ActionEventsFragmentToPlayerScreen(
            val Urlstring: String? = "null",
            val BaseUrl: String? = "null"
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_eventsFragment_to_playerScreen

        /**
         * The keys repeat the property spelling exactly, so the receiving screen must read
         * "Urlstring" and "BaseUrl".
         */
        override fun getArguments(): Bundle = Bundle().apply {
            putString("Urlstring", this@ActionEventsFragmentToPlayerScreen.Urlstring)
            putString("BaseUrl", this@ActionEventsFragmentToPlayerScreen.BaseUrl)
        }
    }

    private data class ActionEventsFragmentToChannelsFragment(
            val GetEvent: Event? = null,
            val GetCategories: Category? = null,
            val ChannelList: Array<Channel>? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_eventsFragment_to_channelsFragment

        @Suppress("UNCHECKED_CAST")
        override fun getArguments(): Bundle = Bundle().apply {
            // The check inspects the Event class, not the value, so the same branch is taken on
            // every call. A null GetEvent survives the nullable cast and is stored as a null
            // entry.
            if (Parcelable::class.java.isAssignableFrom(Event::class.java)) {
                putParcelable("GetEvent", this@ActionEventsFragmentToChannelsFragment.GetEvent as
                        Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Event::class.java)) {
                putSerializable("GetEvent",
                                this@ActionEventsFragmentToChannelsFragment.GetEvent as Serializable?)
            }
            // Category gets the same selection, and Parcelable wins when a class implements both
            // interfaces.
            if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
                putParcelable("GetCategories", this@ActionEventsFragmentToChannelsFragment.GetCategories as
                        Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
                putSerializable("GetCategories",
                                this@ActionEventsFragmentToChannelsFragment.GetCategories as Serializable?)
            }
            // The key is "Channel_list", not the property name, and the receiver must use this
            // spelling. Passing Array<Channel> to a Parcelable-array slot compiles only because
            // Channel is a Parcelable subtype.
            putParcelableArray("Channel_list", this@ActionEventsFragmentToChannelsFragment.ChannelList)
        }
    }
}
