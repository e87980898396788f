/*
 * Declares one method that takes a PortraitPlayerFragment and injects its dependencies.
 */
package com.pelreto.ui.player;

public interface PortraitPlayerFragment_GeneratedInjector {
  void injectPortraitPlayerFragment(PortraitPlayerFragment portraitPlayerFragment);
}
