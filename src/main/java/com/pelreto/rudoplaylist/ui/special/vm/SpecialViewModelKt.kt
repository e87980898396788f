@file:JvmName("SpecialViewModelKt")

package com.pelreto.rudoplaylist.ui.special.vm

import com.pelreto.rudoplaylist.api.playlists.RudoPlaylist
import com.pelreto.rudoplaylist.api.special.network.SpecialEvent

/**
 * Converts a [SpecialEvent] into a live [RudoPlaylist].
 */
fun SpecialEvent.toRudoPlaylist(): RudoPlaylist {
    // Stream URL is built from the event's live key.
    val playlist = RudoPlaylist(
        null,
        true,
        "https://redirector.media.example/hls/$live/playlist.m3u8",
        null,
        null,
        null,
        bgcolor,
        title,
        null,
        image,
        position,
        null,
        null
    )
    // Needed so the availability check can match this playlist against later responses.
    playlist.key_live = live
    playlist.vast = "https://video.example/ads/vmap/live/$live"
    return playlist
}
