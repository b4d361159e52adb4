/*
 * Registers AudioGuideOverviewViewModel with Hilt's ViewModel lookup: BindsModule puts the
 * ViewModel into a map keyed by its fully qualified class name, and KeyModule adds that same name
 * to a string set.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.overview;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AudioGuideOverviewViewModel_HiltModules {
  private AudioGuideOverviewViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.inqbarna.sagradafamilia.presentation.audioguide.overview.AudioGuideOverviewViewModel")
    public abstract ViewModel binds(AudioGuideOverviewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey above character for character, or the set entry would match no
      // map key.
      return "com.inqbarna.sagradafamilia.presentation.audioguide.overview.AudioGuideOverviewViewModel";
    }
  }
}
