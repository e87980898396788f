/*
 * Supplies a UserAgentManager parameterized with ExoPlayer's DataSource.Factory. Each get()
 * resolves a Context, a BuildInfo and a DpsIdRepository from the three held providers, in that
 * order, and hands them to MediaModule.INSTANCE.provideUserAgentManager. create() only wraps the
 * providers, while the static provideUserAgentManager runs the same provision with no providers
 * involved.
 */
package com.pelreto.ui.modules;

import android.content.Context;

import com.pelreto.core.api.dpsid.DpsIdRepository;
import com.pelreto.core.managers.BuildInfo;
import com.pelreto.ui.managers.UserAgentManager;
import com.google.android.exoplayer2.upstream.DataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaModule_ProvideUserAgentManagerFactory implements Factory<UserAgentManager<DataSource.Factory>> {
  private final Provider<Context> contextProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<DpsIdRepository> repositoryDpsIdProvider;

  public MediaModule_ProvideUserAgentManagerFactory(Provider<Context> contextProvider,
      Provider<BuildInfo> buildInfoProvider, Provider<DpsIdRepository> repositoryDpsIdProvider) {
    this.contextProvider = contextProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.repositoryDpsIdProvider = repositoryDpsIdProvider;
  }

  @Override
  public UserAgentManager<DataSource.Factory> get() {
    // Providers are resolved at call time, not at construction, so separate get() calls may
    // receive different instances if the bound providers are unscoped.
    return provideUserAgentManager(contextProvider.get(), buildInfoProvider.get(), repositoryDpsIdProvider.get());
  }

  public static MediaModule_ProvideUserAgentManagerFactory create(Provider<Context> contextProvider,
      Provider<BuildInfo> buildInfoProvider, Provider<DpsIdRepository> repositoryDpsIdProvider) {
    return new MediaModule_ProvideUserAgentManagerFactory(contextProvider, buildInfoProvider, repositoryDpsIdProvider);
  }

  public static UserAgentManager<DataSource.Factory> provideUserAgentManager(Context context,
      BuildInfo buildInfo, DpsIdRepository repositoryDpsId) {
    // A null result from the module method raises an exception here instead of being returned.
    return Preconditions.checkNotNullFromProvides(MediaModule.INSTANCE.provideUserAgentManager(context, buildInfo, repositoryDpsId));
  }
}
