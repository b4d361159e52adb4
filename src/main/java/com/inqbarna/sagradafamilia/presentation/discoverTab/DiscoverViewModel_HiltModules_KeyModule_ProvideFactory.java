/*
 * Dagger factory for the DiscoverViewModel key: get() forwards to the static provide(), which
 * returns KeyModule's string after checkNotNullFromProvides rejects a null with an exception.
 */
package com.inqbarna.sagradafamilia.presentation.discoverTab;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the DiscoverViewModel key string through one lazily created shared instance.
 */
public final class DiscoverViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DiscoverViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DiscoverViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded only when create() first reads INSTANCE, so the JVM builds the single factory once, on
   * demand.
   */
  private static final class InstanceHolder {
    private static final DiscoverViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscoverViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
