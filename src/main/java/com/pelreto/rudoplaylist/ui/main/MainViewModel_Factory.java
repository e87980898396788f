/*
 * Builds MainViewModel instances for dependency injection. get() first pulls a ChannelsRepository
 * to construct the view model, then pulls a ConnectivityManager and passes it in through the
 * members injector's setter. Because construction comes first, the connectivity manager is not yet
 * set while the MainViewModel constructor runs.
 */
package com.pelreto.rudoplaylist.ui.main;

import android.net.ConnectivityManager;

import com.pelreto.rudoplaylist.api.playlists.ChannelsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<ChannelsRepository> repositoryProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public MainViewModel_Factory(Provider<ChannelsRepository> repositoryProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public MainViewModel get() {
    MainViewModel instance = newInstance(repositoryProvider.get());
    // Setter injection has to follow construction, since it needs the finished instance to call
    // the setter on.
    MainViewModel_MembersInjector.injectSetConnectivityManager(instance, connectivityManagerProvider.get());
    return instance;
  }

  public static MainViewModel_Factory create(Provider<ChannelsRepository> repositoryProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new MainViewModel_Factory(repositoryProvider, connectivityManagerProvider);
  }

  /**
   * Builds the view model from its constructor argument only, so a caller using this directly must
   * set the connectivity manager itself.
   */
  public static MainViewModel newInstance(ChannelsRepository repository) {
    return new MainViewModel(repository);
  }
}
