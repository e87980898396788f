/*
 * Exposes the key string from ExoPlayerViewModel_HiltModules.KeyModule as a Factory<String>. The
 * factory holds no state, so create() hands out one shared instance kept in a nested holder class
 * that is initialized on first access. Both get() and provide() delegate to KeyModule.provide()
 * and apply a null check.
 */
package com.pelreto.ui.player;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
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

  private static final class InstanceHolder {
    private static final ExoPlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExoPlayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
