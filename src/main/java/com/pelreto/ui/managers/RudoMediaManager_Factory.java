/*
 * Creates RudoMediaManager instances by taking a Context from its provider on each get() call and
 * passing it to the constructor. create() wraps the provider, and newInstance() builds from a
 * context already obtained.
 */
package com.pelreto.ui.managers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RudoMediaManager_Factory implements Factory<RudoMediaManager> {
  private final Provider<Context> contextProvider;

  public RudoMediaManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RudoMediaManager get() {
    return newInstance(contextProvider.get());
  }

  public static RudoMediaManager_Factory create(Provider<Context> contextProvider) {
    return new RudoMediaManager_Factory(contextProvider);
  }

  public static RudoMediaManager newInstance(Context context) {
    return new RudoMediaManager(context);
  }
}
