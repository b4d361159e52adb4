/*
 * Sets three injectable fields of a VideoPlayerFragment from Dagger providers: the analytics use
 * case, the audio guide audio manager and the navigation dispatcher. The injector holds only the
 * providers. injectMembers resolves each provider once per call and passes the value to a matching
 * static setter, which assigns the field directly. The setters run in that fixed order, so a
 * provider that throws leaves the later fields unset while the earlier ones are already written.
 * Each setter can also be called alone with a value resolved elsewhere.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.videoPlayer;

import com.inqbarna.sagradafamilia.audioplayer.AudioGuideAudioManager;
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher;
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("checkstyle:MissingJavadocMethod")
public final class VideoPlayerFragment_MembersInjector implements MembersInjector<VideoPlayerFragment> {
  private final Provider<PostAnalyticUseCase> analyticUseCaseProvider;

  private final Provider<AudioGuideAudioManager> audioGuideAudioManagerProvider;

  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  public VideoPlayerFragment_MembersInjector(
      Provider<PostAnalyticUseCase> analyticUseCaseProvider,
      Provider<AudioGuideAudioManager> audioGuideAudioManagerProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    this.analyticUseCaseProvider = analyticUseCaseProvider;
    this.audioGuideAudioManagerProvider = audioGuideAudioManagerProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
  }

  public static MembersInjector<VideoPlayerFragment> create(
      Provider<PostAnalyticUseCase> analyticUseCaseProvider,
      Provider<AudioGuideAudioManager> audioGuideAudioManagerProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    return new VideoPlayerFragment_MembersInjector(analyticUseCaseProvider, audioGuideAudioManagerProvider, navigationDispatcherProvider);
  }

  /**
   * Calling this again on the same fragment replaces all three fields with whatever the providers
   * return at that moment.
   */
  @Override
  public void injectMembers(VideoPlayerFragment instance) {
    injectAnalyticUseCase(instance, analyticUseCaseProvider.get());
    injectAudioGuideAudioManager(instance, audioGuideAudioManagerProvider.get());
    injectNavigationDispatcher(instance, navigationDispatcherProvider.get());
  }

  /**
   * Assigns without checks, and the field must be reachable from this package, so it cannot be
   * private.
   */
  public static void injectAnalyticUseCase(VideoPlayerFragment instance,
      PostAnalyticUseCase analyticUseCase) {
    instance.analyticUseCase = analyticUseCase;
  }

  public static void injectAudioGuideAudioManager(VideoPlayerFragment instance,
      AudioGuideAudioManager audioGuideAudioManager) {
    instance.audioGuideAudioManager = audioGuideAudioManager;
  }

  /**
   * Runs last in injectMembers, so it is skipped if either earlier provider throws.
   */
  public static void injectNavigationDispatcher(VideoPlayerFragment instance,
      NavigationDispatcher navigationDispatcher) {
    instance.navigationDispatcher = navigationDispatcher;
  }
}
