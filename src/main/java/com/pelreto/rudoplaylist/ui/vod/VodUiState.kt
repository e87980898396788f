/*
 * Immutable pair of loading and error flags that VodViewModel publishes through its state flow.
 */
package com.pelreto.rudoplaylist.ui.vod

data class VodUiState(
    val isLoading: Boolean = false,
    val isDisplayingError: Boolean = false
)
