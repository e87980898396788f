package com.pelreto.core.api.appconfig

import com.pelreto.core.SmartAdServerTag

/**
 * Property names are the JSON keys as they stand, since nothing renames them.
 */
data class AppConfig(
    // Ads for on demand section
    val ads_vod: List<SmartAdServerTag>?,
    // QR prompt
    val qr: QRInfo?
)
