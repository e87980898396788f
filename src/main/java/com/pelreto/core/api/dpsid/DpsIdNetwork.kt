/*
 * Builds a single Retrofit client with Gson conversion on first use, plus the DpsIdService created
 * from it.
 */
package com.pelreto.core.api.dpsid

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object DpsIdNetwork {
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl("https://redirector.example/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    val service: DpsIdService = retrofit.create(DpsIdService::class.java)
}
