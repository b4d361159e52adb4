/*
 * Supplies KeyModule's class-name string as a Factory. create() serves a single shared instance
 * through a lazily initialized holder class.
 */
package com.inqbarna.sagradafamilia.presentation.reservationDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReservationDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReservationDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws if KeyModule.provide() ever returns null, so a null key never reaches the set.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReservationDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReservationDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReservationDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
