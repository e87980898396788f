/*
 * Wraps the banners call in a cold flow that emits the list once or throws the shared playlist
 * error.
 */
package com.pelreto.rudoplaylist.modules.banners

import com.pelreto.rudoplaylist.api.banners.BannersService
import com.pelreto.rudoplaylist.api.banners.RemoteBanner
import com.pelreto.rudoplaylist.api.playlists.DEFAULT_RUDO_PLAYLIST_ERROR
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BannersRepository @Inject constructor(
    val service: BannersService
) {
    /**
     * The flow is cold, so the request runs only when collected; calling getBanners alone sends
     * nothing.
     */
    suspend fun getBanners(): Flow<List<RemoteBanner>> = flow {
        val res = service.getBanners()
        // A success with a null body and any non-success status both throw the same error, so
        // collectors cannot tell them apart.
        emit(
            if (res.isSuccessful) res.body() ?: throw DEFAULT_RUDO_PLAYLIST_ERROR
            else throw DEFAULT_RUDO_PLAYLIST_ERROR
        )
    }
}
