/*
 * Radio entry whose fields are all nullable; name is the key matched by onPlayFromMediaId and
 * setMRadio.
 */
package com.pelreto.commons.radio

data class LocalRadio(
    val name: String?,
    val image: String?,
    val color: String?,
    val liveUrl: String?,
    val darkBackground: Boolean?
)
