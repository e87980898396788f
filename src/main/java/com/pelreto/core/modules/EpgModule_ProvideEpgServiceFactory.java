/*
 * Supplies EpgService for Dagger from a Retrofit instance. get() resolves Retrofit from its
 * provider and passes it to EpgModule.INSTANCE.provideEpgService, which produces the service.
 */
package com.pelreto.core.modules;

import com.pelreto.core.api.epg.EpgService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EpgModule_ProvideEpgServiceFactory implements Factory<EpgService> {
  /**
   * Resolved on every get() call; whether one Retrofit is reused depends on how this provider is
   * bound.
   */
  private final Provider<Retrofit> retrofitProvider;

  public EpgModule_ProvideEpgServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EpgService get() {
    return provideEpgService(retrofitProvider.get());
  }

  public static EpgModule_ProvideEpgServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new EpgModule_ProvideEpgServiceFactory(retrofitProvider);
  }

  public static EpgService provideEpgService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(EpgModule.INSTANCE.provideEpgService(retrofit));
  }
}
