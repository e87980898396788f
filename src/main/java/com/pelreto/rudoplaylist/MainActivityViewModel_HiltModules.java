/*
 * Registers MainActivityViewModel with Hilt under one string key. KeyModule adds the key to a set,
 * and BindsModule binds the view model into a ViewModel map under that key.
 */
package com.pelreto.rudoplaylist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainActivityViewModel_HiltModules {
  private MainActivityViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey on BindsModule, so the set entry and the map entry name
      // the same view model.
      return "com.pelreto.rudoplaylist.MainActivityViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.pelreto.rudoplaylist.MainActivityViewModel")
    public abstract ViewModel binds(MainActivityViewModel vm);
  }
}
