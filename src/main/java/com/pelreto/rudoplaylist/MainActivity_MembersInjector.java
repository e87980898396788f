/*
 * Fills two fields of a MainActivity, its RudoMediaManager and its DpsIdRepository, from providers
 * captured at construction. injectMembers pulls one value from each provider and passes it to a
 * static setter, and either setter can also be called on its own.
 */
package com.pelreto.rudoplaylist;

import com.pelreto.core.api.dpsid.DpsIdRepository;
import com.pelreto.rudoplaylist.playback.RudoMediaManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<RudoMediaManager> rudoMediaManagerProvider;

  private final Provider<DpsIdRepository> repositoryDpsIdProvider;

  public MainActivity_MembersInjector(Provider<RudoMediaManager> rudoMediaManagerProvider,
      Provider<DpsIdRepository> repositoryDpsIdProvider) {
    this.rudoMediaManagerProvider = rudoMediaManagerProvider;
    this.repositoryDpsIdProvider = repositoryDpsIdProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<RudoMediaManager> rudoMediaManagerProvider,
      Provider<DpsIdRepository> repositoryDpsIdProvider) {
    return new MainActivity_MembersInjector(rudoMediaManagerProvider, repositoryDpsIdProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The media manager is set before the repository, and each provider is queried once per
    // injection.
    injectRudoMediaManager(instance, rudoMediaManagerProvider.get());
    injectRepositoryDpsId(instance, repositoryDpsIdProvider.get());
  }

  public static void injectRudoMediaManager(MainActivity instance,
      RudoMediaManager rudoMediaManager) {
    // This is a direct field write, so the field must not be private and must be reachable from
    // this package.
    instance.rudoMediaManager = rudoMediaManager;
  }

  public static void injectRepositoryDpsId(MainActivity instance,
      DpsIdRepository repositoryDpsId) {
    instance.repositoryDpsId = repositoryDpsId;
  }
}
