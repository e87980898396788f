/*
 * Supplies AppConfigRepository for Dagger through the AppConfigModule singleton rather than a
 * constructor. get() resolves an AppConfigService and passes it to provideRepository, which calls
 * AppConfigModule.INSTANCE.provideRepository.
 */
package com.pelreto.core.modules;

import com.pelreto.core.api.appconfig.AppConfigService;
import com.pelreto.core.api.smartadserver.AppConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppConfigModule_ProvideRepositoryFactory implements Factory<AppConfigRepository> {
  private final Provider<AppConfigService> serviceProvider;

  public AppConfigModule_ProvideRepositoryFactory(Provider<AppConfigService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public AppConfigRepository get() {
    return provideRepository(serviceProvider.get());
  }

  public static AppConfigModule_ProvideRepositoryFactory create(
      Provider<AppConfigService> serviceProvider) {
    return new AppConfigModule_ProvideRepositoryFactory(serviceProvider);
  }

  public static AppConfigRepository provideRepository(AppConfigService service) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null repository never reaches an injection site through this factory.
    return Preconditions.checkNotNullFromProvides(AppConfigModule.INSTANCE.provideRepository(service));
  }
}
