/*
 * Builds one shared Retrofit client with a Gson converter for the playlists base URL, and exposes
 * the PlaylistsService created from it.
 */
package com.pelreto.rudoplaylist.api.playlists.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object PlaylistsNetwork {
    private val retrofit =
        Retrofit.Builder()
            .baseUrl("https://cdn.video.example/assets/channel/playlists/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()

    val service: PlaylistsService = retrofit.create(PlaylistsService::class.java)
}
