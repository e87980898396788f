/*
 * Enumerates channels, each paired with a fixed lowercase string id.
 */
package com.pelreto.commons.api

enum class C13Channel(val id: String) {
    C13E("13e"), C13T("13t"), C13P("13p"), T13("t13"), C13Cultura("13cultura"),
    D13("d13"), T13Radio("t13radio"), Canal13("canal13")
}
