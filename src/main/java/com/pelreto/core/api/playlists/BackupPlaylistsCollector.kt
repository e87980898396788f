/*
 * Turns each Preferences snapshot into the list of backup playlists stored there as JSON, and sets
 * every parsed playlist's ad info to the repository's default tag before passing the list
 * downstream.
 */
package com.pelreto.core.api.playlists

import androidx.datastore.preferences.core.Preferences
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

class BackupPlaylistsCollector(
    private val collector: FlowCollector<List<RudoPlaylist>?>,
    private val repository: PlaylistsRepository
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val parsedPlaylists = value[repository.BACKUP_PLAYLISTS_KEY]
            ?.let { playlistsValue ->
                val gson = Gson()
                // A missing key or JSON that fails to parse both send null downstream, so a
                // malformed backup does not throw out of emit.
                runCatching {
                    @Suppress("BlockingMethodInNonBlockingContext")
                    gson.fromJson<List<RudoPlaylist>>(
                        playlistsValue,
                        BackupPlaylistsTypeToken().type
                    )
                }.getOrNull()?.onEach {
                    it.adInfo = repository.defaultSmartAdServerTag
                }
            }
        collector.emit(parsedPlaylists)
    }
}
