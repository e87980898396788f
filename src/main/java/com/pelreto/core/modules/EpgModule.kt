/*
 * Provides a nullable OkHttpClient under DefaultInterceptor and one asset Retrofit, qualified with
 * RetrofitAssets, that uses that client when one is present. It also provides the EPG service and
 * repository built on that Retrofit. PlaylistsModule injects the same RetrofitAssets instance, so
 * its base URL and Gson converter apply to the playlists service as well.
 */
package com.pelreto.core.modules

import com.pelreto.core.api.epg.EpgRepository
import com.pelreto.core.api.epg.EpgService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.annotation.Nullable
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object EpgModule {
    @Provides
    @DefaultInterceptor
    @Nullable
    fun provideDefaultInterceptor(): OkHttpClient? =
        null

    @Provides
    @Singleton
    @RetrofitAssets
    fun provideRetrofitAssets(
        @DefaultInterceptor
        @Nullable interceptor: OkHttpClient?,
    ): Retrofit =
        Retrofit.Builder()
            .baseUrl("https://cdn.videohost.example/assets/channel/playlists/")
            .addConverterFactory(GsonConverterFactory.create())
            .also {
                // The client is set only when it is non-null; with null, Retrofit creates its own
                // default OkHttpClient at build time.
                if (interceptor != null) it.client(interceptor)
            }
            .build()

    @Provides
    @Singleton
    fun provideEpgService(
        @RetrofitAssets
        retrofit: Retrofit,
    ): EpgService = retrofit.create(EpgService::class.java)

    @Provides
    @Singleton
    fun provideEpgRepository(service: EpgService): EpgRepository = EpgRepository(service)
}
