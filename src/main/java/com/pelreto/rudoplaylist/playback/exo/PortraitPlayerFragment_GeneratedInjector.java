/*
 * Declares one method that takes a PortraitPlayerFragment for member injection.
 */
package com.pelreto.rudoplaylist.playback.exo;

public interface PortraitPlayerFragment_GeneratedInjector {
  void injectPortraitPlayerFragment(PortraitPlayerFragment portraitPlayerFragment);
}
