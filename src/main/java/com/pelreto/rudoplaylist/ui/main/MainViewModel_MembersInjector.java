/*
 * Performs setter injection of a ConnectivityManager into a MainViewModel that already exists.
 * injectMembers takes a value from the provider and hands it to the static helper, which the
 * MainViewModel factory also calls directly after construction.
 */
package com.pelreto.rudoplaylist.ui.main;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainViewModel_MembersInjector implements MembersInjector<MainViewModel> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public MainViewModel_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  public static MembersInjector<MainViewModel> create(
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new MainViewModel_MembersInjector(connectivityManagerProvider);
  }

  @Override
  public void injectMembers(MainViewModel instance) {
    // Each call asks the provider again, so whether view models share one ConnectivityManager
    // depends on how that provider is scoped.
    injectSetConnectivityManager(instance, connectivityManagerProvider.get());
  }

  public static void injectSetConnectivityManager(MainViewModel instance,
      ConnectivityManager connectivityManager) {
    instance.setConnectivityManager(connectivityManager);
  }
}
