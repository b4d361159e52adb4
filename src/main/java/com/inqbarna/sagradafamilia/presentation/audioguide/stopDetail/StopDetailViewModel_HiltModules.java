/*
 * Registers StopDetailViewModel with Hilt's view model support through two Dagger modules.
 * BindsModule adds the view model to a map of ViewModel keyed by its fully qualified class name.
 * KeyModule contributes the same name to a set of strings. The two literals are identical so the
 * set entry and the map key name the same view model.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.stopDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StopDetailViewModel_HiltModules {
  // The outer class only groups the two modules and is never instantiated.
  private StopDetailViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings("checkstyle:RedundantModifier")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds supplies no construction logic; Dagger reuses StopDetailViewModel's own binding and
     * exposes it as a ViewModel under this map key.
     */
    @Binds
    @IntoMap
    @StringKey("com.inqbarna.sagradafamilia.presentation.audioguide.stopDetail.StopDetailViewModel")
    public abstract ViewModel binds(StopDetailViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings("checkstyle:RedundantModifier")
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.inqbarna.sagradafamilia.presentation.audioguide.stopDetail.StopDetailViewModel";
    }
  }
}
