/*
 * Gson maps the endpoint's JSON body here; dpssid may be null.
 */
package com.pelreto.rudoplaylist.api.dpsid.network

data class DPSIdResponse(
    val dpssid : String?
)
