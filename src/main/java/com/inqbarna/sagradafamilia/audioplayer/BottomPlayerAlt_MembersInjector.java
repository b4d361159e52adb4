/*
 * Fills BottomPlayerAlt's one injected field, the audio guide audio manager, from a Provider that
 * is resolved at injection time. The create method and the constructor are interchangeable.
 */
package com.inqbarna.sagradafamilia.audioplayer;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets BottomPlayerAlt's audioGuideAudioManager by direct assignment, so that field cannot be private.
 */
public final class BottomPlayerAlt_MembersInjector implements MembersInjector<BottomPlayerAlt> {
  private final Provider<AudioGuideAudioManager> audioGuideAudioManagerProvider;

  public BottomPlayerAlt_MembersInjector(Provider<AudioGuideAudioManager> audioGuideAudioManagerProvider) {
    this.audioGuideAudioManagerProvider = audioGuideAudioManagerProvider;
  }

  public static MembersInjector<BottomPlayerAlt> create(
      Provider<AudioGuideAudioManager> audioGuideAudioManagerProvider) {
    return new BottomPlayerAlt_MembersInjector(audioGuideAudioManagerProvider);
  }

  @Override
  public void injectMembers(BottomPlayerAlt instance) {
    // get() runs on every injection, so whether views share one manager depends on the provider's
    // scope.
    injectAudioGuideAudioManager(instance, audioGuideAudioManagerProvider.get());
  }

  public static void injectAudioGuideAudioManager(BottomPlayerAlt instance,
      AudioGuideAudioManager audioGuideAudioManager) {
    // Direct assignment needs the field to be non-private and visible from this package.
    instance.audioGuideAudioManager = audioGuideAudioManager;
  }
}
