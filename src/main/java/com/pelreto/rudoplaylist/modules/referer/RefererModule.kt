/*
 * Hilt module that provides one shared RefererManager for the application-wide component.
 */
package com.pelreto.rudoplaylist.modules.referer

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RefererModule{
    @Provides
    @Singleton
    fun provideRefererManager(@ApplicationContext context : Context): RefererManager {
        return RefererManager(context)
    }
}
