/*
 * Supplies PlaylistsService for Dagger from a Retrofit instance. get() resolves Retrofit and
 * passes it to PlaylistsModule.INSTANCE.providePlaylistsService, whose result is checked for null.
 */
package com.pelreto.core.modules;

import com.pelreto.core.api.playlists.PlaylistsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PlaylistsModule_ProvidePlaylistsServiceFactory implements Factory<PlaylistsService> {
  private final Provider<Retrofit> retrofitProvider;

  public PlaylistsModule_ProvidePlaylistsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlaylistsService get() {
    return providePlaylistsService(retrofitProvider.get());
  }

  public static PlaylistsModule_ProvidePlaylistsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new PlaylistsModule_ProvidePlaylistsServiceFactory(retrofitProvider);
  }

  /**
   * Throws NullPointerException if the module method yields null, so this factory never injects a
   * null service.
   */
  public static PlaylistsService providePlaylistsService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(PlaylistsModule.INSTANCE.providePlaylistsService(retrofit));
  }
}
