/*
 * Ad callback pair: a load result as a string, then a finish signal.
 */
package com.qualaria.t20.odi.utill

interface AdManager {
    fun onAdload(value: String)
    fun onAdFinish()
}
