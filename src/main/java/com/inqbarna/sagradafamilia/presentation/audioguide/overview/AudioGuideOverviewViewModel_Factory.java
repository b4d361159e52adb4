/*
 * Constructs AudioGuideOverviewViewModel instances for Dagger. The factory keeps five Providers,
 * one per constructor argument; get draws a value from each, in the order repository, saved state
 * handle, navigation dispatcher, audio manager, analytic use case, and passes them to newInstance,
 * the only place here that calls the constructor. create is a static shortcut for the constructor.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.overview;

import androidx.lifecycle.SavedStateHandle;

import com.inqbarna.sagradafamilia.audioplayer.AudioGuideAudioManager;
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher;
import com.inqbarna.sagradafamilia.domain.AudioGuideOverviewRepository;
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioGuideOverviewViewModel_Factory implements Factory<AudioGuideOverviewViewModel> {
  private final Provider<AudioGuideOverviewRepository> repoProvider;

  /**
   * Held as a Provider like the others, so each get can receive a different handle rather than one
   * fixed when the factory was built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  private final Provider<AudioGuideAudioManager> audioGuideAudioManagerProvider;

  private final Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider;

  public AudioGuideOverviewViewModel_Factory(Provider<AudioGuideOverviewRepository> repoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<AudioGuideAudioManager> audioGuideAudioManagerProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider) {
    this.repoProvider = repoProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
    this.audioGuideAudioManagerProvider = audioGuideAudioManagerProvider;
    this.postAnalyticUseCaseProvider = postAnalyticUseCaseProvider;
  }

  @Override
  public AudioGuideOverviewViewModel get() {
    // Each call produces a new ViewModel and queries all five Providers again; nothing is cached
    // in the factory.
    return newInstance(repoProvider.get(), savedStateHandleProvider.get(), navigationDispatcherProvider.get(), audioGuideAudioManagerProvider.get(), postAnalyticUseCaseProvider.get());
  }

  public static AudioGuideOverviewViewModel_Factory create(
      Provider<AudioGuideOverviewRepository> repoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<AudioGuideAudioManager> audioGuideAudioManagerProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider) {
    return new AudioGuideOverviewViewModel_Factory(repoProvider, savedStateHandleProvider, navigationDispatcherProvider, audioGuideAudioManagerProvider, postAnalyticUseCaseProvider);
  }

  /**
   * Argument order mirrors the ViewModel constructor; changing that constructor requires matching
   * changes here, in get and in create.
   */
  public static AudioGuideOverviewViewModel newInstance(AudioGuideOverviewRepository repo,
      SavedStateHandle savedStateHandle, NavigationDispatcher navigationDispatcher,
      AudioGuideAudioManager audioGuideAudioManager, PostAnalyticUseCase postAnalyticUseCase) {
    return new AudioGuideOverviewViewModel(repo, savedStateHandle, navigationDispatcher, audioGuideAudioManager, postAnalyticUseCase);
  }
}
