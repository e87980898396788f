/*
 * Pairs a channel enum with its title, promo image URL and Android resource ids. nowPlayingInfo is
 * mutable, and as a data-class property it counts in equals and hashCode.
 */
package com.pelreto.commons.api

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class LocalChannel(
    val channel: C13Channel,
    val title: String,
    val promoImgUrl: String,
    @ColorRes val backgroundColorResource: Int,
    @DrawableRes val channelImgResource: Int,
    @StringRes val descriptionResource: Int,

    var nowPlayingInfo: RemoteAPI.NowPlayingItem? = null
)
