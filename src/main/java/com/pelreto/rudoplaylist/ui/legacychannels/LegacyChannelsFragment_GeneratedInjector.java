/*
 * Declares one method that takes a LegacyChannelsFragment for member injection.
 */
package com.pelreto.rudoplaylist.ui.legacychannels;

public interface LegacyChannelsFragment_GeneratedInjector {
  void injectLegacyChannelsFragment(LegacyChannelsFragment legacyChannelsFragment);
}
