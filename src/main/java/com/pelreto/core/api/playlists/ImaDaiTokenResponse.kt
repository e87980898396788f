/*
 * Wraps an optional ImaDaiToken under data, so callers must handle data being null.
 */
package com.pelreto.core.api.playlists

data class ImaDaiTokenResponse(
    val data: ImaDaiToken?
)
