package com.pelreto.rudoplaylist.api.playlists

/**
 * An Error with a default message and an UNKNOWN type.
 */
data class RudoPlaylistError(
    override val message: String? = DEFAULT_ERROR_MESSAGE,
    val type: EcuavisaErrorType = EcuavisaErrorType.UNKNOWN
) : Error(message)
