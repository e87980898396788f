/*
 * Supplies DeepLinkRepository for Dagger with no inputs. Each get() delegates to
 * DeepLinkModule.INSTANCE.provideDeepLinkRepository, and a null result is rejected with
 * NullPointerException.
 */
package com.pelreto.core.modules;

import com.pelreto.core.api.deeplink.DeepLinkRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeepLinkModule_ProvideDeepLinkRepositoryFactory implements Factory<DeepLinkRepository> {
  @Override
  public DeepLinkRepository get() {
    return provideDeepLinkRepository();
  }

  public static DeepLinkModule_ProvideDeepLinkRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeepLinkRepository provideDeepLinkRepository() {
    return Preconditions.checkNotNullFromProvides(DeepLinkModule.INSTANCE.provideDeepLinkRepository());
  }

  /**
   * Holds the single factory instance. The JVM initializes this class on first use in create(), so
   * all callers share one factory object.
   */
  private static final class InstanceHolder {
    private static final DeepLinkModule_ProvideDeepLinkRepositoryFactory INSTANCE = new DeepLinkModule_ProvideDeepLinkRepositoryFactory();
  }
}
