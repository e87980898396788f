/*
 * Builds BasePlayerViewModel instances: get() resolves a PlaylistsRepository from the held
 * provider on each call and forwards it to newInstance, which invokes the constructor. It mirrors
 * ExoPlayerViewModel_Factory and differs only in the view model type it builds.
 */
package com.pelreto.ui.player.base;

import com.pelreto.core.api.playlists.PlaylistsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BasePlayerViewModel_Factory implements Factory<BasePlayerViewModel> {
  private final Provider<PlaylistsRepository> repositoryProvider;

  public BasePlayerViewModel_Factory(Provider<PlaylistsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BasePlayerViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static BasePlayerViewModel_Factory create(
      Provider<PlaylistsRepository> repositoryProvider) {
    return new BasePlayerViewModel_Factory(repositoryProvider);
  }

  public static BasePlayerViewModel newInstance(PlaylistsRepository repository) {
    // No caching here: every call returns a new view model.
    return new BasePlayerViewModel(repository);
  }
}
