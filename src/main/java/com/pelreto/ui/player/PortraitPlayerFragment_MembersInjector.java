/*
 * Injects a PortraitPlayerFragment in two stages: the three fields it inherits from
 * BasePlayerFragment are set through that class's static helpers, then its own mediaManager field
 * is set here. The constructor and create() take the four providers in the same order.
 * injectMembers resolves each provider once per call, in the order user agent manager, DpsId
 * repository, loop video path, media manager.
 */
package com.pelreto.ui.player;

import com.pelreto.core.api.dpsid.DpsIdRepository;
import com.pelreto.ui.managers.RudoMediaManager;
import com.pelreto.ui.managers.UserAgentManager;
import com.pelreto.ui.player.base.BasePlayerFragment_MembersInjector;
import com.google.android.exoplayer2.upstream.DataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PortraitPlayerFragment_MembersInjector implements MembersInjector<PortraitPlayerFragment> {
  private final Provider<UserAgentManager<DataSource.Factory>> managerUserAgentProvider;

  private final Provider<DpsIdRepository> repositoryDpsIdProvider;

  // Supplies the value written into the inherited pathLoopVideo field; the matching base setter
  // carries the @LoopVideoPath qualifier.
  private final Provider<String> pathLoopVideoProvider;

  private final Provider<RudoMediaManager> mediaManagerProvider;

  public PortraitPlayerFragment_MembersInjector(
      Provider<UserAgentManager<DataSource.Factory>> managerUserAgentProvider,
      Provider<DpsIdRepository> repositoryDpsIdProvider,
      Provider<String> pathLoopVideoProvider, Provider<RudoMediaManager> mediaManagerProvider) {
    this.managerUserAgentProvider = managerUserAgentProvider;
    this.repositoryDpsIdProvider = repositoryDpsIdProvider;
    this.pathLoopVideoProvider = pathLoopVideoProvider;
    this.mediaManagerProvider = mediaManagerProvider;
  }

  public static MembersInjector<PortraitPlayerFragment> create(
      Provider<UserAgentManager<DataSource.Factory>> managerUserAgentProvider,
      Provider<DpsIdRepository> repositoryDpsIdProvider,
      Provider<String> pathLoopVideoProvider, Provider<RudoMediaManager> mediaManagerProvider) {
    return new PortraitPlayerFragment_MembersInjector(managerUserAgentProvider, repositoryDpsIdProvider, pathLoopVideoProvider, mediaManagerProvider);
  }

  @Override
  public void injectMembers(PortraitPlayerFragment instance) {
    // The inherited fields go first, through BasePlayerFragment_MembersInjector's setters, so this
    // class never assigns those fields itself.
    BasePlayerFragment_MembersInjector.injectManagerUserAgent(instance, managerUserAgentProvider.get());
    BasePlayerFragment_MembersInjector.injectRepositoryDpsId(instance, repositoryDpsIdProvider.get());
    BasePlayerFragment_MembersInjector.injectPathLoopVideo(instance, pathLoopVideoProvider.get());
    injectMediaManager(instance, mediaManagerProvider.get());
  }

  public static void injectMediaManager(PortraitPlayerFragment instance,
      RudoMediaManager mediaManager) {
    // Assigns the subclass's own field directly with whatever the provider returned.
    instance.mediaManager = mediaManager;
  }
}
