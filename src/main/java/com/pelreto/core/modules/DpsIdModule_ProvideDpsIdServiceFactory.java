/*
 * Supplies DpsIdService for Dagger with no inputs. get() calls
 * DpsIdModule.INSTANCE.provideDpsIdService and rejects a null result.
 */
package com.pelreto.core.modules;

import com.pelreto.core.api.dpsid.DpsIdService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DpsIdModule_ProvideDpsIdServiceFactory implements Factory<DpsIdService> {
  @Override
  public DpsIdService get() {
    return provideDpsIdService();
  }

  public static DpsIdModule_ProvideDpsIdServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DpsIdService provideDpsIdService() {
    return Preconditions.checkNotNullFromProvides(DpsIdModule.INSTANCE.provideDpsIdService());
  }

  /**
   * A single factory instance, created lazily on first class access and returned by every create()
   * call.
   */
  private static final class InstanceHolder {
    private static final DpsIdModule_ProvideDpsIdServiceFactory INSTANCE = new DpsIdModule_ProvideDpsIdServiceFactory();
  }
}
