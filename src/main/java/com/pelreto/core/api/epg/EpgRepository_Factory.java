/*
 * Builds an EpgRepository for Dagger from an EpgService provider held by the factory. get() asks
 * the provider for a service on each call and passes it to newInstance, which runs the
 * constructor, so each get() returns a new repository.
 */
package com.pelreto.core.api.epg;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgRepository_Factory implements Factory<EpgRepository> {
  private final Provider<EpgService> serviceProvider;

  public EpgRepository_Factory(Provider<EpgService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public EpgRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static EpgRepository_Factory create(Provider<EpgService> serviceProvider) {
    return new EpgRepository_Factory(serviceProvider);
  }

  public static EpgRepository newInstance(EpgService service) {
    return new EpgRepository(service);
  }
}
