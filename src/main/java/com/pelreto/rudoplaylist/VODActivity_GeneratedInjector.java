/*
 * Entry point the activity-level component uses to inject a VODActivity.
 */
package com.pelreto.rudoplaylist;

public interface VODActivity_GeneratedInjector {
  void injectVODActivity(VODActivity vODActivity);
}
