/*
 * Supplies the view model's key string to Dagger's set multibinding. get and the static provide
 * both call KeyModule.provide and pass the result through checkNotNullFromProvides, which throws
 * if the module returned null. create returns one shared instance, because the factory has no
 * state.
 */
package com.inqbarna.sagradafamilia.presentation.downloadAudioGuide;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadAudioGuideViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DownloadAudioGuideViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DownloadAudioGuideViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class loads on the first create call, so the shared instance is built lazily and
   * only once.
   */
  private static final class InstanceHolder {
    private static final DownloadAudioGuideViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DownloadAudioGuideViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
