/*
 * Supplies the WelcomeActivityModelModel key string as a Factory. get() and provide() both call
 * KeyModule.provide() and fail on a null result, and create() returns a single shared instance.
 */
package com.pelreto.rudoplaylist.vm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WelcomeActivityModelModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WelcomeActivityModelModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(WelcomeActivityModelModel_HiltModules.KeyModule.provide());
  }

  /**
   * Builds the shared factory lazily on the first create() call, and JVM class initialisation
   * guarantees it is built only once.
   */
  private static final class InstanceHolder {
    private static final WelcomeActivityModelModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WelcomeActivityModelModel_HiltModules_KeyModule_ProvideFactory();
  }
}
