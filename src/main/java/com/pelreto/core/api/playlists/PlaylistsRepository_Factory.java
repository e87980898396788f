/*
 * Builds a PlaylistsRepository for Dagger from three providers fixed at construction: Context,
 * PlaylistsService and a default SmartAdServerTag. get() resolves them in that order and forwards
 * them to newInstance. newInstance calls the repository constructor, so each get() returns a new
 * repository.
 */
package com.pelreto.core.api.playlists;

import android.content.Context;

import com.pelreto.core.SmartAdServerTag;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaylistsRepository_Factory implements Factory<PlaylistsRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<PlaylistsService> serviceProvider;

  /**
   * Supplies the SmartAdServerTag that becomes the repository's default tag; it is resolved again
   * on every get() call.
   */
  private final Provider<SmartAdServerTag> defaultSmartAdServerTagProvider;

  public PlaylistsRepository_Factory(Provider<Context> contextProvider,
      Provider<PlaylistsService> serviceProvider,
      Provider<SmartAdServerTag> defaultSmartAdServerTagProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.defaultSmartAdServerTagProvider = defaultSmartAdServerTagProvider;
  }

  @Override
  public PlaylistsRepository get() {
    return newInstance(contextProvider.get(), serviceProvider.get(), defaultSmartAdServerTagProvider.get());
  }

  public static PlaylistsRepository_Factory create(Provider<Context> contextProvider,
      Provider<PlaylistsService> serviceProvider,
      Provider<SmartAdServerTag> defaultSmartAdServerTagProvider) {
    return new PlaylistsRepository_Factory(contextProvider, serviceProvider, defaultSmartAdServerTagProvider);
  }

  /**
   * Takes the three values in constructor order, so create() followed by get() reaches the same
   * result through providers.
   */
  public static PlaylistsRepository newInstance(Context context, PlaylistsService service,
      SmartAdServerTag defaultSmartAdServerTag) {
    return new PlaylistsRepository(context, service, defaultSmartAdServerTag);
  }
}
