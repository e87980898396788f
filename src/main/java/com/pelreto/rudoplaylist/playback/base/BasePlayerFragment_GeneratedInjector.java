/*
 * Declares one method that takes a BasePlayerFragment for member injection.
 */
package com.pelreto.rudoplaylist.playback.base;

public interface BasePlayerFragment_GeneratedInjector {
  void injectBasePlayerFragment(BasePlayerFragment basePlayerFragment);
}
