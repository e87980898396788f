/*
 * Supplies a RudoMediaManager to the Dagger graph: get() pulls a Context from the held provider on
 * each call and passes it to the singleton MediaModule's provideRudoMediaManager. The static
 * methods let callers build the factory or run the provision directly.
 */
package com.pelreto.ui.modules;

import android.content.Context;

import com.pelreto.ui.managers.RudoMediaManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaModule_ProvideRudoMediaManagerFactory implements Factory<RudoMediaManager> {
  private final Provider<Context> contextProvider;

  public MediaModule_ProvideRudoMediaManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RudoMediaManager get() {
    return provideRudoMediaManager(contextProvider.get());
  }

  public static MediaModule_ProvideRudoMediaManagerFactory create(
      Provider<Context> contextProvider) {
    return new MediaModule_ProvideRudoMediaManagerFactory(contextProvider);
  }

  public static RudoMediaManager provideRudoMediaManager(Context context) {
    // Throws if the module method returns null, so a null manager is never handed back.
    return Preconditions.checkNotNullFromProvides(MediaModule.INSTANCE.provideRudoMediaManager(context));
  }
}
