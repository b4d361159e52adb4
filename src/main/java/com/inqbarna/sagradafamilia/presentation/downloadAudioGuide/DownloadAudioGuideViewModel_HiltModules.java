/*
 * Registers DownloadAudioGuideViewModel with Hilt's view model lookup under its fully qualified
 * class name. BindsModule puts the view model into a map of ViewModel keyed by that name, and
 * KeyModule adds the same name to a set of strings. Both strings must be identical, or the lookup
 * will not find the map entry.
 */
package com.inqbarna.sagradafamilia.presentation.downloadAudioGuide;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DownloadAudioGuideViewModel_HiltModules {
  /**
   * The private constructor stops instantiation, because the class only groups the two modules.
   */
  private DownloadAudioGuideViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.inqbarna.sagradafamilia.presentation.downloadAudioGuide.DownloadAudioGuideViewModel")
    public abstract ViewModel binds(DownloadAudioGuideViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.inqbarna.sagradafamilia.presentation.downloadAudioGuide.DownloadAudioGuideViewModel";
    }
  }
}
