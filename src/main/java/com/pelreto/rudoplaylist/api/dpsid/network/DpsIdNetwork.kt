/*
 * Builds one Retrofit client with Gson conversion and exposes the id service created from it.
 */
package com.pelreto.rudoplaylist.api.dpsid.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object DpsIdNetwork {
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl("https://api.example/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
    /**
     * Initialised after retrofit, since object properties initialise in declaration order.
     */
    val service : DpsIdService = retrofit.create(DpsIdService::class.java)
}
