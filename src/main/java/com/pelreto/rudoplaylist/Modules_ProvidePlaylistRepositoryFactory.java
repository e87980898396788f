/*
 * Supplies a ChannelsRepository to Dagger from the Modules singleton and needs no dependencies.
 * create returns one shared factory from a holder class, and each get call asks Modules for a
 * repository and throws if it gets null.
 */
package com.pelreto.rudoplaylist;

import com.pelreto.rudoplaylist.api.playlists.ChannelsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Modules_ProvidePlaylistRepositoryFactory implements Factory<ChannelsRepository> {
  @Override
  public ChannelsRepository get() {
    return providePlaylistRepository();
  }

  public static Modules_ProvidePlaylistRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChannelsRepository providePlaylistRepository() {
    return Preconditions.checkNotNullFromProvides(Modules.INSTANCE.providePlaylistRepository());
  }

  private static final class InstanceHolder {
    private static final Modules_ProvidePlaylistRepositoryFactory INSTANCE = new Modules_ProvidePlaylistRepositoryFactory();
  }
}
