/*
 * Holds episode data for on-demand playback and exposes its m3u8 address as the RudoMedia url.
 */
package com.pelreto.rudoplaylist.playback.vod

import androidx.annotation.Keep
import com.pelreto.rudoplaylist.playback.base.RudoMedia

@Keep
data class RudoEpisode(
    val title: String?,
    override val image: String?,
    val m3u8: String?,
    val duration: String?,
): RudoMedia {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and toString.
     */
    var subtitle: String? = null

    override val url: String?
        get() = m3u8
}
