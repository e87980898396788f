/*
 * Pairs two Dagger modules around one string, the view model's fully qualified class name.
 * KeyModule contributes it to a set of strings, and BindsModule uses it as the map key under which
 * BasePlayerViewModel is bound as a ViewModel.
 */
package com.pelreto.ui.player.base;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Modules that register BasePlayerViewModel's key and bind it into the ViewModel map.
 */
public final class BasePlayerViewModel_HiltModules {
  private BasePlayerViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey in BindsModule character for character.
      return "com.pelreto.ui.player.base.BasePlayerViewModel";
    }
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey(
        "com.pelreto.ui.player.base.BasePlayerViewModel"
    )
    public abstract ViewModel binds(BasePlayerViewModel vm);

  }
}
