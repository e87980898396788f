package com.pelreto.ui.managers

import android.content.Context
import com.pelreto.core.api.dpsid.DpsIdRepository
import com.pelreto.core.managers.BuildInfo
import com.pelreto.rudoplaylist.utils.RudoPlaylistUserAgent
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * HTTP data sources that send the app's user agent and a Referer of the form
 * appName|version|Android|dpsId. The DPS id is followed from the repository, so each new factory
 * carries the latest stored one.
 */
class DefaultUserAgentManager @Inject constructor(
    private val context: Context,
    private val buildInfo: BuildInfo,
    repositoryDpsId: DpsIdRepository
) : UserAgentManager<DataSource.Factory> {

    companion object {
        const val REFERER_HEADER_KEY = "Referer"
    }

    private var dpsId: String? = null

    init {
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            repositoryDpsId.dpsId().collect { dpsId = it }
        }
    }

    override fun buildHeaders(): DataSource.Factory =
        DefaultHttpDataSource.Factory()
            .setUserAgent(RudoPlaylistUserAgent.shared.agent(context))
            .setDefaultRequestProperties(
                mapOf(REFERER_HEADER_KEY to "${buildInfo.appName}|${buildInfo.versionName}|Android|$dpsId")
            )
}
