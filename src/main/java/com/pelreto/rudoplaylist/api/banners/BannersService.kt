/*
 * Declares a banner fetch that subtypes annotate, whose default random query gives each call a new
 * value.
 */
package com.pelreto.rudoplaylist.api.banners

import java.util.UUID

import retrofit2.Response
import retrofit2.http.Query

interface BannersService {

    suspend fun getBanners(
        @Query("random") random: String = UUID.randomUUID().toString()
    ): Response<List<RemoteBanner>>
}
