/*
 * Wrapper body for one media detail; the repository fails when data is null.
 */
package com.pelreto.core.api.videos

data class RudoVodInfoResponse(
    val data: RudoVodInfo?
)
