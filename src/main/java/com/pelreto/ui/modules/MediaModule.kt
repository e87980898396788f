/*
 * Hilt module in the singleton component that builds one app-wide media manager and one user agent
 * manager, each from the application context so neither holds a screen's context.
 */
package com.pelreto.ui.modules

import android.content.Context
import com.pelreto.core.api.dpsid.DpsIdRepository
import com.pelreto.core.managers.BuildInfo
import com.pelreto.ui.managers.DefaultUserAgentManager
import com.pelreto.ui.managers.RudoMediaManager
import com.pelreto.ui.managers.UserAgentManager
import com.google.android.exoplayer2.upstream.DataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object MediaModule {

  @Provides
  @Singleton
  fun provideRudoMediaManager(@ApplicationContext context: Context): RudoMediaManager {
      return RudoMediaManager(context)
  }

  @Provides
  @Singleton
  fun provideUserAgentManager(
    @ApplicationContext context: Context,
    buildInfo: BuildInfo,
    repositoryDpsId: DpsIdRepository
  ): UserAgentManager<DataSource.Factory> {
    return DefaultUserAgentManager(
      context,
      buildInfo,
      repositoryDpsId,
    )
  }
}
