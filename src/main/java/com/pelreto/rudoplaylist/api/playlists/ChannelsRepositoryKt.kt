@file:JvmName("ChannelsRepositoryKt")

package com.pelreto.rudoplaylist.api.playlists

const val DEFAULT_ERROR_MESSAGE = "Ocurrió un error"
/**
 * One shared instance is thrown everywhere, so callers can match it by identity.
 */
val DEFAULT_RUDO_PLAYLIST_ERROR = RudoPlaylistError()
