/*
 * Keeps app-wide channel and radio data in one shared holder and adds helpers for channels.
 * LocalRepo.shared owns a lazily built list of eight LocalChannel entries, one per C13Channel
 * constant, next to radio fields that callers set and read. The top-level extensions work with
 * that data: match finds a channel entry by its enum, getId maps an enum to its string id, and
 * generateDefaultPlaylist builds a fixed stream playlist for the channels that have one. Java
 * callers reach these extensions through the class name LocalRepoKt.
 */
@file:JvmName("LocalRepoKt")

package com.pelreto.commons.api

import com.pelreto.commons.R
import com.pelreto.commons.radio.LocalRadio

class LocalRepo {
    companion object {
        /**
         * A single instance is created with the companion. The constructor is still public, so
         * other instances could exist, each with separate radio state and its own channel list.
         */
        val shared: LocalRepo = LocalRepo()
    }

    /**
     * Null until a caller assigns it; nothing here loads or clears it, and access is not
     * synchronized.
     */
    var radios: List<LocalRadio>? = null

    /**
     * Independent of radios: nothing checks that the selected radio is one of the listed entries.
     */
    var selectedRadio: LocalRadio? = null

    /**
     * Built on first read and then reused. Because the entries are shared, setting nowPlayingInfo
     * on one is seen by every reader of this list. The order is as declared, with Canal13 first
     * and T13Radio last.
     */
    val channels: List<LocalChannel> by lazy {
        listOf(
            LocalChannel(
                channel = C13Channel.Canal13,
                title = "CANAL 13",
                promoImgUrl = "https://static.broadcaster.example/7/sites/all/themes/portal/images/default.jpg",
                backgroundColorResource = R.color.canal13,
                channelImgResource = R.drawable.ic_home_channel_13,
                descriptionResource = R.string.c13_resume
            ),
            LocalChannel(
                channel = C13Channel.C13E,
                title = "13 ENTRETENCIÓN",
                promoImgUrl = "https://storage.broadcaster.example/images/promo-image1.jpg",
                backgroundColorResource = R.color.c13e,
                channelImgResource = R.drawable.ic_home_channel_13e,
                descriptionResource = R.string.c13e_resume
            ),
            LocalChannel(
                channel = C13Channel.C13T,
                title = "13 TELESERIES",
                promoImgUrl = "https://storage.broadcaster.example/images/promo-image2.jpg",
                backgroundColorResource = R.color.c13t,
                channelImgResource = R.drawable.ic_home_channel_13t,
                descriptionResource = R.string.c13t_resume
            ),
            LocalChannel(
                channel = C13Channel.C13P,
                title = "13 PRIME",
                promoImgUrl = "https://storage.broadcaster.example/images/promo-image3.jpg",
                backgroundColorResource = R.color.c13p,
                channelImgResource = R.drawable.ic_home_channel_13p,
                descriptionResource = R.string.c13p_resume
            ),
            LocalChannel(
                channel = C13Channel.C13Cultura,
                title = "13 CULTURA",
                promoImgUrl = "",
                backgroundColorResource = R.color.c13cultura,
                channelImgResource = R.drawable.ic_home_channel_13cultura,
                descriptionResource = R.string.c13p_resume
            ),
            LocalChannel(
                channel = C13Channel.D13,
                title = "Deportes 13",
                promoImgUrl = "https://sports.broadcaster.example/images/bg-seccion-2.svg",
                backgroundColorResource = R.color.d13,
                channelImgResource = R.drawable.ic_home_channel_d13,
                descriptionResource = R.string.c13p_resume
            ),
            LocalChannel(
                channel = C13Channel.T13,
                title = "TELETRECE",
                promoImgUrl = "https://storage.broadcaster.example/img/logo/social_share_2022.jpg",
                backgroundColorResource = R.color.t13,
                channelImgResource = R.drawable.ic_home_channel_t13,
                descriptionResource = R.string.t13_resume
            ),

            LocalChannel(
                channel = C13Channel.T13Radio,
                title = "TELE13 RADIO",
                promoImgUrl = "https://cdn-profiles.tunein.com/s254760/images/logog.png?t=154461",
                backgroundColorResource = R.color.t13radio,
                channelImgResource = R.drawable.t13radio,
                descriptionResource = R.string.t13_resume
            )
        )
    }
}

/**
 * Returns the first entry whose channel equals the argument, or null. For example,
 * LocalRepo.shared.channels.match(C13Channel.T13) yields the TELETRECE entry, and an empty list
 * yields null.
 */
fun List<LocalChannel>.match(channel: C13Channel) = firstOrNull { it.channel == channel }

/**
 * The when is exhaustive with no else, so adding an enum constant fails to compile until a branch
 * is added. Each branch returns the same string as that constant's id.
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
 * Returns a playlist built from a hardcoded HLS URL, or null for channels without one.
 */
fun C13Channel.generateDefaultPlaylist(): RemoteAPI.RudoPlaylist? {
    // Only D13, T13, T13Radio and Canal13 get a URL; C13E, C13T, C13P and C13Cultura fall to else
    // and produce null.
    val url: String? = when (this) {
        C13Channel.D13 -> "https://redirector.streaming.example/hls/13d/playlist.m3u8"
        C13Channel.T13 -> "https://redirector.streaming.example/hls/t13/playlist.m3u8"
        C13Channel.T13Radio -> "https://redirector.streaming.example/hls/t13radio/t13radio.smil/playlist.m3u8"
        C13Channel.Canal13 -> "https://redirector.streaming.example/hls/13cl/playlist.m3u8"
        else -> null
    }

    // The URL is passed as the third constructor argument and the channel's id as the fourth, with
    // all other arguments null. A null url skips construction entirely.
    return url?.let { RemoteAPI.RudoPlaylist(null, null, it, this.id, null, null, null) }
}
