/*
 * Creates BasePlayerViewModel objects for Dagger, taking a ChannelsRepository from a provider.
 * create wraps the provider in a factory, and get fetches a repository on each call and passes it
 * to newInstance, which runs the constructor.
 */
package com.pelreto.rudoplaylist.playback.base;

import com.pelreto.rudoplaylist.api.playlists.ChannelsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasePlayerViewModel_Factory implements Factory<BasePlayerViewModel> {
  private final Provider<ChannelsRepository> repositoryProvider;

  public BasePlayerViewModel_Factory(Provider<ChannelsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BasePlayerViewModel get() {
    // Every call yields a new view model, even when the repository is shared.
    return newInstance(repositoryProvider.get());
  }

  public static BasePlayerViewModel_Factory create(
      Provider<ChannelsRepository> repositoryProvider) {
    return new BasePlayerViewModel_Factory(repositoryProvider);
  }

  public static BasePlayerViewModel newInstance(ChannelsRepository repository) {
    return new BasePlayerViewModel(repository);
  }
}
