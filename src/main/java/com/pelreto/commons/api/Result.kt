/*
 * Sealed outcome type holding either a Success with data or an Error with a message and an
 * optional exception.
 */
package com.pelreto.commons.api

sealed class Result<out R> {
    data class Success<T>(val data: T): Result<T>()
    data class Error(val message: String, val exception: Exception? = null): Result<Nothing>()
}
