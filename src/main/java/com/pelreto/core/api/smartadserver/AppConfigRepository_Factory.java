/*
 * Builds an AppConfigRepository for Dagger from an AppConfigService provider. The repository sits
 * in the smartadserver package, but its only input is the appconfig service. get() resolves the
 * service on each call, and newInstance constructs a new repository from it.
 */
package com.pelreto.core.api.smartadserver;

import com.pelreto.core.api.appconfig.AppConfigService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppConfigRepository_Factory implements Factory<AppConfigRepository> {
  private final Provider<AppConfigService> serviceProvider;

  public AppConfigRepository_Factory(Provider<AppConfigService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AppConfigRepository get() {
    return newInstance(serviceProvider.get());
  }

  public static AppConfigRepository_Factory create(Provider<AppConfigService> serviceProvider) {
    return new AppConfigRepository_Factory(serviceProvider);
  }

  public static AppConfigRepository newInstance(AppConfigService service) {
    return new AppConfigRepository(service);
  }
}
