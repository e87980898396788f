/*
 * Binds the banner fetch to listwebview.json, and the override inherits its random default because
 * Kotlin overrides cannot redeclare defaults.
 */
package com.pelreto.rudoplaylist.api.banners

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface LatinaBannersService : BannersService {

    @GET("listwebview.json")
    override suspend fun getBanners(
        @Query("random") random: String
    ): Response<List<RemoteBanner>>
}
