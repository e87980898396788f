/*
 * Retrofit endpoints for the video API, sending the token as the X-ACCESS-TOKEN header.
 */
package com.pelreto.core.api.videos

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface VideosService {
    /**
     * An absolute URL, so Retrofit ignores the base URL for this call.
     */
    @GET("https://api.rudo.video/api/api2/v3/media/info/{id}")
    suspend fun getVodInfo(
        @Header("X-ACCESS-TOKEN") token: String,
        @Path("id") id: String
    ): Response<RudoVodInfoResponse>

    /**
     * A relative path, resolved against the Retrofit base URL.
     */
    @GET("vod")
    suspend fun getVideos(
        @Header("X-ACCESS-TOKEN") token: String
    ): Response<RudoResponse>
}
