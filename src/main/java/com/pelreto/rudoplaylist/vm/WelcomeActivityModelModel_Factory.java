/*
 * Creates WelcomeActivityModelModel instances by fetching an AdSplashRepository from its provider
 * on each get() call and passing it to the constructor, with no further injection. create() wraps
 * a provider, and newInstance() builds from a repository already obtained.
 */
package com.pelreto.rudoplaylist.vm;

import com.pelreto.rudoplaylist.api.adsplash.AdSplashRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeActivityModelModel_Factory implements Factory<WelcomeActivityModelModel> {
  private final Provider<AdSplashRepository> repositoryProvider;

  public WelcomeActivityModelModel_Factory(Provider<AdSplashRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WelcomeActivityModelModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static WelcomeActivityModelModel_Factory create(
      Provider<AdSplashRepository> repositoryProvider) {
    return new WelcomeActivityModelModel_Factory(repositoryProvider);
  }

  public static WelcomeActivityModelModel newInstance(AdSplashRepository repository) {
    return new WelcomeActivityModelModel(repository);
  }
}
