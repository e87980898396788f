/*
 * Builds a user-agent string from the app name, version, Android release, an optional source tag,
 * a per-install UUID kept in private shared preferences, the device maker and model, and a phone
 * or tablet label.
 */
@file:JvmName("RudoPlaylistUserAgentKt")

package com.pelreto.rudoplaylist.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.core.content.edit
import java.util.UUID
import android.content.SharedPreferences
import com.pelreto.rudoplaylist.BuildConfig
import com.pelreto.rudoplaylist.C13GO
import com.pelreto.rudoplaylist.LATINA

class RudoPlaylistUserAgent {

    fun agent(context: Context, source: String? = "VideoPlayer"): String {
        // The UUID is created on the first call and stored under uuidKey, so later calls reuse the
        // same id.
        val infoId = context.defaultPreferences.getString("uuidKey", null) ?: run {
            UUID.randomUUID().toString().also {
                context.defaultPreferences.edit { putString("uuidKey", it) }
            }
        }

        // A null source leaves only a space between the release and /APPandroid.
        return "${getAppName()}/${BuildConfig.VERSION_NAME}(${getAppName()})-Android " +
                "${Build.VERSION.RELEASE} ${source?.let { "-Source: $it" } ?: ""}" +
                "/APPandroid-$infoId -Device: ${Build.MANUFACTURER}|${Build.MODEL}|" +
                "${if (isTablet(context)) "TABLET" else "PHONE"}|V2"
    }

    /**
     * Any screen size class above normal counts as a tablet.
     */
    private fun isTablet(context: Context) =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >
                Configuration.SCREENLAYOUT_SIZE_NORMAL

    companion object {
        var shared = RudoPlaylistUserAgent()
    }
}

private const val KEY_PREFERENCES = "defaultPreferences"

val Context.defaultPreferences: SharedPreferences
    get() = getSharedPreferences(KEY_PREFERENCES, Context.MODE_PRIVATE)

/**
 * The name is empty when neither flag is set, and C13GO wins when both are.
 */
fun getAppName() = when {
    C13GO -> "13GO"
    LATINA -> "Latina"
    else -> ""
}
