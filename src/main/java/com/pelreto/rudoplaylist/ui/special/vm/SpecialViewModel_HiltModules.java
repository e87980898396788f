/*
 * Registers SpecialViewModel with Hilt's view model lookup. BindsModule puts the instance into a
 * ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name to a
 * set of keys.
 */
package com.pelreto.rudoplaylist.ui.special.vm;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SpecialViewModel_HiltModules {
  private SpecialViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelreto.rudoplaylist.ui.special.vm.SpecialViewModel")
    public abstract ViewModel binds(SpecialViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the @StringKey above exactly, so the key set and the map refer to the same
      // entry.
      return "com.pelreto.rudoplaylist.ui.special.vm.SpecialViewModel";
    }
  }
}
