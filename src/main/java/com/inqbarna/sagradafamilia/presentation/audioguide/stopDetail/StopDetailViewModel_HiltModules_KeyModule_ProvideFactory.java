/*
 * Exposes KeyModule's class-name string to Dagger as a Factory<String>. create always returns one
 * shared instance held in a nested holder class. Both get and the static provide forward to
 * KeyModule.provide and pass the result through a null check before returning it.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.stopDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StopDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StopDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // checkNotNullFromProvides throws if KeyModule.provide returns null; with the constant string it
  // returns, the check always passes.
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StopDetailViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class is initialised only on the first create() call, which gives a lazy singleton
  // without explicit locking.
  private static final class InstanceHolder {
    private static final StopDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StopDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
