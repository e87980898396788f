/*
 * Holds the optional auth token that ImaDaiTokenResponse carries under data.
 */
package com.pelreto.core.api.playlists

data class ImaDaiToken(
    val authToken: String?
)
