package com.pelreto.core.api.playlists

import android.os.Build
import com.pelreto.core.USER_TIMEZONE
import java.time.ZonedDateTime
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalTime

/**
 * System time in Local Joda format
 */
fun nowLocalTimeWithSystemOffset(): LocalTime {
    // The offset in force now, daylight saving included.
    var now = LocalTime.now(DateTimeZone.forOffsetMillis(TimeZone.getDefault().getOffset(System.currentTimeMillis())))
    if (Build.VERSION.SDK_INT >=
        Build.VERSION_CODES.O
    ) {
        // This offset includes daylight saving; seconds are scaled to milliseconds, e.g. 3600
        // becomes 3600000.
        now = LocalTime.now(
            DateTimeZone.forOffsetMillis(
                ZonedDateTime.now().offset.totalSeconds * 1000
            )
        )
    }
    return now
}

/**
 * Get events of `RudoPlaylist`. If this playlist has not events, will return
 * the default event information.
 */
fun List<ChannelEpg>.eventsFor(playlist: RudoPlaylist): List<EpgEvent> {
    // Events whose end is at or before now are dropped, and events without an end are kept. With
    // no matching channel, no events, or only ended ones, the defaults are returned.
    return firstOrNull { it.key_live == playlist.key_live }?.events
        ?.takeIf { it.isNotEmpty() }?.let { events ->
            events.filter { event -> event.endTime?.let { DateTime(it) <= DateTime.now() } != true }
        }?.takeIf { it.isNotEmpty() } ?: playlist.getDefaultEpgEvents()
}

/**
 * Get a list of epg events associated to this channel.
 */
fun RudoPlaylist.getDefaultEpgEvents(): List<EpgEvent> =
    listOf(EpgEvent(name_live, active_item_data?.title?.takeIf { it.isNotBlank() }))

/**
 * Get EPG event time formatted in "10:30 - 11:30".
 */
fun EpgEvent.getFormattedTime(): String? {
    if (beginTime == null) return null
    // Both times are shown in USER_TIMEZONE, not the device zone.
    val startTime = DateTime(beginTime, USER_TIMEZONE)
    val endTimeDateTime = endTime?.let { DateTime(it, USER_TIMEZONE) }
    // Without an end time only the start is shown.
    return startTime.toString("HH:mm") + (endTimeDateTime?.let { " - ${it.toString("HH:mm")}" } ?: "")
}
