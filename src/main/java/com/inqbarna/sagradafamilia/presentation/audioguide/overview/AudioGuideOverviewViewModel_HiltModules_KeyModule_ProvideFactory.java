/*
 * Supplies the string key from KeyModule as a Dagger Factory, handing out one shared instance.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.overview;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AudioGuideOverviewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AudioGuideOverviewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if KeyModule.provide returns null, instead of letting null reach the set.
    return Preconditions.checkNotNullFromProvides(AudioGuideOverviewViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is created only when the holder class is first touched, which happens on the
   * first call to create.
   */
  private static final class InstanceHolder {
    private static final AudioGuideOverviewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AudioGuideOverviewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
