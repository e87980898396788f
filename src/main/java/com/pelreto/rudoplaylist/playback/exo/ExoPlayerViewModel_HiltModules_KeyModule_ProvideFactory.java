/*
 * Supplies the ExoPlayerViewModel key string as a Dagger factory. get and provide both delegate to
 * KeyModule.provide and fail on a null result.
 */
package com.pelreto.rudoplaylist.playback.exo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExoPlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExoPlayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ExoPlayerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded on first use of create, so the one shared factory is built lazily by class
   * initialisation.
   */
  private static final class InstanceHolder {
    private static final ExoPlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExoPlayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
