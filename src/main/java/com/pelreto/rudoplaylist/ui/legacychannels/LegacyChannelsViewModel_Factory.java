/*
 * Builds LegacyChannelsViewModel objects for Dagger from two providers, one for channels and one
 * for banners. create wraps both providers, and get fetches one value from each on every call.
 * newInstance then passes them to the constructor, with the channels repository first and the
 * banners repository second.
 */
package com.pelreto.rudoplaylist.ui.legacychannels;

import com.pelreto.rudoplaylist.api.playlists.ChannelsRepository;
import com.pelreto.rudoplaylist.modules.banners.BannersRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LegacyChannelsViewModel_Factory implements Factory<LegacyChannelsViewModel> {
  private final Provider<ChannelsRepository> repositoryProvider;

  private final Provider<BannersRepository> repositoryBannersProvider;

  public LegacyChannelsViewModel_Factory(Provider<ChannelsRepository> repositoryProvider,
      Provider<BannersRepository> repositoryBannersProvider) {
    this.repositoryProvider = repositoryProvider;
    this.repositoryBannersProvider = repositoryBannersProvider;
  }

  @Override
  public LegacyChannelsViewModel get() {
    // Both providers are queried on every call, so each new view model receives whatever instances
    // the providers return at that moment, in constructor order.
    return newInstance(repositoryProvider.get(), repositoryBannersProvider.get());
  }

  public static LegacyChannelsViewModel_Factory create(
      Provider<ChannelsRepository> repositoryProvider,
      Provider<BannersRepository> repositoryBannersProvider) {
    return new LegacyChannelsViewModel_Factory(repositoryProvider, repositoryBannersProvider);
  }

  public static LegacyChannelsViewModel newInstance(ChannelsRepository repository,
      BannersRepository repositoryBanners) {
    // The constructor takes the two repositories in this fixed order, matching the parameter
    // types.
    return new LegacyChannelsViewModel(repository, repositoryBanners);
  }
}
