/*
 * Builds a DpsIdRepository for Dagger from a Context and a DpsIdService, each drawn from a
 * provider fixed at construction. get() resolves the Context first and then the service, and hands
 * both to newInstance. newInstance calls the repository constructor directly, so every get() call
 * yields a new repository.
 */
package com.pelreto.core.api.dpsid;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DpsIdRepository_Factory implements Factory<DpsIdRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<DpsIdService> serviceProvider;

  public DpsIdRepository_Factory(Provider<Context> contextProvider,
      Provider<DpsIdService> serviceProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DpsIdRepository get() {
    return newInstance(contextProvider.get(), serviceProvider.get());
  }

  public static DpsIdRepository_Factory create(Provider<Context> contextProvider,
      Provider<DpsIdService> serviceProvider) {
    return new DpsIdRepository_Factory(contextProvider, serviceProvider);
  }

  /**
   * Static path for callers that already hold both values. Its argument order, context then
   * service, matches the providers.
   */
  public static DpsIdRepository newInstance(Context context, DpsIdService service) {
    return new DpsIdRepository(context, service);
  }
}
