/*
 * Parses the single default playlist stored as JSON in each Preferences snapshot and sets its ad
 * info from the repository before emitting it downstream.
 */
package com.pelreto.core.api.playlists

import androidx.datastore.preferences.core.Preferences
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

class DefaultPlaylistCollector(
    private val collector: FlowCollector<RudoPlaylist?>,
    private val repository: PlaylistsRepository
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val parsedPlaylists = value[repository.DEFAULT_PLAYLIST_KEY]
            ?.let { playlistsValue ->
                val gson = Gson()
                // A missing key or unparseable JSON emits null, so collectors see an absent
                // playlist instead of an exception.
                runCatching {
                    gson.fromJson<RudoPlaylist>(
                        playlistsValue,
                        DefaultPlaylistTypeToken().type
                    )
                }.getOrNull()?.apply {
                    adInfo = repository.defaultSmartAdServerTag
                }
            }
        collector.emit(parsedPlaylists)
    }
}
