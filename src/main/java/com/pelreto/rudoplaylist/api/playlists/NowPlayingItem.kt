/*
 * Holds one now-playing entry with nullable fields and works out what share of its duration has
 * played, measuring from its local start time to the current time.
 */
package com.pelreto.rudoplaylist.api.playlists

import org.joda.time.LocalTime
import org.joda.time.Period
import org.joda.time.PeriodType

data class NowPlayingItem(
    val is_ads: Boolean?,
    val duration: Double?,
    val title: String?,
    val description: String?,
    val active: Boolean?,
    val time_playing: String?,
    var localDisplayTime: String?,
    var localDisplayEndTime: String?,
    val image: String?,
    val m3u8: String?,
    var localStartTime: LocalTime?,
    var localEndTime: LocalTime?
) {
    fun playedPercentage(): Int? {
        return try {
            val start = localStartTime
            val end = localEndTime
            val dur = duration
            if (start != null && end != null && dur != null) {
                val now = nowLocalTimeWithSystemOffset()
                // Counts whole seconds from start to now; with 90 seconds passed and a duration of
                // 180, the percentage is 90*100/180 = 50.
                val passedSeconds = Period(start, now, PeriodType.seconds()).seconds
                (passedSeconds * 100 / dur).toInt()
            } else {
                null
            }
        } catch (t: Throwable) {
            // Any exception thrown while computing the times gives null, the same result as
            // missing fields.
            null
        }
    }
}
