/*
 * Holds the ad splash video URL and its link, either of which may be null.
 */
package com.pelreto.rudoplaylist.api.adsplash.network

data class AdSplashInfo(
    val videoUrl: String?,
    val link: String?
)
