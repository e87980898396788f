package com.pelreto.rudoplaylist.ui.main

import com.pelreto.rudoplaylist.api.playlists.RudoPlaylist

/**
 * Only type is required; the other arguments default to false or null.
 */
fun logVideo(containsAds: Boolean = false, type: Int, playlist: RudoPlaylist? = null, episodeName: String? = null) {
}
