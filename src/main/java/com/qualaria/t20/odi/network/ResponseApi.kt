/*
 * Exposes Retrofit service proxies for channels and IP, each created lazily on first access.
 */
package com.qualaria.t20.odi.network

object ResponseApi {

    val retrofitService_channels: ApiServiceChannels by lazy { retrofit_Channels.create(ApiServiceChannels::class.java) }
    val retrofitService_ip: ApiServiceIP by lazy { retrofit_IP.create(ApiServiceIP::class.java) }

}
