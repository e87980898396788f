/*
 * Categories for RudoError that separate an expired session from any other failure.
 */
package com.pelreto.core

enum class RudoErrorType {
    UNKNOWN, EXPIRED_SESSION
}
