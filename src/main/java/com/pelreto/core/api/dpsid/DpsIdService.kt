/*
 * Retrofit endpoint that returns the raw Response so callers can check whether it succeeded.
 */
package com.pelreto.core.api.dpsid

import retrofit2.Response
import retrofit2.http.GET

interface DpsIdService {
    @GET("get_dpssid.php")
    suspend fun getDpsId(): Response<DPSIdResponse>
}
