/*
 * Holds one key/value string pair that Moshi's generated adapter builds from JSON and that can be
 * passed through an Android Parcel. writeToParcel and CREATOR must agree on field order.
 */
package com.qualaria.t20.odi.network

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplicationConfiguration(var key: String?, var value: String?) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The key is written first and the value second. createFromParcel reads in the same order,
        // so changing the order on only one side would swap the two fields.
        parcel.writeString(key)
        parcel.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplicationConfiguration?> =
            object : Parcelable.Creator<ApplicationConfiguration?> {
                override fun createFromParcel(parcel: Parcel): ApplicationConfiguration {
                    return ApplicationConfiguration(parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<ApplicationConfiguration?> {
                    return arrayOfNulls<ApplicationConfiguration>(size)
                }
            }
    }
}
