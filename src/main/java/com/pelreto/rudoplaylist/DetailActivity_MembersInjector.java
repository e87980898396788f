/*
 * Sets the DpsIdRepository field on a DetailActivity from a provider held since construction.
 * injectMembers fetches one value per call and passes it to the static setter, which other code
 * can also call directly.
 */
package com.pelreto.rudoplaylist;

import com.pelreto.core.api.dpsid.DpsIdRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DetailActivity_MembersInjector implements MembersInjector<DetailActivity> {
  private final Provider<DpsIdRepository> repositoryDpsIdProvider;

  public DetailActivity_MembersInjector(Provider<DpsIdRepository> repositoryDpsIdProvider) {
    this.repositoryDpsIdProvider = repositoryDpsIdProvider;
  }

  public static MembersInjector<DetailActivity> create(
      Provider<DpsIdRepository> repositoryDpsIdProvider) {
    return new DetailActivity_MembersInjector(repositoryDpsIdProvider);
  }

  @Override
  public void injectMembers(DetailActivity instance) {
    injectRepositoryDpsId(instance, repositoryDpsIdProvider.get());
  }

  public static void injectRepositoryDpsId(DetailActivity instance,
      DpsIdRepository repositoryDpsId) {
    // Writes the field directly, so the field cannot be private and must be reachable from this
    // package.
    instance.repositoryDpsId = repositoryDpsId;
  }
}
