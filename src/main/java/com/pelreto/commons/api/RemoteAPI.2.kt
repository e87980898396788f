package com.pelreto.commons.api

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.pelreto.commons.api.RemoteAPI.ChannelRule
import com.pelreto.commons.api.RemoteAPI.NowPlayingItem
import com.pelreto.commons.api.RemoteAPI.RudoPlaylist
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.time.ZonedDateTime
import java.util.TimeZone
import org.joda.time.DateTimeZone
import org.joda.time.LocalTime

fun <T> T.toJson(): String = Gson().toJson(this)

/**
 * Any parse failure, including malformed JSON, yields null instead of throwing. The TypeToken
 * keeps generic arguments of T, such as List<Foo>.
 */
inline fun <reified T : Any> Gson.fromJson(json: String) = try {
    fromJson<T>(json, object : TypeToken<T>() {}.type)
} catch (e: Throwable) {
    null
}

inline fun <reified T : Any> String.fromJson() = try {
    Gson().fromJson<T>(this, object : TypeToken<T>() {}.type)
} catch (e: Throwable) {
    null
}

/**
 * Matches when the channel id appears inside a playlist's live URL. Null entries are skipped.
 */
fun List<RudoPlaylist?>.getMatchFor(channel: C13Channel): RudoPlaylist? {
    val index = findIndexMatch(channel.id)
    return if (index != -1) getOrNull(index) else null
}

// Index of the first playlist whose live URL contains the query, or -1
fun List<RudoPlaylist?>.findIndexMatch(query: String): Int {
    return indexOfFirst { item -> item?.live?.contains(query) == true }
}

fun NowPlayingItem.hasValidTitle(): Boolean {
    // The check is case-sensitive, so "promo" passes and "PROMO" fails.
    return title != null && !title!!.contains("PROMO") && !title!!.contains("TANDA")
}

const val KEY_PREFERENCES = "defaultPreferences"

val Context.defaultPreferences: SharedPreferences
    get() = getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE)

/**
 * The first matching rule wins, so list order sets priority.
 */
fun List<ChannelRule>.findRule(timestamp: Long, networkQuery: String?): ChannelRule? {
    return firstOrNull { it.appliesBlocking(timestamp, networkQuery) }
}

/**
 * rawOffset ignores daylight saving. On API 26+ the current offset replaces it, e.g. -3 h gives
 * -10800 s × 1000 = -10800000 ms.
 */
fun nowLocalTimeWithSystemOffset(): LocalTime {
    val timeMs = TimeZone.getDefault().rawOffset

    var localTime = LocalTime.now(DateTimeZone.forOffsetMillis(timeMs))

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        localTime = LocalTime.now(DateTimeZone.forOffsetMillis(ZonedDateTime.now().offset.totalSeconds * 1000))
    }
    return localTime
}

val EpisodesOrder.description: String
    get() = when(this) {
        EpisodesOrder.DSC -> "Últimos episodios"
        EpisodesOrder.ASC -> "Primeros episodios"
    }
