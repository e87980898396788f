/*
 * Both flags start false, so nothing is loading or failing at first.
 */
package com.pelreto.rudoplaylist.vm

data class WelcomeActivityUiState(
    val isLoading: Boolean = false,
    val isDisplayingError: Boolean = false
)
