/*
 * Detail of a single media item; asRudoEpisode keeps the default image and leaves duration null.
 */
package com.pelreto.core.api.videos

data class RudoVodInfo(
    val title: String?,
    val image: RudoImage?,
    val m3u8: String?
) {
    fun asRudoEpisode() = RudoEpisode(title, image?.default, m3u8, null)
}
