/*
 * Fills BottomPlayer's one injected field, the audio guide audio manager, from a Provider that is
 * resolved at injection time. The create method and the constructor are interchangeable.
 */
package com.inqbarna.sagradafamilia.audioplayer;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets BottomPlayer's audioGuideAudioManager by direct assignment, so that field cannot be private.
 */
public final class BottomPlayer_MembersInjector implements MembersInjector<BottomPlayer> {
  private final Provider<AudioGuideAudioManager> audioGuideAudioManagerProvider;

  public BottomPlayer_MembersInjector(Provider<AudioGuideAudioManager> audioGuideAudioManagerProvider) {
    this.audioGuideAudioManagerProvider = audioGuideAudioManagerProvider;
  }

  public static MembersInjector<BottomPlayer> create(
      Provider<AudioGuideAudioManager> audioGuideAudioManagerProvider) {
    return new BottomPlayer_MembersInjector(audioGuideAudioManagerProvider);
  }

  @Override
  public void injectMembers(BottomPlayer instance) {
    // get() runs on every injection, so whether views share one manager depends on the provider's
    // scope.
    injectAudioGuideAudioManager(instance, audioGuideAudioManagerProvider.get());
  }

  public static void injectAudioGuideAudioManager(BottomPlayer instance,
      AudioGuideAudioManager audioGuideAudioManager) {
    // Direct assignment needs the field to be non-private and visible from this package.
    instance.audioGuideAudioManager = audioGuideAudioManager;
  }
}
