/*
 * One entry of the response data list; missing JSON keys arrive as null.
 */
package com.pelreto.rudoplaylist.api.special.network

data class SpecialEvent(
    val title: String?,
    val description: String?,
    val position: Int?,
    val live: String?,
    val vod: String?,
    val image: String?,
    val bgcolor: String?
)
