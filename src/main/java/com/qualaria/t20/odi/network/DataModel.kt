/*
 * Holds an app configuration payload that Moshi builds from JSON and that can also be passed
 * through an Android Parcel. writeToParcel writes the fields in declaration order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so the two methods must be
 * changed together. Each nullable list or Boolean is preceded by a 1/0 presence marker so that
 * null survives the round trip.
 */
package com.qualaria.t20.odi.network

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataModel(
    @Json(name = "app_ads")
    var app_ads: List<AppAd>?,
    @Json(name = "application_configurations")
    var application_configurations: List<ApplicationConfiguration>?,
    var build_no: String?,
    @Json(name = "categories")
    var categories: List<Category>?,
    @Json(name = "events")
    var events: List<Event>?,
    var live: Boolean?,
    var name: String?,
    var others: String?,
    var app_update_text: String?,
    var app_version: String?,
    var url: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A list is stored as 1, then its size, then each element's own parcel data; a null list
        // is stored as a single 0. For example, two ads write 1, 2, ad, ad, while an empty list
        // writes 1, 0.
        app_ads?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)

        application_configurations?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, 0)
            }
        }?: parcel.writeInt(0)


        // writeString accepts null, so plain strings need no presence marker.
        parcel.writeString(build_no)

        categories?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, 0)
            }
        }?: parcel.writeInt(0)

        events?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, 0)
            }
        }?: parcel.writeInt(0)

        // A null value writes 0, true writes 1 then 1, and false writes 1 then 0.
        live?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        }?: parcel.writeInt(0)


        parcel.writeString(name)
        parcel.writeString(others)
        parcel.writeString(app_update_text)
        parcel.writeString(app_version)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataModel> {
        override fun createFromParcel(parcel: Parcel): DataModel {

            // Reads must consume values in the same order writeToParcel produced them, or every
            // later field is read from the wrong position.
            val app_ads : List<AppAd>? = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<AppAd>(size).apply {
                    repeat(size) {
                        this.add(AppAd.CREATOR.createFromParcel(parcel))
                    }
                }
            } else {null}

            val application_configurations : List<ApplicationConfiguration>? = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<ApplicationConfiguration>(size).apply {
                    repeat(size) {
                        this.add(ApplicationConfiguration.CREATOR.createFromParcel(parcel) as ApplicationConfiguration)
                    }
                }
            } else {null}

            val build_no : String? = parcel.readString()

            val categories : List<Category>? = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<Category>(size).apply {
                    repeat(size) {
                        this.add(Category.CREATOR.createFromParcel(parcel))
                    }
                }
            } else {null}

            val events : List<Event>? = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<Event>(size).apply {
                    repeat(size) {
                        this.add(Event.CREATOR.createFromParcel(parcel))
                    }
                }
            } else {null}

            // The first int tells null from present, and only then is the second int read as the
            // value.
            val live : Boolean? = if(parcel.readInt() != 0 ) {
                parcel.readInt() != 0
            } else null
            // Kotlin evaluates arguments left to right, so the five readString calls fill name,
            // others, app_update_text, app_version and url in the order they were written.
            return DataModel(app_ads, application_configurations, build_no, categories, events, live, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        /**
         * Parcelable.Creator requires this to allocate arrays of this type, with every slot
         * starting as null.
         */
        override fun newArray(size: Int): Array<DataModel?> {
            return arrayOfNulls(size)
        }
    }


}
