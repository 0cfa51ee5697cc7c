/*
 * Single callback reporting a position together with an earlier position.
 */
package com.qualaria.t20.odi.utill

interface AdapterListener {
    fun onNotify(position: Int, lastPos: Int)
}
