/*
 * Loading and error flags for the special screen, exposed as one state.
 */
package com.pelreto.rudoplaylist.ui.special.vm

data class SpecialUiState(
    val isLoading: Boolean = false,
    val isDisplayingError: Boolean = false
)
