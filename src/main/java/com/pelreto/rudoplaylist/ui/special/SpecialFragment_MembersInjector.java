/*
 * Fills SpecialFragment's rudoMediaManager field from a provider. injectMembers takes one value
 * per call and passes it to the static helper, which assigns the field directly.
 */
package com.pelreto.rudoplaylist.ui.special;

import com.pelreto.rudoplaylist.playback.RudoMediaManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecialFragment_MembersInjector implements MembersInjector<SpecialFragment> {
  private final Provider<RudoMediaManager> rudoMediaManagerProvider;

  public SpecialFragment_MembersInjector(Provider<RudoMediaManager> rudoMediaManagerProvider) {
    this.rudoMediaManagerProvider = rudoMediaManagerProvider;
  }

  public static MembersInjector<SpecialFragment> create(
      Provider<RudoMediaManager> rudoMediaManagerProvider) {
    return new SpecialFragment_MembersInjector(rudoMediaManagerProvider);
  }

  @Override
  public void injectMembers(SpecialFragment instance) {
    // The provider is asked on every injection, so sharing one manager across fragments depends on
    // its scope.
    injectRudoMediaManager(instance, rudoMediaManagerProvider.get());
  }

  public static void injectRudoMediaManager(SpecialFragment instance,
      RudoMediaManager rudoMediaManager) {
    // Direct assignment needs rudoMediaManager to be non-private and visible within this package.
    instance.rudoMediaManager = rudoMediaManager;
  }
}
