/*
 * Declares the Dagger modules that register DiscoverViewModel with Hilt. BindsModule maps the
 * fully qualified class name to the view model, exposed as a ViewModel. KeyModule contributes the
 * same name to a set of strings, so both entries refer to the same view model.
 */
package com.inqbarna.sagradafamilia.presentation.discoverTab;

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
public final class DiscoverViewModel_HiltModules {
  private DiscoverViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings("checkstyle:RedundantModifier")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No construction code is declared here; Dagger reuses DiscoverViewModel's binding and upcasts
     * it to ViewModel under this map key.
     */
    @Binds
    @IntoMap
    @StringKey("com.inqbarna.sagradafamilia.presentation.discoverTab.DiscoverViewModel")
    public abstract ViewModel binds(DiscoverViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings("checkstyle:RedundantModifier")
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned literal matches the StringKey above character for character, so the set entry
     * and the map key name the same view model.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.inqbarna.sagradafamilia.presentation.discoverTab.DiscoverViewModel";
    }
  }
}
