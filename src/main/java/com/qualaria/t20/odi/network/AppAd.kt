/*
 * Ad configuration entry, parsed from JSON by a Moshi-generated adapter and passed between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must handle the same
 * fields in the same order. The nullable list and the nullable Boolean are each preceded by a
 * presence int, 1 or 0. The list then carries its size, followed by each AdLocation in turn.
 */
package com.qualaria.t20.odi.network

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppAd(
    var ad_locations: List<AdLocation>?,
    var ad_provider: String?,
    var enable: Boolean?,
    var otherad: String?,
    var time: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            ad_locations.let { it ->
                if (it != null) {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { it.writeToParcel(parcel, 0) }
                } else {
                    writeInt(0)
                }
            }

            writeString(ad_provider)

            enable.let { it ->
                if (it != null) {
                    writeInt(1)
                    // Example: enable = false writes 1 then 0 and reads back as false, while
                    // enable = null writes only 0 and reads back as null.
                    writeInt(if (it) 1 else 0)
                } else {
                    writeInt(0)
                }
            }

            writeString(otherad)
            writeString(time)
        }
    }

    class Creator : Parcelable.Creator<AppAd> {
        override fun createFromParcel(parcel: Parcel): AppAd {
            return AppAd(
                if (parcel.readInt() != 0) List(parcel.readInt()) { AdLocation.CREATOR.createFromParcel(parcel) } else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppAd?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppAd> = Creator()
    }
}
