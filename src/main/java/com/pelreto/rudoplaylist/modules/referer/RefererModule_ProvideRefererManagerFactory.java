/*
 * Supplies RefererManager to Dagger through RefererModule's provideRefererManager method rather
 * than the constructor: get() fetches a Context from the provider and hands it to the module's
 * single INSTANCE.
 */
package com.pelreto.rudoplaylist.modules.referer;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RefererModule_ProvideRefererManagerFactory implements Factory<RefererManager> {
  private final Provider<Context> contextProvider;

  public RefererModule_ProvideRefererManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RefererManager get() {
    // Nothing is cached, so each call re-reads the provider and builds through the module again.
    return provideRefererManager(contextProvider.get());
  }

  public static RefererModule_ProvideRefererManagerFactory create(
      Provider<Context> contextProvider) {
    return new RefererModule_ProvideRefererManagerFactory(contextProvider);
  }

  public static RefererManager provideRefererManager(Context context) {
    // A null result from the module method is rejected here with a NullPointerException, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(RefererModule.INSTANCE.provideRefererManager(context));
  }
}
