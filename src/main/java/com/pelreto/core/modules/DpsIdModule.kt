/*
 * Builds a Gson-backed Retrofit DpsIdService against a fixed base URL. It hands that service,
 * together with the application context, to one shared DpsIdRepository.
 */
package com.pelreto.core.modules

import android.content.Context
import com.pelreto.core.api.dpsid.DpsIdRepository
import com.pelreto.core.api.dpsid.DpsIdService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object DpsIdModule {
    @Provides
    @Singleton
    fun provideDpsIdService(): DpsIdService = Retrofit.Builder()
        .baseUrl("https://redirector.example/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(DpsIdService::class.java)

    /**
     * The application context is injected rather than an activity's, so the singleton repository
     * does not keep an activity alive.
     */
    @Provides
    @Singleton
    fun provideDpsIdRepository(
        @ApplicationContext context: Context,
        service: DpsIdService,
    ): DpsIdRepository = DpsIdRepository(context, service)
}
