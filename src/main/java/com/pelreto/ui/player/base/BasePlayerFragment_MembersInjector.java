/*
 * Fills three fields of a BasePlayerFragment: a user agent manager for ExoPlayer data sources, a
 * DpsId repository and a loop video path string. injectMembers pulls one value from each held
 * provider and passes it to a public static setter for each field. Those setters are also called
 * by PortraitPlayerFragment_MembersInjector, so the subclass reuses the same assignments.
 */
package com.pelreto.ui.player.base;

import com.pelreto.core.api.dpsid.DpsIdRepository;
import com.pelreto.core.managers.LoopVideoPath;
import com.pelreto.ui.managers.UserAgentManager;
import com.google.android.exoplayer2.upstream.DataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BasePlayerFragment_MembersInjector implements MembersInjector<BasePlayerFragment> {
  private final Provider<UserAgentManager<DataSource.Factory>> managerUserAgentProvider;

  private final Provider<DpsIdRepository> repositoryDpsIdProvider;

  private final Provider<String> pathLoopVideoProvider;

  public BasePlayerFragment_MembersInjector(
      Provider<UserAgentManager<DataSource.Factory>> managerUserAgentProvider,
      Provider<DpsIdRepository> repositoryDpsIdProvider,
      Provider<String> pathLoopVideoProvider) {
    this.managerUserAgentProvider = managerUserAgentProvider;
    this.repositoryDpsIdProvider = repositoryDpsIdProvider;
    this.pathLoopVideoProvider = pathLoopVideoProvider;
  }

  public static MembersInjector<BasePlayerFragment> create(
      Provider<UserAgentManager<DataSource.Factory>> managerUserAgentProvider,
      Provider<DpsIdRepository> repositoryDpsIdProvider,
      Provider<String> pathLoopVideoProvider) {
    return new BasePlayerFragment_MembersInjector(managerUserAgentProvider, repositoryDpsIdProvider, pathLoopVideoProvider);
  }

  @Override
  public void injectMembers(BasePlayerFragment instance) {
    // Each provider is resolved on every injectMembers call, in the order the fields are declared
    // here.
    injectManagerUserAgent(instance, managerUserAgentProvider.get());
    injectRepositoryDpsId(instance, repositoryDpsIdProvider.get());
    injectPathLoopVideo(instance, pathLoopVideoProvider.get());
  }

  public static void injectManagerUserAgent(BasePlayerFragment instance,
      UserAgentManager<DataSource.Factory> managerUserAgent) {
    instance.managerUserAgent = managerUserAgent;
  }

  public static void injectRepositoryDpsId(BasePlayerFragment instance,
      DpsIdRepository repositoryDpsId) {
    instance.repositoryDpsId = repositoryDpsId;
  }

  // The qualifier marks which String binding feeds this field, since the plain String type alone
  // would not single it out.
  @LoopVideoPath
  public static void injectPathLoopVideo(BasePlayerFragment instance, String pathLoopVideo) {
    // Plain assignment, so the field must be reachable from this package.
    instance.pathLoopVideo = pathLoopVideo;
  }
}
