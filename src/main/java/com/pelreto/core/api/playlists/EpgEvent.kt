package com.pelreto.core.api.playlists

import kotlin.random.Random

/**
 * Only title and episodeTitle count in equals and hashCode; times and ids are ignored.
 */
data class EpgEvent(
    // EPG Title Event
    val title: String?,

    // Episode title
    val episodeTitle: String?
) {
    /**
     * Begin time of event in format ISO 8601
     */
    var beginTime: String? = null
        private set

    /**
     * End time of event in format ISO 8601
     */
    var endTime: String? = null
        private set

    var id: String? = null
        private set

    var programId: String? = null
        private set

    /**
     * Random identifier, generated on first access
     */
    var runtimeId: Long? = null
        get() = field ?: Random.nextLong().also { field = it }
}
