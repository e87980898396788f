/*
 * Wraps VideosService calls in cold flows that each emit one unwrapped payload. Both functions
 * send the injected token and throw DEFAULT_RUDO_ERROR on a non-2xx status, a missing body or null
 * data.
 */
package com.pelreto.core.api.videos

import com.pelreto.core.DEFAULT_RUDO_ERROR
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class VideosRepository @Inject constructor(
    val service: VideosService,
    val token: String
) {
    companion object {
        const val TAG = "VideosRepository"
    }

    /**
     * The request runs only when the flow is collected, and again on each collection.
     */
    suspend fun getVideos(): Flow<List<RudoEntry>> = flow {
        service.getVideos(token).let { response ->
            val body = if (response.isSuccessful) response.body()?.data else null
            body?.let { emit(it) } ?: throw DEFAULT_RUDO_ERROR
        }
    }

    suspend fun getVodInfo(id: String): Flow<RudoVodInfo> = flow {
        service.getVodInfo(token, id).let { response ->
            val body = if (response.isSuccessful) response.body()?.data else null
            body?.let { emit(it) } ?: throw DEFAULT_RUDO_ERROR
        }
    }
}
