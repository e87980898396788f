/*
 * Joda copy of the device time zone, fixed at load, plus color parsing that returns null on
 * failure.
 */
package com.pelreto.core

import android.graphics.Color
import java.util.TimeZone
import org.joda.time.DateTimeZone

val USER_TIMEZONE = DateTimeZone.forID(TimeZone.getDefault().id)

fun String.parseHexColor(): Int? {
    return runCatching { Color.parseColor(this) }.getOrNull()
}
