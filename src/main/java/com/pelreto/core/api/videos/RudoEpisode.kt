/*
 * Playable episode serving as RudoMedia; url returns m3u8 on each read, and mutable adInfo starts
 * null.
 */
package com.pelreto.core.api.videos

import com.pelreto.core.RudoMedia
import com.pelreto.core.SmartAdServerTag

data class RudoEpisode(
    val title: String?,
    override val image: String?,
    val m3u8: String?,
    val duration: String?,
) : RudoMedia {
    override val url
        get() = m3u8

    override var adInfo: SmartAdServerTag? = null
}
