/*
 * Wraps the playlist list from the playlists endpoints; data may be null.
 */
package com.pelreto.core.api.playlists

data class PlaylistsResponse(
    val data: List<RudoPlaylist>?
)
