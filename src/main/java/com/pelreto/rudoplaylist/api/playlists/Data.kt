/*
 * Returns the current time of day as a Joda LocalTime in the system's current UTC offset. On API
 * 26 and above the offset comes from java.time, and below that the TimeZone-based value is used.
 */
@file:JvmName("DataKt")

package com.pelreto.rudoplaylist.api.playlists

import android.os.Build

import java.time.ZonedDateTime
import java.util.TimeZone

import org.joda.time.DateTimeZone
import org.joda.time.LocalTime

fun nowLocalTimeWithSystemOffset(): LocalTime {
    // The offset in force now, daylight saving included.
    val localTime = LocalTime.now(
        DateTimeZone.forOffsetMillis(TimeZone.getDefault().getOffset(System.currentTimeMillis()))
    )
    // The TimeZone-based value is computed on every API level, but it is returned only below API
    // 26.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val now = ZonedDateTime.now()
        // Converts seconds to milliseconds, so UTC-5 gives -18000 seconds, which becomes -18000000
        // ms.
        val offsetInMillis = now.offset.totalSeconds * 1000
        return LocalTime.now(DateTimeZone.forOffsetMillis(offsetInMillis))
    }
    return localTime
}
