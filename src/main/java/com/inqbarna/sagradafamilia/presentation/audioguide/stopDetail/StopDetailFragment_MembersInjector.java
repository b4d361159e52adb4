/*
 * Sets the two injectable fields of a StopDetailFragment from Dagger providers. The constructor or
 * create stores one Provider per dependency and resolves none of them. injectMembers then takes a
 * value from each provider, first the navigation dispatcher and then the audio manager, and hands
 * it to a static setter that writes the field directly. The static setters can also be called
 * alone with a value obtained elsewhere.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.stopDetail;

import com.inqbarna.sagradafamilia.audioplayer.AudioGuideAudioManager;
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("checkstyle:MissingJavadocMethod")
public final class StopDetailFragment_MembersInjector implements MembersInjector<StopDetailFragment> {
  /**
   * Providers are held rather than values, so nothing is resolved until injectMembers runs.
   */
  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  private final Provider<AudioGuideAudioManager> audioGuideAudioManagerProvider;

  public StopDetailFragment_MembersInjector(
      Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<AudioGuideAudioManager> audioGuideAudioManagerProvider) {
    this.navigationDispatcherProvider = navigationDispatcherProvider;
    this.audioGuideAudioManagerProvider = audioGuideAudioManagerProvider;
  }

  public static MembersInjector<StopDetailFragment> create(
      Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<AudioGuideAudioManager> audioGuideAudioManagerProvider) {
    return new StopDetailFragment_MembersInjector(navigationDispatcherProvider, audioGuideAudioManagerProvider);
  }

  /**
   * Each call resolves both providers again. Whether the fragment gets a shared or a new instance
   * depends on how each type is bound, not on this class.
   */
  @Override
  public void injectMembers(StopDetailFragment instance) {
    injectNavigationDispatcher(instance, navigationDispatcherProvider.get());
    injectAudioGuideAudioManager(instance, audioGuideAudioManagerProvider.get());
  }

  /**
   * Static so a caller holding an already-resolved dispatcher can set the field without building
   * this injector.
   */
  public static void injectNavigationDispatcher(StopDetailFragment instance,
      NavigationDispatcher navigationDispatcher) {
    // Writes the field directly, so that field cannot be private. The value is assigned without
    // any null check.
    instance.navigationDispatcher = navigationDispatcher;
  }

  public static void injectAudioGuideAudioManager(StopDetailFragment instance,
      AudioGuideAudioManager audioGuideAudioManager) {
    instance.audioGuideAudioManager = audioGuideAudioManager;
  }
}
