/*
 * Supplies DpsIdRepository for Dagger through DpsIdModule instead of the repository's own
 * constructor. get() resolves a Context and then a DpsIdService from providers fixed at
 * construction, and passes them to provideDpsIdRepository. That method forwards to
 * DpsIdModule.INSTANCE and fails with NullPointerException if the module returns null.
 */
package com.pelreto.core.modules;

import android.content.Context;

import com.pelreto.core.api.dpsid.DpsIdRepository;
import com.pelreto.core.api.dpsid.DpsIdService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DpsIdModule_ProvideDpsIdRepositoryFactory implements Factory<DpsIdRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<DpsIdService> serviceProvider;

  public DpsIdModule_ProvideDpsIdRepositoryFactory(Provider<Context> contextProvider,
      Provider<DpsIdService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DpsIdRepository get() {
    return provideDpsIdRepository(contextProvider.get(), serviceProvider.get());
  }

  public static DpsIdModule_ProvideDpsIdRepositoryFactory create(
      Provider<Context> contextProvider, Provider<DpsIdService> serviceProvider) {
    return new DpsIdModule_ProvideDpsIdRepositoryFactory(contextProvider, serviceProvider);
  }

  /**
   * Static form usable without providers; its argument order is context first, then service.
   */
  public static DpsIdRepository provideDpsIdRepository(Context context, DpsIdService service) {
    return Preconditions.checkNotNullFromProvides(DpsIdModule.INSTANCE.provideDpsIdRepository(context, service));
  }
}
