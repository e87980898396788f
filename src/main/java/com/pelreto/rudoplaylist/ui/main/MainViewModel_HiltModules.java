/*
 * Registers MainViewModel with Hilt's view model lookup through two modules. BindsModule binds the
 * instance into a map of ViewModel keyed by its fully qualified class name, and KeyModule adds
 * that same name to a set of keys.
 */
package com.pelreto.rudoplaylist.ui.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  private MainViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelreto.rudoplaylist.ui.main.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the @StringKey above character for character, so the key set and the map name the
      // same entry.
      return "com.pelreto.rudoplaylist.ui.main.MainViewModel";
    }
  }
}
