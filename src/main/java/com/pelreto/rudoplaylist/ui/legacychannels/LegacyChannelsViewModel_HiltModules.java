/*
 * Registers LegacyChannelsViewModel with Hilt's view model lookup. BindsModule maps the instance
 * under a string key in a ViewModel map, and KeyModule adds the same key to a set. Both keys are
 * the literal fully qualified class name, which must change in both places together.
 */
package com.pelreto.rudoplaylist.ui.legacychannels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LegacyChannelsViewModel_HiltModules {
  /**
   * The private constructor keeps this holder of nested modules from being instantiated.
   */
  private LegacyChannelsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pelreto.rudoplaylist.ui.legacychannels.LegacyChannelsViewModel")
    public abstract ViewModel binds(LegacyChannelsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.pelreto.rudoplaylist.ui.legacychannels.LegacyChannelsViewModel";
    }
  }
}
