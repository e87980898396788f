/*
 * Throwable error with a message and a category; since both default, RudoError() equals
 * DEFAULT_RUDO_ERROR.
 */
package com.pelreto.core

const val DEFAULT_ERROR_MESSAGE = "Ocurrió un error"

data class RudoError(
    override val message: String? = DEFAULT_ERROR_MESSAGE,
    val type: RudoErrorType = RudoErrorType.UNKNOWN
) : Error(message)

val DEFAULT_RUDO_ERROR = RudoError(DEFAULT_ERROR_MESSAGE)
