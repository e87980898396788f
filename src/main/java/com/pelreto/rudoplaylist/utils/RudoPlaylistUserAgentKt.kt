@file:JvmName("RudoPlaylistUserAgentKt")

package com.pelreto.rudoplaylist.utils

import android.content.Context
import android.content.SharedPreferences
import com.pelreto.rudoplaylist.C13GO
import com.pelreto.rudoplaylist.LATINA

private const val KEY_PREFERENCES = "defaultPreferences"

val Context.defaultPreferences: SharedPreferences
    get() = getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE)

/**
 * C13GO is checked first, so it wins when both flags are true.
 */
fun getAppName() = when {
    C13GO -> "13GO"
    LATINA -> "Latina"
    else -> ""
}
