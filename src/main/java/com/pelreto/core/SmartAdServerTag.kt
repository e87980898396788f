/*
 * Three nullable identifiers for one ad tag, used by RudoMedia and AppConfig.
 */
package com.pelreto.core

data class SmartAdServerTag(
    val rudoId: String?,
    val pageId: String?,
    val formatId: String?
)
