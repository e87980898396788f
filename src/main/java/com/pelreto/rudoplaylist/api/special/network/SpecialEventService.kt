/*
 * Retrofit interface that fetches the special-event JSON file as a suspending call.
 */
package com.pelreto.rudoplaylist.api.special.network

import java.util.UUID
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SpecialEventService {
    /**
     * Each call gets a new random UUID, so every request URL is different and cannot match an
     * earlier cached one.
     */
    @GET("13go-especial.json")
    suspend fun getSpecial(
        @Query("random") random: String = UUID.randomUUID().toString()
    ): Response<SpecialResponse>
}
