/*
 * Episode media item whose stream url is its m3u8.
 */
package com.pelreto.ui.player

import com.pelreto.core.RudoMedia
import com.pelreto.core.SmartAdServerTag

data class RudoEpisode(
    val title: String?, override val image: String?, val m3u8: String?, val duration: String?
) : RudoMedia {
    override val url: String?
        get() = m3u8
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var subtitle: String? = null
    override var adInfo: SmartAdServerTag? = null
}
