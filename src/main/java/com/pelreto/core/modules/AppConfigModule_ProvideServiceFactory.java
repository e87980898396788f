/*
 * Supplies AppConfigService for Dagger from a base URL String. get() resolves the URL from its
 * provider and hands it to AppConfigModule.INSTANCE.provideService, whose result must be non-null.
 */
package com.pelreto.core.modules;

import com.pelreto.core.api.appconfig.AppConfigService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppConfigModule_ProvideServiceFactory implements Factory<AppConfigService> {
  private final Provider<String> baseUrlProvider;

  public AppConfigModule_ProvideServiceFactory(Provider<String> baseUrlProvider) {
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public AppConfigService get() {
    return provideService(baseUrlProvider.get());
  }

  public static AppConfigModule_ProvideServiceFactory create(Provider<String> baseUrlProvider) {
    return new AppConfigModule_ProvideServiceFactory(baseUrlProvider);
  }

  public static AppConfigService provideService(String baseUrl) {
    // A null from the module method fails here with NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(AppConfigModule.INSTANCE.provideService(baseUrl));
  }
}
