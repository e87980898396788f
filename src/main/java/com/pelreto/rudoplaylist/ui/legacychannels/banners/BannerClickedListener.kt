/*
 * Declares the callback a parent implements to receive the tapped banner.
 */
package com.pelreto.rudoplaylist.ui.legacychannels.banners

import com.pelreto.rudoplaylist.api.banners.RemoteBanner

interface BannerClickedListener {
    fun onBannerClicked(banner: RemoteBanner)
}
