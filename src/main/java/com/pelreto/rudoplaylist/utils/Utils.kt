/*
 * Holds the device time zone for Joda-Time and parses colour strings, giving null when parsing
 * fails.
 */
@file:JvmName("UtilsKt")

package com.pelreto.rudoplaylist.utils

import android.graphics.Color
import java.util.TimeZone
import org.joda.time.DateTimeZone

val USER_TIMEZONE: DateTimeZone = DateTimeZone.forID(TimeZone.getDefault().id)

fun String.parseHexColor() = runCatching { Color.parseColor(this) }.getOrNull()
