/*
 * Describes playable media by an optional stream URL and image.
 */
package com.pelreto.rudoplaylist.playback.base

interface RudoMedia {
    val url: String?
    val image: String?
}
