/*
 * Pairs a channel with its EPG events, with key_live left outside equals, hashCode and copy.
 */
package com.pelreto.rudoplaylist.api.playlists

data class ChannelEpg(
    val channel: String,
    val events: List<EpgEvent>
) {
    var key_live: String? = null
}
