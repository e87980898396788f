package com.pelreto.rudoplaylist.api.playlists

import kotlinx.coroutines.flow.Flow

/**
 * Every method returns a Flow, so results arrive only when collected.
 */
interface ChannelsRepository {
    suspend fun getChannels(): Flow<List<RudoPlaylist>>
    suspend fun getGlobalEpg(): Flow<List<ChannelEpg>>
    suspend fun getImaDaiToken(url: String): Flow<ImaDaiToken>
}
