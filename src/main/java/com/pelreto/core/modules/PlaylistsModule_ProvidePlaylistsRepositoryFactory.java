/*
 * Supplies PlaylistsRepository for Dagger through PlaylistsModule rather than the repository
 * constructor. The factory holds providers for a Context, a PlaylistsService and a default
 * SmartAdServerTag. get() resolves them in that order and passes them to
 * providePlaylistsRepository. That method forwards to PlaylistsModule.INSTANCE and throws
 * NullPointerException if the module returns null.
 */
package com.pelreto.core.modules;

import android.content.Context;

import com.pelreto.core.SmartAdServerTag;
import com.pelreto.core.api.playlists.PlaylistsRepository;
import com.pelreto.core.api.playlists.PlaylistsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlaylistsModule_ProvidePlaylistsRepositoryFactory implements Factory<PlaylistsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<PlaylistsService> serviceProvider;

  /**
   * Source of the tag handed to the module as its default; it is resolved again on each get().
   */
  private final Provider<SmartAdServerTag> defaultSmartAdServerTagProvider;

  public PlaylistsModule_ProvidePlaylistsRepositoryFactory(Provider<Context> contextProvider,
      Provider<PlaylistsService> serviceProvider,
      Provider<SmartAdServerTag> defaultSmartAdServerTagProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.defaultSmartAdServerTagProvider = defaultSmartAdServerTagProvider;
  }

  @Override
  public PlaylistsRepository get() {
    return providePlaylistsRepository(contextProvider.get(), serviceProvider.get(), defaultSmartAdServerTagProvider.get());
  }

  public static PlaylistsModule_ProvidePlaylistsRepositoryFactory create(
      Provider<Context> contextProvider, Provider<PlaylistsService> serviceProvider,
      Provider<SmartAdServerTag> defaultSmartAdServerTagProvider) {
    return new PlaylistsModule_ProvidePlaylistsRepositoryFactory(contextProvider, serviceProvider, defaultSmartAdServerTagProvider);
  }

  /**
   * Static path for callers that hold all three values. Its argument order matches the providers:
   * context, service, tag.
   */
  public static PlaylistsRepository providePlaylistsRepository(Context context,
      PlaylistsService service, SmartAdServerTag defaultSmartAdServerTag) {
    return Preconditions.checkNotNullFromProvides(PlaylistsModule.INSTANCE.providePlaylistsRepository(context, service, defaultSmartAdServerTag));
  }
}
