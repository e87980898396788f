/*
 * Wraps the token under the data key, and that value may be null.
 */
package com.pelreto.rudoplaylist.api.playlists

data class ImaDaiTokenResponse(
    val data: ImaDaiToken?
)
