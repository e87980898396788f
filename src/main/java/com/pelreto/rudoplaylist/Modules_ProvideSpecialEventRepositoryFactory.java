/*
 * Supplies a SpecialEventRepository to Dagger from the Modules singleton. Each get call goes
 * through the static provide method, which asks Modules for a repository and throws on a null
 * result.
 */
package com.pelreto.rudoplaylist;

import com.pelreto.rudoplaylist.api.special.SpecialEventRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class Modules_ProvideSpecialEventRepositoryFactory implements Factory<SpecialEventRepository> {
  @Override
  public SpecialEventRepository get() {
    return provideSpecialEventRepository();
  }

  public static Modules_ProvideSpecialEventRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SpecialEventRepository provideSpecialEventRepository() {
    return Preconditions.checkNotNullFromProvides(Modules.INSTANCE.provideSpecialEventRepository());
  }

  private static final class InstanceHolder {
    /**
     * The JVM initializes the holder class on its first access from create, so the shared factory
     * is built on demand.
     */
    private static final Modules_ProvideSpecialEventRepositoryFactory INSTANCE = new Modules_ProvideSpecialEventRepositoryFactory();
  }
}
