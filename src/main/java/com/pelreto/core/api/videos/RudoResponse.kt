/*
 * Top-level video list body; the repository emits data and fails when it is null.
 */
package com.pelreto.core.api.videos

data class RudoResponse(
    val data: List<RudoEntry>?
)
