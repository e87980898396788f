/*
 * Holds the IMA DAI auth token, which may be null.
 */
package com.pelreto.rudoplaylist.api.playlists

data class ImaDaiToken(
    val authToken: String?
)
