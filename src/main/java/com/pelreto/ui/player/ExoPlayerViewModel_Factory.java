/*
 * Builds ExoPlayerViewModel instances for Dagger: get() fetches a PlaylistsRepository from the
 * held provider and passes it to newInstance, which calls the view model's constructor directly.
 */
package com.pelreto.ui.player;

import com.pelreto.core.api.playlists.PlaylistsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExoPlayerViewModel_Factory implements Factory<ExoPlayerViewModel> {
  private final Provider<PlaylistsRepository> repositoryProvider;

  public ExoPlayerViewModel_Factory(Provider<PlaylistsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ExoPlayerViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ExoPlayerViewModel_Factory create(Provider<PlaylistsRepository> repositoryProvider) {
    return new ExoPlayerViewModel_Factory(repositoryProvider);
  }

  // Takes no providers, so a caller that already holds a repository can construct the view model
  // without a graph lookup.
  public static ExoPlayerViewModel newInstance(PlaylistsRepository repository) {
    return new ExoPlayerViewModel(repository);
  }
}
