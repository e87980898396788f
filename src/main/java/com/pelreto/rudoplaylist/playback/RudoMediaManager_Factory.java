/*
 * Builds RudoMediaManager objects for Dagger from a Context provider: create wraps the provider,
 * get fetches a Context, and newInstance passes that Context to the constructor.
 */
package com.pelreto.rudoplaylist.playback;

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
    // The provider is asked again on every call, so this factory keeps no instance of its own.
    return newInstance(contextProvider.get());
  }

  public static RudoMediaManager_Factory create(Provider<Context> contextProvider) {
    return new RudoMediaManager_Factory(contextProvider);
  }

  public static RudoMediaManager newInstance(Context context) {
    return new RudoMediaManager(context);
  }
}
