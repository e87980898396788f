/*
 * Wraps the one service call in a cold Flow: each collection makes a fresh request and emits the
 * parsed response once, or throws DEFAULT_RUDO_PLAYLIST_ERROR so collectors handle failure as an
 * exception.
 */
package com.pelreto.rudoplaylist.api.special

import com.pelreto.rudoplaylist.api.playlists.DEFAULT_RUDO_PLAYLIST_ERROR
import com.pelreto.rudoplaylist.api.special.network.SpecialEventNetwork
import com.pelreto.rudoplaylist.api.special.network.SpecialResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Suppress("BlockingMethodInNonBlockingContext")
class SpecialEventDefaultRepository : SpecialEventRepository {
    override fun getSpecial(): Flow<SpecialResponse> = flow {
        SpecialEventNetwork.service?.let { service ->
            service.getSpecial().let {
                // A 2xx reply can still have no body, so both checks guard the !! below.
                if (it.isSuccessful && it.body() != null) {
                    emit(it.body()!!)
                } else {
                    throw DEFAULT_RUDO_PLAYLIST_ERROR
                }
            }
        } ?: throw DEFAULT_RUDO_PLAYLIST_ERROR
    }
}
