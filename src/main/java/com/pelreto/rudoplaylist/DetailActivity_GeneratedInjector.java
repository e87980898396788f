/*
 * Entry point the activity-level component uses to inject a DetailActivity.
 */
package com.pelreto.rudoplaylist;

public interface DetailActivity_GeneratedInjector {
  void injectDetailActivity(DetailActivity detailActivity);
}
