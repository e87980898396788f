/*
 * Retrofit call for general.json that appends a fresh random UUID query each call, so request URLs
 * differ.
 */
package com.pelreto.core.api.appconfig

import java.util.UUID
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AppConfigService {

    @GET("general.json")
    suspend fun getConfig(
        @Query("random") random: String = UUID.randomUUID().toString()
    ): Response<AppConfig>
}
