/*
 * Supplies VideosRepository for Dagger through VideosModule. get() resolves a VideosService and
 * then a String token from providers fixed at construction, and passes both to
 * provideVideosRepository. That method forwards to VideosModule.INSTANCE and rejects a null result
 * with NullPointerException.
 */
package com.pelreto.core.modules;

import com.pelreto.core.api.videos.VideosRepository;
import com.pelreto.core.api.videos.VideosService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VideosModule_ProvideVideosRepositoryFactory implements Factory<VideosRepository> {
  private final Provider<VideosService> serviceProvider;

  /**
   * The token value comes from whatever String binding is wired to this provider, and it is
   * fetched anew on each get().
   */
  private final Provider<String> tokenProvider;

  public VideosModule_ProvideVideosRepositoryFactory(Provider<VideosService> serviceProvider,
      Provider<String> tokenProvider) {
    this.serviceProvider = serviceProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public VideosRepository get() {
    return provideVideosRepository(serviceProvider.get(), tokenProvider.get());
  }

  public static VideosModule_ProvideVideosRepositoryFactory create(
      Provider<VideosService> serviceProvider, Provider<String> tokenProvider) {
    return new VideosModule_ProvideVideosRepositoryFactory(serviceProvider, tokenProvider);
  }

  public static VideosRepository provideVideosRepository(VideosService service, String token) {
    return Preconditions.checkNotNullFromProvides(VideosModule.INSTANCE.provideVideosRepository(service, token));
  }
}
