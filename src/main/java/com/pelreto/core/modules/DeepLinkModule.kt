/*
 * Supplies a single DeepLinkRepository, built with no dependencies, to the whole app component.
 */
package com.pelreto.core.modules

import com.pelreto.core.api.deeplink.DeepLinkRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DeepLinkModule {
    @Provides
    @Singleton
    fun provideDeepLinkRepository(): DeepLinkRepository = DeepLinkRepository()
}
