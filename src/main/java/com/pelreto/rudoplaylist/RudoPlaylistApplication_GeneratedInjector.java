/*
 * Entry point through which the singleton component injects the RudoPlaylistApplication.
 */
package com.pelreto.rudoplaylist;

public interface RudoPlaylistApplication_GeneratedInjector {
  void injectRudoPlaylistApplication(RudoPlaylistApplication rudoPlaylistApplication);
}
