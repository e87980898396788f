package com.pelreto.core.api.playlists

/**
 * key_live is declared in the body, so equals, hashCode and copy ignore it.
 */
data class ChannelEpg(
    val channel: String,
    val events: List<EpgEvent>
) {
    /**
    *   Internal ID to match ChannelEpg and RudoPlaylist objects
    */
    var key_live: String? = null
}
