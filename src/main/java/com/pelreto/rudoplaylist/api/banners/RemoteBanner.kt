/*
 * Holds one banner's image and link as received, either of which may be null.
 */
package com.pelreto.rudoplaylist.api.banners

data class RemoteBanner(
    val img: String?,
    val link: String?
)
