/*
 * Dagger factory for the VisitViewModel key: every get() and provide() call returns KeyModule's
 * string, and a null from it makes checkNotNullFromProvides throw.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the VisitViewModel key string through one lazily created shared instance.
 */
public final class VisitViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VisitViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(VisitViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Class initialization on the first create() call builds INSTANCE, once and thread-safely.
   */
  private static final class InstanceHolder {
    private static final VisitViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VisitViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
