package com.pelreto.rudoplaylist.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.core.content.edit
import java.util.UUID

class RudoPlaylistUserAgent {

    fun agent(context: Context, source: String? = "VideoPlayer"): String {
        // The id is generated once and stored under "uuidKey", so later calls reuse it until app
        // data is cleared.
        val infoId = context.defaultPreferences.getString("uuidKey", null) ?: run {
            UUID.randomUUID().toString().also {
                context.defaultPreferences.edit { putString("uuidKey", it) }
            }
        }

        // With no flag set the name is empty; a null source omits "-Source:" entirely.
        return "${getAppName()}/2.3.9(${getAppName()})-Android " +
                "${Build.VERSION.RELEASE} ${source?.let { "-Source: $it" } ?: ""}" +
                "/APPandroid-$infoId -Device: ${Build.MANUFACTURER}|${Build.MODEL}|" +
                "${if (isTablet(context)) "TABLET" else "PHONE"}|V2"
    }

    /**
     * Large and xlarge screen buckets count as tablets.
     */
    private fun isTablet(context: Context) =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >
                Configuration.SCREENLAYOUT_SIZE_NORMAL

    companion object {
        var shared = RudoPlaylistUserAgent()
    }
}
