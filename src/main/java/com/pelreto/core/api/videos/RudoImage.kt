/*
 * Image URLs in two sizes; RudoVodInfo passes only default to episodes.
 */
package com.pelreto.core.api.videos

data class RudoImage(
    val default: String?,
    val medium: String?
)
