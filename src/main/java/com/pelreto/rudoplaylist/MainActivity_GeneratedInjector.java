/*
 * Entry point the activity-level component uses to inject a MainActivity.
 */
package com.pelreto.rudoplaylist;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
