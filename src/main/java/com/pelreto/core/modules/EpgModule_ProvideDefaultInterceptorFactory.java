/*
 * Supplies an OkHttpClient for Dagger with no inputs by calling
 * EpgModule.INSTANCE.provideDefaultInterceptor on each get().
 */
package com.pelreto.core.modules;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

public final class EpgModule_ProvideDefaultInterceptorFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideDefaultInterceptor();
  }

  public static EpgModule_ProvideDefaultInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Returns the module's result as is, with no null check. Every other module-backed factory here
   * wraps its result in checkNotNullFromProvides.
   */
  public static OkHttpClient provideDefaultInterceptor() {
    return EpgModule.INSTANCE.provideDefaultInterceptor();
  }

  private static final class InstanceHolder {
    private static final EpgModule_ProvideDefaultInterceptorFactory INSTANCE = new EpgModule_ProvideDefaultInterceptorFactory();
  }
}
