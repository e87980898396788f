/*
 * Hilt singleton module that creates the ad splash service from the injected Retrofit and wraps it
 * in a repository. The repository provider takes the service, so Hilt builds the service first and
 * both are shared app-wide.
 */
package com.pelreto.rudoplaylist.modules.adsplash

import com.pelreto.rudoplaylist.api.adsplash.AdSplashRepository
import com.pelreto.rudoplaylist.api.adsplash.network.AdSplashService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object AdSplashModule {
    @Provides
    @Singleton
    fun provideAdSplashService(retrofit: Retrofit): AdSplashService =
        retrofit.create(AdSplashService::class.java)

    @Provides
    @Singleton
    fun provideAdSplashRepository(
        service: AdSplashService
    ): AdSplashRepository = AdSplashRepository(service)
}
