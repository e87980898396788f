/*
 * Creates SpecialViewModel instances by fetching a SpecialEventRepository from its provider on
 * each get() call and passing it to the constructor, with no members injected afterwards. create()
 * wraps a provider, while newInstance() builds from a repository already in hand.
 */
package com.pelreto.rudoplaylist.ui.special.vm;

import com.pelreto.rudoplaylist.api.special.SpecialEventRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpecialViewModel_Factory implements Factory<SpecialViewModel> {
  private final Provider<SpecialEventRepository> repositoryProvider;

  public SpecialViewModel_Factory(Provider<SpecialEventRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SpecialViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static SpecialViewModel_Factory create(
      Provider<SpecialEventRepository> repositoryProvider) {
    return new SpecialViewModel_Factory(repositoryProvider);
  }

  public static SpecialViewModel newInstance(SpecialEventRepository repository) {
    return new SpecialViewModel(repository);
  }
}
