/*
 * Creates the playlists service from the shared RetrofitAssets Retrofit, so it shares a base URL,
 * converter and client with the EPG service. It then builds one PlaylistsRepository from the
 * application context, that service and an optional default SmartAdServerTag.
 */
package com.pelreto.core.modules

import android.content.Context
import com.pelreto.core.SmartAdServerTag
import com.pelreto.core.api.playlists.PlaylistsRepository
import com.pelreto.core.api.playlists.PlaylistsService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object PlaylistsModule {
    @Provides
    @Singleton
    fun providePlaylistsService(
        @RetrofitAssets
        retrofit: Retrofit,
    ): PlaylistsService = retrofit.create(PlaylistsService::class.java)

    @Provides
    @Singleton
    fun providePlaylistsRepository(
        @ApplicationContext context: Context,
        service: PlaylistsService,
        defaultSmartAdServerTag: SmartAdServerTag?,
    ): PlaylistsRepository = PlaylistsRepository(context, service, defaultSmartAdServerTag)
}
