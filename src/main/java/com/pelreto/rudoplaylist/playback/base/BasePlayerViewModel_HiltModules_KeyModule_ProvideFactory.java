/*
 * Supplies the BasePlayerViewModel key string as a Dagger factory. get and provide both return
 * KeyModule.provide, with checkNotNullFromProvides failing if that returns null.
 */
package com.pelreto.rudoplaylist.playback.base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BasePlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BasePlayerViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BasePlayerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Java initialises the holder class on first use, so the single shared factory is created lazily
   * and only once.
   */
  private static final class InstanceHolder {
    private static final BasePlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BasePlayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
