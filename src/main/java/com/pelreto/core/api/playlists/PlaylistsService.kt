/*
 * Declares the Retrofit GET calls for the playlists, the default playlist, the global EPG and an
 * IMA DAI token read from a URL the caller passes in. Each call except the token one adds a fresh
 * random UUID query parameter by default, so no two request URLs are the same.
 */
package com.pelreto.core.api.playlists

import java.util.UUID

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface PlaylistsService {

    /**
     * This URL is absolute, so Retrofit ignores the base URL for this call.
     */
    @GET("https://cdn.streaming.example/assets/channel/playlists/playlist_default.json")
    suspend fun getDefaultPlaylist(
        @Query("random") random: String = UUID.randomUUID().toString()
    ): Response<PlaylistsResponse>
    
    @GET
    suspend fun imaDaiToken(@Url url: String): Response<ImaDaiTokenResponse>

    @GET(PATH_PLAYLISTS)
    suspend fun getPlaylists(
        @Query("random") random: String = UUID.randomUUID().toString()
    ): Response<PlaylistsResponse>

    @GET(PATH_EPG)
    suspend fun getGlobalEpg(
        @Query("random") random: String = UUID.randomUUID().toString()
    ): Response<List<ChannelEpg>>

    companion object {
        const val PATH_PLAYLISTS = "static/playlist.json"
        const val PATH_EPG = "global_epg.json"
    }
}
