/*
 * Polls the EPG service for the global guide in a cold flow, so each collector runs its own
 * endless loop that emits every non-null body and then waits 60000 ms.
 */
package com.pelreto.core.api.epg

import com.pelreto.core.api.playlists.ChannelEpg
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class EpgRepository @Inject constructor(
    private val service: EpgService
) {
    val globalEpg: Flow<List<ChannelEpg>> = flow {
        while (true) {
            val body = service.getGlobalEpg().body()
            // A null body emits nothing, but the loop still waits before the next request.
            if (body != null) emit(body)
            delay(refreshInterval)
        }
    }

    private val refreshInterval: Long
        get() = 60000L
}
