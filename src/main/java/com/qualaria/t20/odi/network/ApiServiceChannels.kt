/*
 * Declares the channels call: a form-encoded POST to "details" under the channels base URL that
 * sends id, auth_token and build_no and returns a Deferred DataModel parsed by Moshi.
 */
package com.qualaria.t20.odi.network

import kotlinx.coroutines.Deferred

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiServiceChannels {
    @FormUrlEncoded
    @POST("details")
    fun getChannels(
        @Field("id") id: String,
        @Field("auth_token") auth_token: String,
        @Field("build_no") build_no: String
    ):
            Deferred<DataModel>
}
