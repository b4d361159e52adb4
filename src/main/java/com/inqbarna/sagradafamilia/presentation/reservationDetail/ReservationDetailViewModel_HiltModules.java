/*
 * Registers ReservationDetailViewModel with Hilt. BindsModule puts the view model into a map of
 * ViewModel keyed by its fully qualified class name, and KeyModule adds the same name to a set of
 * strings. The two literals are identical, so the set entry and the map key refer to one view
 * model.
 */
package com.inqbarna.sagradafamilia.presentation.reservationDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReservationDetailViewModel_HiltModules {
  private ReservationDetailViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.inqbarna.sagradafamilia.presentation.reservationDetail.ReservationDetailViewModel")
    public abstract ViewModel binds(ReservationDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.inqbarna.sagradafamilia.presentation.reservationDetail.ReservationDetailViewModel";
    }
  }
}
