/*
 * One keyed, titled group of shows from the video list response.
 */
package com.pelreto.core.api.videos

data class RudoEntry(
    val key: String?,
    val title: String?,
    val programs: List<RudoShow>?
)
