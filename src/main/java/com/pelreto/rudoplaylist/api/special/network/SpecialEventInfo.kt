/*
 * Response header block; unlike the other fields, published can change after parsing.
 */
package com.pelreto.rudoplaylist.api.special.network

data class SpecialEventInfo(
    val button: String?,
    val title: String?,
    val brandingH: String?,
    val brandingM: String?,
    val brandingL: String?,
    val icon: String?,
    val bgcolor: String?,
    var published: Boolean?
)
