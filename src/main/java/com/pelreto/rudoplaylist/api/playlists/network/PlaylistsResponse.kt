/*
 * Gson-parsed body of getPlaylists; data stays null if the JSON omits it.
 */
package com.pelreto.rudoplaylist.api.playlists.network

import com.pelreto.rudoplaylist.api.playlists.RudoPlaylist

data class PlaylistsResponse(
    val data: List<RudoPlaylist>?,
)
