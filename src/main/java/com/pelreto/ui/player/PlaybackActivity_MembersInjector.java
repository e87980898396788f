/*
 * Fills PlaybackActivity's mediaManager field. injectMembers resolves a RudoMediaManager from the
 * held provider and writes it through the static injectMediaManager, which assigns the field
 * directly and can also be called with a manager obtained elsewhere.
 */
package com.pelreto.ui.player;

import com.pelreto.ui.managers.RudoMediaManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlaybackActivity_MembersInjector implements MembersInjector<PlaybackActivity> {
  private final Provider<RudoMediaManager> mediaManagerProvider;

  public PlaybackActivity_MembersInjector(Provider<RudoMediaManager> mediaManagerProvider) {
    this.mediaManagerProvider = mediaManagerProvider;
  }

  public static MembersInjector<PlaybackActivity> create(
      Provider<RudoMediaManager> mediaManagerProvider) {
    return new PlaybackActivity_MembersInjector(mediaManagerProvider);
  }

  @Override
  public void injectMembers(PlaybackActivity instance) {
    injectMediaManager(instance, mediaManagerProvider.get());
  }

  public static void injectMediaManager(PlaybackActivity instance,
      RudoMediaManager mediaManager) {
    // Direct field write, so mediaManager must be non-private, and it is overwritten on every
    // injection.
    instance.mediaManager = mediaManager;
  }
}
