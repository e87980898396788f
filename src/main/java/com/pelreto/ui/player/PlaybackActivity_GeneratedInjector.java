/*
 * Declares one method that takes a PlaybackActivity and injects its dependencies.
 */
package com.pelreto.ui.player;

public interface PlaybackActivity_GeneratedInjector {
  void injectPlaybackActivity(PlaybackActivity playbackActivity);
}
