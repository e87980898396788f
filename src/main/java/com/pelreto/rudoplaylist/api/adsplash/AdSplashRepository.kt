/*
 * Wraps the ad splash HTTP call in a cold Flow. The Flow emits the parsed info once, or throws the
 * shared default error if the response fails or has no body.
 */
package com.pelreto.rudoplaylist.api.adsplash

import com.pelreto.rudoplaylist.api.adsplash.network.AdSplashInfo
import com.pelreto.rudoplaylist.api.adsplash.network.AdSplashService
import com.pelreto.rudoplaylist.api.playlists.DEFAULT_RUDO_PLAYLIST_ERROR

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AdSplashRepository @Inject constructor(
    val service: AdSplashService
) {
    /**
     * Nothing runs until the Flow is collected, each collection sends a new request, and errors
     * reach the collector.
     */
    suspend fun getInfo(): Flow<AdSplashInfo> = flow {
        val response = service.getInfo()
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                emit(body)
            } else {
                throw DEFAULT_RUDO_PLAYLIST_ERROR
            }
        } else {
            throw DEFAULT_RUDO_PLAYLIST_ERROR
        }
    }
}
