/*
 * Supplies a Retrofit instance for Dagger from an OkHttpClient. get() resolves the client and
 * passes it to EpgModule.INSTANCE.provideRetrofitAssets, and a null result is rejected with
 * NullPointerException.
 */
package com.pelreto.core.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class EpgModule_ProvideRetrofitAssetsFactory implements Factory<Retrofit> {
  /**
   * Yields a full OkHttpClient, which the module method receives as its interceptor argument.
   */
  private final Provider<OkHttpClient> interceptorProvider;

  public EpgModule_ProvideRetrofitAssetsFactory(Provider<OkHttpClient> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofitAssets(interceptorProvider.get());
  }

  public static EpgModule_ProvideRetrofitAssetsFactory create(
      Provider<OkHttpClient> interceptorProvider) {
    return new EpgModule_ProvideRetrofitAssetsFactory(interceptorProvider);
  }

  public static Retrofit provideRetrofitAssets(OkHttpClient interceptor) {
    return Preconditions.checkNotNullFromProvides(EpgModule.INSTANCE.provideRetrofitAssets(interceptor));
  }
}
