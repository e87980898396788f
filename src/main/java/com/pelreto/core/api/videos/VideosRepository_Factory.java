/*
 * Builds a VideosRepository for Dagger from a VideosService and a String token, each drawn from a
 * provider fixed at construction. get() resolves the service first and then the token. newInstance
 * passes both to the constructor, giving a new repository per call.
 */
package com.pelreto.core.api.videos;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideosRepository_Factory implements Factory<VideosRepository> {
  private final Provider<VideosService> serviceProvider;

  private final Provider<String> tokenProvider;

  public VideosRepository_Factory(Provider<VideosService> serviceProvider,
      Provider<String> tokenProvider) {
    this.serviceProvider = serviceProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public VideosRepository get() {
    return newInstance(serviceProvider.get(), tokenProvider.get());
  }

  public static VideosRepository_Factory create(Provider<VideosService> serviceProvider,
      Provider<String> tokenProvider) {
    return new VideosRepository_Factory(serviceProvider, tokenProvider);
  }

  public static VideosRepository newInstance(VideosService service, String token) {
    return new VideosRepository(service, token);
  }
}
