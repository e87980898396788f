/*
 * Declares suspend Retrofit calls for the playlist JSON, the global EPG and an IMA DAI token. Each
 * returns the raw Response, so callers must check the status and body themselves.
 */
package com.pelreto.rudoplaylist.api.playlists.network

import com.pelreto.rudoplaylist.api.playlists.ChannelEpg
import com.pelreto.rudoplaylist.api.playlists.ImaDaiTokenResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import java.util.UUID

interface PlaylistsService {

    /**
     * A fresh UUID default gives each request a distinct query string, so a response cached under
     * an earlier URL is not reused.
     */
    @GET(PATH_PLAYLISTS)
    suspend fun getPlaylists(
        @Query("random")
        random: String = UUID.randomUUID().toString(),
    ): Response<PlaylistsResponse>

    @GET(PATH_EPG)
    suspend fun getGlobalEpg(
        @Query("random")
        random: String = UUID.randomUUID().toString(),
    ): Response<List<ChannelEpg>>

    @GET
    suspend fun imaDaiToken(
        @Url url: String,
    ): Response<ImaDaiTokenResponse>

    companion object {
        const val PATH_PLAYLISTS = "static/playlist.json"
        const val PATH_EPG = "global_epg.json"
    }
}
