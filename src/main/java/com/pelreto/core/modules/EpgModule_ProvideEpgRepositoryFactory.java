/*
 * Supplies EpgRepository for Dagger from an EpgService provider. get() resolves the service and
 * passes it to EpgModule.INSTANCE.provideEpgRepository, so the module method builds the repository
 * instead of its constructor.
 */
package com.pelreto.core.modules;

import com.pelreto.core.api.epg.EpgRepository;
import com.pelreto.core.api.epg.EpgService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EpgModule_ProvideEpgRepositoryFactory implements Factory<EpgRepository> {
  private final Provider<EpgService> serviceProvider;

  public EpgModule_ProvideEpgRepositoryFactory(Provider<EpgService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public EpgRepository get() {
    return provideEpgRepository(serviceProvider.get());
  }

  public static EpgModule_ProvideEpgRepositoryFactory create(Provider<EpgService> serviceProvider) {
    return new EpgModule_ProvideEpgRepositoryFactory(serviceProvider);
  }

  public static EpgRepository provideEpgRepository(EpgService service) {
    // A NullPointerException here means the module method returned null.
    return Preconditions.checkNotNullFromProvides(EpgModule.INSTANCE.provideEpgRepository(service));
  }
}
