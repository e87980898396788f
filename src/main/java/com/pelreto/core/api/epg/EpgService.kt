/*
 * Declares the Retrofit call for the global EPG list; the default random query is a fresh UUID on
 * each call, so each request URL differs.
 */
package com.pelreto.core.api.epg

import com.pelreto.core.api.playlists.ChannelEpg
import java.util.UUID
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface EpgService {
    @GET("global_epg.json")
    suspend fun getGlobalEpg(@Query("random") random: String = UUID.randomUUID().toString()): Response<List<ChannelEpg>>
}
