/*
 * Hilt singleton module supplying build-level values to core managers. BuildInfo pairs a fixed
 * channel name with the app's version name, and qualified String bindings plus a nullable ad tag
 * fill the remaining settings.
 */
package com.pelreto.rudoplaylist.modules.buildinfo

import android.content.Context
import com.pelreto.core.SmartAdServerTag
import com.pelreto.core.managers.BuildInfo
import com.pelreto.core.managers.LoopVideoPath
import com.pelreto.core.modules.AppConfigBaseUrl
import com.pelreto.core.modules.VideosToken
import com.pelreto.rudoplaylist.BuildConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object BuildInfoModule {
    @Provides
    @Singleton
    fun provideBuildInfo(
        @ApplicationContext context: Context
    ): BuildInfo = BuildInfo("DemoChannel", BuildConfig.VERSION_NAME)

    /**
     * The qualifier keeps this String apart from the other String bindings here.
     */
    @AppConfigBaseUrl
    @Provides
    @Singleton
    fun provideAppConfigBaseUrl(): String = ""

    /**
     * Injecting sites get a nullable SmartAdServerTag and must handle null.
     */
    @Provides
    @Singleton
    fun provideDefaultSmartAdServerTag(): SmartAdServerTag? = null

    /**
     * Unscoped, unlike the providers above, so Hilt calls it for each injection; the inferred
     * return type is String.
     */
    @Provides
    @LoopVideoPath
    fun provideLoopVideoPath(
        @ApplicationContext context: Context
    ) = ""

    @Provides
    @VideosToken
    fun provideVideosToken(): String = ""
}
