/*
 * Holds one Retrofit instance, built when the object is first used, and the service proxy created
 * from it; Gson turns JSON bodies into the model classes.
 */
package com.pelreto.rudoplaylist.api.special.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object SpecialEventNetwork {

    private val retrofit: Retrofit

    init {
        retrofit = Retrofit.Builder()
            .baseUrl("https://www.13.cl/sites/default/files/tools/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Must come after init, because retrofit has to be assigned before this runs.
     */
    val service: SpecialEventService = retrofit.create(
        SpecialEventService::class.java
    )
}
