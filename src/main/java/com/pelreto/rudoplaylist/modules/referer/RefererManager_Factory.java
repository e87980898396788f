/*
 * Supplies RefererManager instances to Dagger: each get() takes a Context from the injected
 * provider and passes it straight to the RefererManager constructor.
 */
package com.pelreto.rudoplaylist.modules.referer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefererManager_Factory implements Factory<RefererManager> {
  private final Provider<Context> contextProvider;

  public RefererManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RefererManager get() {
    // Nothing is cached here, so every get() call asks the provider again and returns a new
    // RefererManager.
    return newInstance(contextProvider.get());
  }

  public static RefererManager_Factory create(Provider<Context> contextProvider) {
    return new RefererManager_Factory(contextProvider);
  }

  public static RefererManager newInstance(Context context) {
    return new RefererManager(context);
  }
}
