/*
 * Declares the hook through which a component injects SpecialFragment's fields.
 */
package com.pelreto.rudoplaylist.ui.special;

public interface SpecialFragment_GeneratedInjector {
  void injectSpecialFragment(SpecialFragment specialFragment);
}
