/*
 * Category of channels, filled from JSON by a Moshi-generated adapter and written to Parcels by
 * hand. The write side and the read side mirror each other field by field. The channel list and
 * the nullable Boolean and Int each get a 1 or 0 presence int first. The list then carries its
 * size, after which each Channel writes itself and Channel.CREATOR reads it back.
 */
package com.qualaria.t20.odi.network

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(
    var category_image_url: String?,
    var channels: List<Channel>?,
    var image_url: String?,
    var live: Boolean?,
    var name: String?,
    var priority: Int?,
    var thumbnail_image: String?,
    var web_image_url: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(category_image_url)

            channels.let { it ->
                if (it != null) {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { it.writeToParcel(parcel, 0) }
                } else {
                    writeInt(0)
                }
            }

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
                    // Example: priority = 5 writes 1 then 5, and null writes just 0. The reader
                    // takes the second int only when the first is non-zero, so one missing flag
                    // would shift every later field.
                    writeInt(1)
                    writeInt(it)
                } else {
                    writeInt(0)
                }
            }

            writeString(thumbnail_image)
            writeString(web_image_url)
        }
    }

    class Creator : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            // List(size) runs its initializer once per index, in order, so the channels come back
            // in the order they were written.
            return Category(
                parcel.readString(),
                if (parcel.readInt() != 0) List(parcel.readInt()) { Channel.CREATOR.createFromParcel(parcel) } else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = Creator()
    }
}
