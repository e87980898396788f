/*
 * A suspend GET returns the whole Response, so callers can check status first.
 */
package com.pelreto.rudoplaylist.api.dpsid.network

import retrofit2.Response
import retrofit2.http.GET

interface DpsIdService {
    @GET("get_dpssid.php")
    suspend fun getDpsId(): Response<DPSIdResponse>
}
