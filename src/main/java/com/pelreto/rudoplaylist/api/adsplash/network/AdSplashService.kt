/*
 * Declares the Retrofit GET for the ad splash JSON, whose default random query value differs on
 * every call.
 */
package com.pelreto.rudoplaylist.api.adsplash.network

import java.util.UUID

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AdSplashService {

    @GET("ad_splash.json")
    suspend fun getInfo(
        @Query("random") random: String = UUID.randomUUID().toString()
    ): Response<AdSplashInfo>
}
