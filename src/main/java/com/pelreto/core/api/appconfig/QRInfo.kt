/*
 * QR prompt content held by AppConfig, with every field nullable.
 */
package com.pelreto.core.api.appconfig

data class QRInfo(
    val name: String?,
    val description: String?,
    val link: String?
)
