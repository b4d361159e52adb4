/*
 * Supplies the FindTicketsViewModel key string to Dagger's set multibinding. Both get and provide
 * pass KeyModule.provide's result through checkNotNullFromProvides, which throws on null. create
 * always returns one lazily built shared instance.
 */
package com.inqbarna.sagradafamilia.presentation.findTickets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FindTicketsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FindTicketsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FindTicketsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final FindTicketsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FindTicketsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
