/*
 * Adapts a Preferences flow into a flow of backup playlists by wrapping each downstream collector
 * in a BackupPlaylistsCollector, so every emitted snapshot is parsed in turn.
 */
package com.pelreto.core.api.playlists

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BackupPlaylistsFlow(
    private val source: Flow<Preferences>,
    private val repository: PlaylistsRepository
) : Flow<List<RudoPlaylist>?> {
    override suspend fun collect(collector: FlowCollector<List<RudoPlaylist>?>) {
        source.collect(BackupPlaylistsCollector(collector, repository))
    }
}
