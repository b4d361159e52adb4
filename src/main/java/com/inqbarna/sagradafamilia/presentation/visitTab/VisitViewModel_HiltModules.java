/*
 * Two Dagger modules for VisitViewModel: BindsModule puts it into the ViewModel map, and KeyModule
 * adds the same class name to a set of strings.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class VisitViewModel_HiltModules {
  private VisitViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Puts VisitViewModel into the ViewModel map under its fully qualified class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.inqbarna.sagradafamilia.presentation.visitTab.VisitViewModel")
    public abstract ViewModel binds(VisitViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      // Has to equal BindsModule's @StringKey exactly, since the set entry and the map key must
      // name the same view model.
      return "com.inqbarna.sagradafamilia.presentation.visitTab.VisitViewModel";
    }
  }
}
