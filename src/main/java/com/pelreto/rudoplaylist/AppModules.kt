/*
 * Gives the app a single RudoMediaManager built on the application context, which outlives any
 * activity and so lets the singleton hold no activity.
 */
package com.pelreto.rudoplaylist

import android.content.Context
import com.pelreto.rudoplaylist.playback.RudoMediaManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModules {
    @Provides
    @Singleton
    fun provideRudoMediaRepository(
        @ApplicationContext context: Context,
    ) = RudoMediaManager(context)
}
