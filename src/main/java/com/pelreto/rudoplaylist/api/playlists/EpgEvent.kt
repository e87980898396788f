/*
 * Holds one EPG programme, whose time and ID fields have private setters and are left outside
 * equals and copy.
 */
package com.pelreto.rudoplaylist.api.playlists

import kotlin.random.Random

data class EpgEvent(
    val title: String?,
    val episodeTitle: String?
) {
    var beginTime: String? = null
        private set
    var endTime: String? = null
        private set
    var programId: String? = null
        private set
    var id: String? = null
        private set
    var runtimeId: Long? = null
        get() {
            // Assigns a random ID on first read, so it stays stable per instance but differs in
            // each copy.
            if (field == null) field = Random.nextLong()
            return field
        }
}
