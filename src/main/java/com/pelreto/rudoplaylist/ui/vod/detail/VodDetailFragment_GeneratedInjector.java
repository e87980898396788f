/*
 * Declares the hook through which a component injects VodDetailFragment's fields.
 */
package com.pelreto.rudoplaylist.ui.vod.detail;

public interface VodDetailFragment_GeneratedInjector {
  void injectVodDetailFragment(VodDetailFragment vodDetailFragment);
}
