/*
 * Hilt singleton module for the banners feature and for the app's unqualified Retrofit. The
 * banners service runs on its own Retrofit client, and the repository is built over that service.
 * The Retrofit provider below builds a second client with the same base URL and Gson converter,
 * and AdSplashModule's service provider injects that one.
 */
@file:JvmName("BannersModuleKt")

package com.pelreto.rudoplaylist.modules.banners

import com.pelreto.rudoplaylist.api.banners.BannersService
import com.pelreto.rudoplaylist.api.banners.LatinaBannersService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object BannersModule {
    @Provides
    @Singleton
    fun provideBannersService(): BannersService =
        Retrofit.Builder().apply {
            // Retrofit rejects a base URL that does not end in a slash; relative endpoint paths
            // resolve under this directory.
            baseUrl("https://cdn.streaming.example/assets/app/")
            addConverterFactory(GsonConverterFactory.create())
        }.build().create(LatinaBannersService::class.java)

    @Provides
    @Singleton
    fun provideBannersRepository(
        service: BannersService
    ): BannersRepository = BannersRepository(service)

    @Provides
    @Singleton
    fun provideRetrofitClient(): Retrofit {
        return Retrofit.Builder().apply {
            baseUrl("https://cdn.streaming.example/assets/app/")
            addConverterFactory(GsonConverterFactory.create())
        }.build()
    }
}

// No interceptor is added in this build.
internal fun Retrofit.Builder.addDebugInterceptor() {
}
