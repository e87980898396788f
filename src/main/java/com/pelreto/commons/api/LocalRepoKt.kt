@file:JvmName("LocalRepoKt")

package com.pelreto.commons.api

/**
 * Returns null when no entry has the channel, and the first match if several do.
 */
fun List<LocalChannel>.match(channel: C13Channel) = firstOrNull { it.channel == channel }

/**
 * This mirrors each constant's id. The exhaustive when fails to compile until a new constant is
 * added here, but the strings must be kept equal by hand.
 */
fun C13Channel.getId(): String = when (this) {
    C13Channel.C13E -> "13e"
    C13Channel.C13T -> "13t"
    C13Channel.C13P -> "13p"
    C13Channel.T13 -> "t13"
    C13Channel.C13Cultura -> "13cultura"
    C13Channel.D13 -> "d13"
    C13Channel.T13Radio -> "t13radio"
    C13Channel.Canal13 -> "canal13"
}

/**
 * Only D13, T13, T13Radio and Canal13 have a default stream; every other channel returns null.
 */
fun C13Channel.generateDefaultPlaylist(): RemoteAPI.RudoPlaylist? {
    val url: String? = when (this) {
        C13Channel.D13 -> "https://redirector.streaming.example/hls/13d/playlist.m3u8"
        C13Channel.T13 -> "https://redirector.streaming.example/hls/t13/playlist.m3u8"
        C13Channel.T13Radio -> "https://redirector.streaming.example/hls/t13radio/t13radio.smil/playlist.m3u8"
        C13Channel.Canal13 -> "https://redirector.streaming.example/hls/13cl/playlist.m3u8"
        else -> null
    }

    return url?.let { RemoteAPI.RudoPlaylist(null, null, it, this.id, null, null, null) }
}
