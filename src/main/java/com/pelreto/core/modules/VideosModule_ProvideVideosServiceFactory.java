/*
 * Supplies VideosService for Dagger from an OkHttpClient rather than a Retrofit instance. get()
 * resolves the client and passes it to VideosModule.INSTANCE.provideVideosService, which builds
 * the service from it.
 */
package com.pelreto.core.modules;

import com.pelreto.core.api.videos.VideosService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class VideosModule_ProvideVideosServiceFactory implements Factory<VideosService> {
  private final Provider<OkHttpClient> clientProvider;

  public VideosModule_ProvideVideosServiceFactory(Provider<OkHttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public VideosService get() {
    return provideVideosService(clientProvider.get());
  }

  public static VideosModule_ProvideVideosServiceFactory create(
      Provider<OkHttpClient> clientProvider) {
    return new VideosModule_ProvideVideosServiceFactory(clientProvider);
  }

  public static VideosService provideVideosService(OkHttpClient client) {
    // A null from the module method ends in NullPointerException here.
    return Preconditions.checkNotNullFromProvides(VideosModule.INSTANCE.provideVideosService(client));
  }
}
