/*
 * Callbacks for a request's start, its success, and its failure with a message.
 */
package com.qualaria.t20.odi.utill

interface ApiResponseListener {
    fun onStarted()
    fun onSuccess()
    fun onFailure(message: String)
}
