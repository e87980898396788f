/*
 * Builds a RudoMediaManager for Dagger from a module instance and a Context provider. get() asks
 * the Context provider for a value, passes it to the module's provide method and rejects a null
 * result before returning it.
 */
package com.pelreto.rudoplaylist;

import android.content.Context;

import com.pelreto.rudoplaylist.playback.RudoMediaManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModules_ProvideRudoMediaRepositoryFactory implements Factory<RudoMediaManager> {
  private final AppModules module;

  private final Provider<Context> contextProvider;

  public AppModules_ProvideRudoMediaRepositoryFactory(AppModules module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RudoMediaManager get() {
    // The factory keeps no instance, so every get() call runs the module's provide method again
    // with a freshly fetched Context.
    return provideRudoMediaRepository(module, contextProvider.get());
  }

  public static AppModules_ProvideRudoMediaRepositoryFactory create(AppModules module,
      Provider<Context> contextProvider) {
    return new AppModules_ProvideRudoMediaRepositoryFactory(module, contextProvider);
  }

  public static RudoMediaManager provideRudoMediaRepository(AppModules instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideRudoMediaRepository(context));
  }
}
