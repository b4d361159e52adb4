/*
 * Registers FindTicketsViewModel with Hilt's view model lookup. BindsModule adds the view model to
 * a map of ViewModel keyed by its fully qualified class name, and KeyModule contributes that same
 * name to a set of strings. Changing either string without the other breaks the lookup.
 */
package com.inqbarna.sagradafamilia.presentation.findTickets;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FindTicketsViewModel_HiltModules {
  private FindTicketsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.inqbarna.sagradafamilia.presentation.findTickets.FindTicketsViewModel")
    public abstract ViewModel binds(FindTicketsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.inqbarna.sagradafamilia.presentation.findTickets.FindTicketsViewModel";
    }
  }
}
