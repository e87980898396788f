/*
 * Wraps a Preferences flow so that each collection routes every snapshot through a
 * DefaultPlaylistCollector, which emits the default playlist or null.
 */
package com.pelreto.core.api.playlists

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DefaultPlaylistFlow(
    private val source: Flow<Preferences>,
    private val repository: PlaylistsRepository
) : Flow<RudoPlaylist?> {
    override suspend fun collect(collector: FlowCollector<RudoPlaylist?>) {
        source.collect(DefaultPlaylistCollector(collector, repository))
    }
}
