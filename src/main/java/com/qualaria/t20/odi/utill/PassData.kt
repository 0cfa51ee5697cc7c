/*
 * Single callback that hands a NavDirections value to its implementer.
 */
package com.qualaria.t20.odi.utill

import androidx.navigation.NavDirections

interface PassData {
    fun GetData(directions: NavDirections)
}
