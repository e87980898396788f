/*
 * Gson-mapped response body carrying the dpssid field, which may be null.
 */
package com.pelreto.core.api.dpsid

data class DPSIdResponse(
    val dpssid: String?
)
