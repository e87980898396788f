/*
 * Wraps one RemoteBanner given at construction and returns it unchanged from getBanner.
 */
package com.pelreto.rudoplaylist.ui.legacychannels.banners.vm

import androidx.lifecycle.ViewModel

import com.pelreto.rudoplaylist.api.banners.RemoteBanner

class BannerViewModel(private val banner: RemoteBanner) : ViewModel() {

    fun getBanner(): RemoteBanner = banner
}
