/*
 * Each method returns a cold flow that calls the playlists service only when collected, then emits
 * one value. A failed status or a missing body throws DEFAULT_RUDO_PLAYLIST_ERROR to the collector
 * instead of emitting.
 */
package com.pelreto.rudoplaylist.api.playlists

import com.pelreto.rudoplaylist.api.playlists.network.PlaylistsNetwork

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

open class PlaylistDefaultRepository: ChannelsRepository {
    override suspend fun getChannels() = flow<List<RudoPlaylist>> {
        val response = PlaylistsNetwork.service.getPlaylists()
        // A non-2xx status fails here.
        if (!response.isSuccessful)
            throw DEFAULT_RUDO_PLAYLIST_ERROR

        // Both a null body and a null data field end in the same error.
        val body = response.body()?.data
            ?: throw DEFAULT_RUDO_PLAYLIST_ERROR

        // Only entries whose active is exactly true pass, so null entries and a null active are
        // dropped.
        emit(body.filter { it?.active == true })
    }

    override suspend fun getGlobalEpg(): Flow<List<ChannelEpg>> = flow<List<ChannelEpg>> {
        val response = PlaylistsNetwork.service.getGlobalEpg()
        if (!response.isSuccessful)
            throw DEFAULT_RUDO_PLAYLIST_ERROR

        // The EPG body is emitted as it is, with no data wrapper to unwrap.
        val body = response.body()
            ?: throw DEFAULT_RUDO_PLAYLIST_ERROR

        emit(body)
    }

    override suspend fun getImaDaiToken(url: String): Flow<ImaDaiToken> = flow<ImaDaiToken> {
        val response = PlaylistsNetwork.service.imaDaiToken(url)
        if (!response.isSuccessful) throw DEFAULT_RUDO_PLAYLIST_ERROR

        val body = response.body()?.data ?: throw DEFAULT_RUDO_PLAYLIST_ERROR

        emit(body)
    }
}
