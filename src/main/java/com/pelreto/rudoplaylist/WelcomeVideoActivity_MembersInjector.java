/*
 * Gives a WelcomeVideoActivity its DpsIdRepository. injectMembers takes one value from the
 * provider stored at construction and passes it to the static setter, which assigns the activity's
 * field.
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
public final class WelcomeVideoActivity_MembersInjector implements MembersInjector<WelcomeVideoActivity> {
  private final Provider<DpsIdRepository> repositoryDpsIdProvider;

  public WelcomeVideoActivity_MembersInjector(
      Provider<DpsIdRepository> repositoryDpsIdProvider) {
    this.repositoryDpsIdProvider = repositoryDpsIdProvider;
  }

  public static MembersInjector<WelcomeVideoActivity> create(
      Provider<DpsIdRepository> repositoryDpsIdProvider) {
    return new WelcomeVideoActivity_MembersInjector(repositoryDpsIdProvider);
  }

  @Override
  public void injectMembers(WelcomeVideoActivity instance) {
    // The provider is queried on every injection, so whether the activity gets a shared or a new
    // repository depends on how the binding is scoped.
    injectRepositoryDpsId(instance, repositoryDpsIdProvider.get());
  }

  public static void injectRepositoryDpsId(WelcomeVideoActivity instance,
      DpsIdRepository repositoryDpsId) {
    instance.repositoryDpsId = repositoryDpsId;
  }
}
