/*
 * Creates ExoPlayerViewModel objects for Dagger, taking a ChannelsRepository from a provider.
 * create wraps the provider in a factory, and get fetches a repository on every call and passes it
 * to newInstance, which calls the constructor.
 */
package com.pelreto.rudoplaylist.playback.exo;

import com.pelreto.rudoplaylist.api.playlists.ChannelsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExoPlayerViewModel_Factory implements Factory<ExoPlayerViewModel> {
  private final Provider<ChannelsRepository> repositoryProvider;

  public ExoPlayerViewModel_Factory(Provider<ChannelsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ExoPlayerViewModel get() {
    // A new view model is built on each call, whatever scope the repository provider has.
    return newInstance(repositoryProvider.get());
  }

  public static ExoPlayerViewModel_Factory create(
      Provider<ChannelsRepository> repositoryProvider) {
    return new ExoPlayerViewModel_Factory(repositoryProvider);
  }

  public static ExoPlayerViewModel newInstance(ChannelsRepository repository) {
    return new ExoPlayerViewModel(repository);
  }
}
