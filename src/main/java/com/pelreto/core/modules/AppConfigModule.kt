/*
 * Builds the app config Retrofit service once per app from the base URL bound under
 * AppConfigBaseUrl, with Gson parsing the JSON. That single service is then wrapped in one shared
 * AppConfigRepository.
 */
package com.pelreto.core.modules

import com.pelreto.core.api.appconfig.AppConfigService
import com.pelreto.core.api.smartadserver.AppConfigRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object AppConfigModule {
    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so the injected value must
     * end with one.
     */
    @Provides
    @Singleton
    fun provideService(@AppConfigBaseUrl baseUrl: String): AppConfigService =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AppConfigService::class.java)

    @Provides
    @Singleton
    fun provideRepository(service: AppConfigService): AppConfigRepository =
        AppConfigRepository(service)
}
