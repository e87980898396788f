/*
 * Sets the rudoMediaManager field of a LegacyChannelsFragment. injectMembers fetches a
 * RudoMediaManager from the provider and passes it to the static injectRudoMediaManager. That
 * helper assigns the field directly and can also be called alone.
 */
package com.pelreto.rudoplaylist.ui.legacychannels;

import com.pelreto.rudoplaylist.playback.RudoMediaManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegacyChannelsFragment_MembersInjector implements MembersInjector<LegacyChannelsFragment> {
  private final Provider<RudoMediaManager> rudoMediaManagerProvider;

  public LegacyChannelsFragment_MembersInjector(
      Provider<RudoMediaManager> rudoMediaManagerProvider) {
    this.rudoMediaManagerProvider = rudoMediaManagerProvider;
  }

  public static MembersInjector<LegacyChannelsFragment> create(
      Provider<RudoMediaManager> rudoMediaManagerProvider) {
    return new LegacyChannelsFragment_MembersInjector(rudoMediaManagerProvider);
  }

  @Override
  public void injectMembers(LegacyChannelsFragment instance) {
    // The provider is asked on each injection, so whether fragments share one manager depends on
    // its scope.
    injectRudoMediaManager(instance, rudoMediaManagerProvider.get());
  }

  public static void injectRudoMediaManager(LegacyChannelsFragment instance,
      RudoMediaManager rudoMediaManager) {
    // A direct field write, so the field cannot be private in the fragment.
    instance.rudoMediaManager = rudoMediaManager;
  }
}
