/*
 * One show with its artwork and episodes; caratula and background are declared non-null.
 */
package com.pelreto.core.api.videos

data class RudoShow(
    val id: String?,
    val title: String?,
    val logo: String?,
    val caratula: String,
    val background: String,
    val capitulos: List<RudoEpisode>?,
    val image: String?
)
