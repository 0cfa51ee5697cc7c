/*
 * Builds two Retrofit clients whose service interfaces return coroutine Deferred results: one
 * parses with lenient Gson for the IP lookup, the other uses Moshi for the channels endpoint. Each
 * base URL can be replaced through a JVM system property. Each service proxy is created lazily, on
 * first access through ApiChannels or ApiIP.
 */
package com.qualaria.t20.odi.network

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Retrofit rejects a base URL whose path does not end in "/", so an override must keep the
 * trailing slash.
 */
private val BASE_URL_Channels = System.getProperty("channels.api.url", "https://channels.example/api/applications/")
private val BASE_URL_IP = System.getProperty("ip.api.url", "https://api.ipify.org/")
private val moshi = Moshi.Builder()
    .add( KotlinJsonAdapterFactory())
    .build()




/**
 * Lenient mode lets Gson accept a body that is not strict JSON, such as an unquoted string.
 */
val gson: Gson = GsonBuilder()
    .setLenient()
    .create()



val retrofit_IP =
    Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .baseUrl(BASE_URL_IP)
        .client(OkHttpClient())
        .build()

val retrofit_Channels =
    Retrofit.Builder().addConverterFactory(MoshiConverterFactory.create(moshi))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .baseUrl(BASE_URL_Channels)
        .client(OkHttpClient())
        .build()


object ApiChannels {
    val retrofitService: ApiServiceChannels by lazy { retrofit_Channels.create(ApiServiceChannels::class.java) }
}

object ApiIP {
    val retrofitService: ApiServiceIP by lazy { retrofit_IP.create(ApiServiceIP::class.java) }
}
