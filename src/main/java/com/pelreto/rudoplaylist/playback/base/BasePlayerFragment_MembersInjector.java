/*
 * Fills the two injectable fields of a BasePlayerFragment from Dagger providers. injectMembers
 * takes one value from each provider and hands it to the matching static helper. The DPS id
 * repository is set first and the user agent manager second. The helpers can also be called on
 * their own to set a single field without going through the providers.
 */
package com.pelreto.rudoplaylist.playback.base;

import com.pelreto.core.api.dpsid.DpsIdRepository;
import com.pelreto.ui.managers.UserAgentManager;
import com.google.android.exoplayer2.upstream.DataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePlayerFragment_MembersInjector implements MembersInjector<BasePlayerFragment> {
  private final Provider<DpsIdRepository> repositoryDpsIdProvider;

  private final Provider<UserAgentManager<DataSource.Factory>> managerUserAgentProvider;

  public BasePlayerFragment_MembersInjector(Provider<DpsIdRepository> repositoryDpsIdProvider,
      Provider<UserAgentManager<DataSource.Factory>> managerUserAgentProvider) {
    this.repositoryDpsIdProvider = repositoryDpsIdProvider;
    this.managerUserAgentProvider = managerUserAgentProvider;
  }

  public static MembersInjector<BasePlayerFragment> create(
      Provider<DpsIdRepository> repositoryDpsIdProvider,
      Provider<UserAgentManager<DataSource.Factory>> managerUserAgentProvider) {
    return new BasePlayerFragment_MembersInjector(repositoryDpsIdProvider, managerUserAgentProvider);
  }

  @Override
  public void injectMembers(BasePlayerFragment instance) {
    // Each injection asks the providers afresh, so whether fragments share these objects is
    // decided by the providers' scope, not here.
    injectRepositoryDpsId(instance, repositoryDpsIdProvider.get());
    injectManagerUserAgent(instance, managerUserAgentProvider.get());
  }

  public static void injectRepositoryDpsId(BasePlayerFragment instance,
      DpsIdRepository repositoryDpsId) {
    // The field is written directly from this class, so it cannot be private in
    // BasePlayerFragment.
    instance.repositoryDpsId = repositoryDpsId;
  }

  public static void injectManagerUserAgent(BasePlayerFragment instance,
      UserAgentManager<DataSource.Factory> managerUserAgent) {
    instance.managerUserAgent = managerUserAgent;
  }
}
