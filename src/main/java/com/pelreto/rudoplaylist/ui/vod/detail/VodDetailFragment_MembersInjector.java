/*
 * Fills VodDetailFragment's rudoMediaManager field from a provider. injectMembers takes one value
 * per call and passes it to the static helper, which assigns the field directly.
 */
package com.pelreto.rudoplaylist.ui.vod.detail;

import com.pelreto.rudoplaylist.playback.RudoMediaManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VodDetailFragment_MembersInjector implements MembersInjector<VodDetailFragment> {
  private final Provider<RudoMediaManager> rudoMediaManagerProvider;

  public VodDetailFragment_MembersInjector(Provider<RudoMediaManager> rudoMediaManagerProvider) {
    this.rudoMediaManagerProvider = rudoMediaManagerProvider;
  }

  public static MembersInjector<VodDetailFragment> create(
      Provider<RudoMediaManager> rudoMediaManagerProvider) {
    return new VodDetailFragment_MembersInjector(rudoMediaManagerProvider);
  }

  @Override
  public void injectMembers(VodDetailFragment instance) {
    // The provider is asked on every injection, so whether fragments share one manager depends on
    // its scope.
    injectRudoMediaManager(instance, rudoMediaManagerProvider.get());
  }

  public static void injectRudoMediaManager(VodDetailFragment instance,
      RudoMediaManager rudoMediaManager) {
    // Direct assignment requires rudoMediaManager to be non-private and reachable from this
    // package.
    instance.rudoMediaManager = rudoMediaManager;
  }
}
