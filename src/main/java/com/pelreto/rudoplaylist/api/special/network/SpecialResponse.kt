/*
 * Top-level JSON shape: an info header plus a list of events, both nullable.
 */
package com.pelreto.rudoplaylist.api.special.network

data class SpecialResponse(
    val info: SpecialEventInfo?,
    val data: List<SpecialEvent>?
)
