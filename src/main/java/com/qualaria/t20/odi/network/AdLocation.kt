/*
 * Holds one nullable title that Moshi can read from JSON and Android can pass through a Parcel,
 * writing and reading that single string in the same order.
 */
package com.qualaria.t20.odi.network

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdLocation( var title: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        }

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdLocation> {
        override fun createFromParcel(parcel: Parcel): AdLocation {
            return AdLocation(parcel.readString())
        }

        override fun newArray(size: Int): Array<AdLocation?> {
            return arrayOfNulls(size)
        }
    }

}
