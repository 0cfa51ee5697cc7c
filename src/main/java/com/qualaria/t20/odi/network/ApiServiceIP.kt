/*
 * Declares a GET on the IP base URL itself, since "." resolves to it.
 */
package com.qualaria.t20.odi.network

import kotlinx.coroutines.Deferred

import retrofit2.http.GET

interface ApiServiceIP {
    @GET(".")
    fun getIP(): Deferred<String>
}
