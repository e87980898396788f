/*
 * Declares Flow-based fetches for channels, the global EPG and IMA DAI tokens, plus the shared
 * error message and error object that repositories throw.
 */
@file:JvmName("ChannelsRepositoryKt")

package com.pelreto.rudoplaylist.api.playlists

import kotlinx.coroutines.flow.Flow

interface ChannelsRepository {
    suspend fun getChannels(): Flow<List<RudoPlaylist>>
    suspend fun getGlobalEpg(): Flow<List<ChannelEpg>>
    suspend fun getImaDaiToken(url: String): Flow<ImaDaiToken>
}

const val DEFAULT_ERROR_MESSAGE = "Ocurrió un error"
/**
 * A single instance, so each throw of it reuses one object.
 */
val DEFAULT_RUDO_PLAYLIST_ERROR = RudoPlaylistError()
