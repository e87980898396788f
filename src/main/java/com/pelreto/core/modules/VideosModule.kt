/*
 * Builds one OkHttpClient and one Gson-backed Retrofit VideosService against a fixed playlists API
 * base URL. It then pairs that service with a token bound under VideosToken in a VideosRepository.
 */
package com.pelreto.core.modules

import com.pelreto.core.api.videos.VideosRepository
import com.pelreto.core.api.videos.VideosService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object VideosModule {
    /**
     * The plain client the videos service is built with.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient()

    @Provides
    @Singleton
    fun provideVideosService(
        client: OkHttpClient?
    ): VideosService = Retrofit.Builder()
        .baseUrl("https://api.videohost.example/api/api2/v3/playlists/")
        .addConverterFactory(GsonConverterFactory.create())
        .also { if (client != null) it.client(client) }
        .build().create(VideosService::class.java)

    @Provides
    @Singleton
    fun provideVideosRepository(
        service: VideosService,
        @VideosToken token: String
    ) = VideosRepository(service, token)
}
