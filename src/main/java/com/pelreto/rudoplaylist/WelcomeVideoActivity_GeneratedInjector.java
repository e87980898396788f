/*
 * Entry point the activity-level component uses to inject a WelcomeVideoActivity.
 */
package com.pelreto.rudoplaylist;

public interface WelcomeVideoActivity_GeneratedInjector {
  void injectWelcomeVideoActivity(WelcomeVideoActivity welcomeVideoActivity);
}
