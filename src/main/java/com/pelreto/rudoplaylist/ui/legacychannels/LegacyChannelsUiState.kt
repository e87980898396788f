/*
 * Immutable screen state with loading and error flags for the main content and for banners, all
 * false by default.
 */
package com.pelreto.rudoplaylist.ui.legacychannels

data class LegacyChannelsUiState(
    val isLoading: Boolean = false,
    val isDisplayingError: Boolean = false,

    val isLoadingBanners: Boolean = false,
    val isDisplayingBannersError: Boolean = false,
)
