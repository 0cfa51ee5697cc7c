/*
 * Channel carries ten nullable fields that arrive from JSON through a Moshi adapter and travel
 * between Android components as a Parcelable. writeToParcel writes the fields in declaration
 * order. Strings go straight in, while the Boolean and the two Ints each get a leading 1/0
 * presence int. Creator.createFromParcel must consume exactly the same sequence, so adding or
 * reordering a field means changing both methods together.
 */
package com.qualaria.t20.odi.network

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Channel(
    var channel_image_url: String?,
    var channel_type: String?,
    var image_url: String?,
    var live: Boolean?,
    var name: String?,
    var position: Int?,
    var priority: Int?,
    var url: String?,
    var date: String?,
    var web_image_url: String?

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(channel_image_url)
            writeString(channel_type)
            writeString(image_url)

            // Nullable values are written as a presence flag followed by the value
            live.let { it ->
                if (it != null) {
                    writeInt(1)
                    // For example, live=false writes 1 then 0, while null writes only a single 0;
                    // the reader relies on this to know whether a second int follows.
                    writeInt(if (it) 1 else 0)
                } else {
                    writeInt(0)
                }
            }

            writeString(name)


            // position and priority follow the same scheme: 7 is written as 1, 7, and null as just
            // 0.
            position.let { it ->
                if (it != null) {
                    writeInt(1)
                    writeInt(it)
                } else {
                    writeInt(0)
                }
            }

            priority.let { it ->
                if (it != null) {
                    writeInt(1)
                    writeInt(it)
                } else {
                    writeInt(0)
                }
            }
            writeString(url)
            writeString(date)
            writeString(web_image_url)

        }
    }

    class Creator : Parcelable.Creator<Channel> {
        override fun createFromParcel(parcel: Parcel): Channel {
            // Arguments are positional and must match both the constructor order and the write
            // order; each flag int is read first, and the value int only when the flag is nonzero.
            return Channel(
                parcel.readString(), parcel.readString(), parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(), parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Channel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Channel> = Creator()
    }
}
