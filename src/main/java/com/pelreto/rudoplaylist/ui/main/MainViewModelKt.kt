package com.pelreto.rudoplaylist.ui.main

import com.pelreto.commons.api.C13Channel
import com.pelreto.commons.api.RemoteAPI

/**
 * Matching is exact and case-sensitive, and any key_live value not listed here gives null.
 */
val RemoteAPI.RudoPlaylist.inferredChannel: C13Channel?
    get() = when (key_live) {
        "t13" -> C13Channel.T13
        "13t" -> C13Channel.C13T
        "13e" -> C13Channel.C13E
        "13p" -> C13Channel.C13P
        "d13" -> C13Channel.D13
        "canal13" -> C13Channel.Canal13
        "13cultura" -> C13Channel.C13Cultura
        "t13radio" -> C13Channel.T13Radio
        else -> null
    }
