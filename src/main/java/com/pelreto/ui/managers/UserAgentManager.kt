package com.pelreto.ui.managers

/**
 * Builds what the players send with every request: the user agent and the app's headers.
 */
interface UserAgentManager<T> {
    fun buildHeaders(): T
}
