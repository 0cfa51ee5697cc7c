/*
 * Carries two optional strings, Urlstring and BaseUrl, between navigation destinations by packing
 * them into a Bundle and rebuilding them from one; toBundle and fromBundle use the same keys, so a
 * round trip gives back an equal object.
 */
package com.qualaria.t20.odi.fragments

import android.os.Bundle

import androidx.navigation.NavArgs

data class PlayerScreenArgs(
    val Urlstring: String? = "null",
    val BaseUrl: String? = "null"
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("Urlstring", this.Urlstring)
        result.putString("BaseUrl", this.BaseUrl)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlayerScreenArgs {
            bundle.classLoader = PlayerScreenArgs::class.java.classLoader
            val __Urlstring : String?
            if (bundle.containsKey("Urlstring")) {
                __Urlstring = bundle.getString("Urlstring")
            } else {
                // A missing key yields the four-letter text "null", matching the constructor
                // default, not a null reference; a key that is present but holds null still gives
                // null.
                __Urlstring = "null"
            }
            val __BaseUrl : String?
            if (bundle.containsKey("BaseUrl")) {
                __BaseUrl = bundle.getString("BaseUrl")
            } else {
                __BaseUrl = "null"
            }
            return PlayerScreenArgs(__Urlstring, __BaseUrl)
        }
    }
}
