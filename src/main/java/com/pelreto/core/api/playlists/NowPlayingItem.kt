/*
 * Holds one schedule entry, with local start and end times that can be set later, and works out
 * how far playback has got through it as a percentage.
 */
package com.pelreto.core.api.playlists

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
    /**
     * Seconds from localStartTime to now, times 100, divided by duration and truncated, so 90
     * seconds elapsed of 180 gives 50; localEndTime must be set even though the sum does not use
     * it, and any throw gives null.
     */
    fun playedPercentage(): Int? {
        val start = localStartTime
        val end = localEndTime
        val total = duration
        
        return try {
            if (start != null && end != null && total != null) {
                val now = nowLocalTimeWithSystemOffset()
                val period = Period(start, now, PeriodType.seconds())
                ((period.seconds * 100) / total).toInt()
            } else null
        } catch (t: Throwable) {
            null
        }
    }
}
