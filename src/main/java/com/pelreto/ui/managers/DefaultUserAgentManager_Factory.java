/*
 * Creates DefaultUserAgentManager instances from three providers: a Context, a BuildInfo and a
 * DpsIdRepository. get() asks each provider once per call and passes the results straight to the
 * constructor, with no setter or field injection afterwards. create() wraps the three providers,
 * and newInstance() builds from values already in hand.
 */
package com.pelreto.ui.managers;

import android.content.Context;

import com.pelreto.core.api.dpsid.DpsIdRepository;
import com.pelreto.core.managers.BuildInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefaultUserAgentManager_Factory implements Factory<DefaultUserAgentManager> {
  private final Provider<Context> contextProvider;

  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<DpsIdRepository> repositoryDpsIdProvider;

  public DefaultUserAgentManager_Factory(Provider<Context> contextProvider,
      Provider<BuildInfo> buildInfoProvider, Provider<DpsIdRepository> repositoryDpsIdProvider) {
    this.contextProvider = contextProvider;
    this.buildInfoProvider = buildInfoProvider;
    this.repositoryDpsIdProvider = repositoryDpsIdProvider;
  }

  @Override
  public DefaultUserAgentManager get() {
    // Java evaluates these arguments left to right, so the context is obtained before the build
    // info and the repository.
    return newInstance(contextProvider.get(), buildInfoProvider.get(), repositoryDpsIdProvider.get());
  }

  public static DefaultUserAgentManager_Factory create(Provider<Context> contextProvider,
      Provider<BuildInfo> buildInfoProvider, Provider<DpsIdRepository> repositoryDpsIdProvider) {
    return new DefaultUserAgentManager_Factory(contextProvider, buildInfoProvider, repositoryDpsIdProvider);
  }

  public static DefaultUserAgentManager newInstance(Context context, BuildInfo buildInfo,
      DpsIdRepository repositoryDpsId) {
    return new DefaultUserAgentManager(context, buildInfo, repositoryDpsId);
  }
}
