/*
 * Holds one playlist or live stream and exposes it through RudoMedia: url reads m3u8, image
 * prefers the active item's image over background_image, and the colour string is parsed only when
 * asked.
 */
package com.pelreto.core.api.playlists

import android.graphics.Color
import com.pelreto.core.RudoMedia
import com.pelreto.core.SmartAdServerTag
import kotlin.random.Random

data class RudoPlaylist(
    var key: String?,
    val active: Boolean?,
    var m3u8: String?,
    val live: String?,
    var active_item_data: NowPlayingItem?,
    val assetKey: String?,
    val color: String? = null,
    val name_live: String? = null,
    val logo: String? = null,
    val background_image: String? = null,
    val order: Int? = null,
    val is_playlist: Boolean? = null,
    val folder: String? = null
) : RudoMedia {
    var key_live: String? = null
    /**
     * Setting it to null makes the next read draw a new random value.
     */
    var runtimeId: Long? = null
        get() {
            // Lazily assigned once, then kept stable for this instance
            if (field == null) {
                field = Random.nextLong()
            }
            return field
        }
    var ads: Boolean? = null
    var vast: String? = null
    override var adInfo: SmartAdServerTag? = null

    override val url: String?
        get() = this.m3u8

    override val image: String?
        get() = this.active_item_data?.image ?: this.background_image

    fun getBackgroundColor(): Int? {
        // Gives null when color is missing or not a format Color.parseColor accepts, because
        // runCatching swallows the parse exception.
        return color?.let { runCatching { Color.parseColor(it) }.getOrNull() }
    }
}
