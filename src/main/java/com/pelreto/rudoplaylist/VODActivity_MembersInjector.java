/*
 * Sets the user-agent manager field on a VODActivity from a provider captured at construction.
 * injectMembers fetches one value per call and hands it to the static setter.
 */
package com.pelreto.rudoplaylist;

import com.pelreto.ui.managers.UserAgentManager;
import com.google.android.exoplayer2.upstream.DataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VODActivity_MembersInjector implements MembersInjector<VODActivity> {
  // Dagger keys this binding by its full generic type, so only a manager bound as UserAgentManager
  // of ExoPlayer's DataSource.Factory satisfies this provider.
  private final Provider<UserAgentManager<DataSource.Factory>> managerUserAgentProvider;

  public VODActivity_MembersInjector(
      Provider<UserAgentManager<DataSource.Factory>> managerUserAgentProvider) {
    this.managerUserAgentProvider = managerUserAgentProvider;
  }

  public static MembersInjector<VODActivity> create(
      Provider<UserAgentManager<DataSource.Factory>> managerUserAgentProvider) {
    return new VODActivity_MembersInjector(managerUserAgentProvider);
  }

  @Override
  public void injectMembers(VODActivity instance) {
    injectManagerUserAgent(instance, managerUserAgentProvider.get());
  }

  public static void injectManagerUserAgent(VODActivity instance,
      UserAgentManager<DataSource.Factory> managerUserAgent) {
    instance.managerUserAgent = managerUserAgent;
  }
}
