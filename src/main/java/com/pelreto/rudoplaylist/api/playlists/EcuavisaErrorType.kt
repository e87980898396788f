/*
 * Enumerates error categories, with UNKNOWN as its only constant.
 */
package com.pelreto.rudoplaylist.api.playlists

enum class EcuavisaErrorType {
    UNKNOWN
}
