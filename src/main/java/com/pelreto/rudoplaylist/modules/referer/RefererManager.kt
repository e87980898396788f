/*
 * Builds an ExoPlayer HTTP data-source factory that sends the app's user agent and a Referer
 * header made of the app name, a fixed version, the OS and an id from DPSIdManager, joined by
 * pipes.
 */
package com.pelreto.rudoplaylist.modules.referer

import android.content.Context
import com.pelreto.commons.api.DPSIdManager
import com.pelreto.rudoplaylist.utils.RudoPlaylistUserAgent
import com.pelreto.rudoplaylist.utils.getAppName
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import javax.inject.Inject

class RefererManager @Inject constructor(private val context: Context){
    companion object{
        const val REFERER_HEADER_KEY = "Referer"
        const val TAG = "RefererManager"
    }

    private val os: String = "Android"

    // Format: appName|version|os|dpsId
    private fun getReferer() : String{
        // Evaluated on each defaultExoDataSource call, so every factory carries the id as read at
        // that moment.
        return "${getAppName()}|2.3.2|$os|${DPSIdManager.shared.id(context)}"
    }

    fun defaultExoDataSource(): DataSource.Factory {
        val userAgent = RudoPlaylistUserAgent.shared.agent(context)
        return DefaultHttpDataSource.Factory()
            .setUserAgent(userAgent)
            .setDefaultRequestProperties(hashMapOf(REFERER_HEADER_KEY to getReferer()))
    }
}
