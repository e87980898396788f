/*
 * Entry point the activity-level component uses to inject this package's PlaybackActivity.
 */
package com.pelreto.rudoplaylist;

public interface PlaybackActivity_GeneratedInjector {
  void injectPlaybackActivity(PlaybackActivity playbackActivity);
}
