/*
 * A playlist entry from the API that serves as playable media. Its url is the m3u8 stream, and its
 * image is the now-playing item's image, falling back to background_image. It also exposes a
 * parsed color and a per-instance random id.
 */
package com.pelreto.rudoplaylist.api.playlists

import android.graphics.Color

import com.pelreto.rudoplaylist.playback.base.RudoMedia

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
    val ads: String? = null

    var vast: String? = null

    val backgroundColor: Int?
        get() {
            // A null color string gives null.
            return this.color?.let { color ->
                runCatching {
                    // parseColor throws on unrecognised strings, and runCatching turns that into
                    // null.
                    Color.parseColor(color)
                }.getOrNull()
            }
        }

    // Generated lazily on first read when not set explicitly
    var runtimeId: Long? = null
        get() {
            // Setting the id back to null makes the next read pick a new random value.
            if (field == null) {
                field = Random.nextLong()
            }

            return field
        }

    override val url: String?
        get() = this.m3u8
    override val image: String?
        get() = this.active_item_data?.image ?: this.background_image

}
