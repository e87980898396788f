/*
 * Declares one method that takes a BasePlayerFragment and injects its dependencies.
 */
package com.pelreto.ui.player.base;

public interface BasePlayerFragment_GeneratedInjector {
  void injectBasePlayerFragment(BasePlayerFragment basePlayerFragment);
}
