/*
 * Event with its channels, status and images, parsed from JSON by a Moshi-generated adapter and
 * written to Parcels by hand. Its parcel layout follows Category's, except that the channel list
 * comes first and status takes the place of thumbnail_image. Each nullable list, Boolean or Int
 * goes out as a 1 or 0 presence int before its value. The list also carries its size ahead of the
 * Channel entries.
 */
package com.qualaria.t20.odi.network

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Event(
    var channels: List<Channel>?,
    var event_image_url: String?,
    var image_url: String?,
    var live: Boolean?,
    var name: String?,
    var priority: Int?,
    var status: String?,
    var web_image_url: String?
) : Parcelable {
    /**
     * 0 means the Parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            channels.let { it ->
                if (it != null) {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { it.writeToParcel(parcel, 0) }
                } else {
                    writeInt(0)
                }
            }

            writeString(event_image_url)
            writeString(image_url)

            live.let { it ->
                if (it != null) {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                } else {
                    writeInt(0)
                }
            }

            writeString(name)

            priority.let { it ->
                if (it != null) {
                    writeInt(1)
                    writeInt(it)
                } else {
                    writeInt(0)
                }
            }

            writeString(status)
            writeString(web_image_url)
        }
    }

    class Creator : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            // The reads must follow the write order exactly: channels, event_image_url, image_url,
            // live, name, priority, status, web_image_url. Adding a field means changing both
            // sides at the same position.
            return Event(
                if (parcel.readInt() != 0) List(parcel.readInt()) { Channel.CREATOR.createFromParcel(parcel) } else null,
                parcel.readString(), parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Event> = Creator()
    }
}
