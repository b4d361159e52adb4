/*
 * Builds StopDetailViewModel instances for Dagger from six providers: navigation, the overview
 * repository, saved state, the audio manager, persistence and analytics. create or the constructor
 * only captures the providers. Each get() call pulls one value from every provider, in
 * constructor-parameter order, and passes them to newInstance, which calls the view model
 * constructor. newInstance can be used on its own when all six dependencies are already in hand.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.stopDetail;

import androidx.lifecycle.SavedStateHandle;

import com.inqbarna.sagradafamilia.audioplayer.AudioGuideAudioManager;
import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher;
import com.inqbarna.sagradafamilia.data.local.PersistanceRepo;
import com.inqbarna.sagradafamilia.domain.AudioGuideOverviewRepository;
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StopDetailViewModel_Factory implements Factory<StopDetailViewModel> {
  // Every field is a Provider, so each get() resolves its dependencies at call time instead of
  // holding instances.
  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  private final Provider<AudioGuideOverviewRepository> repoProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AudioGuideAudioManager> audioGuideAudioManagerProvider;

  private final Provider<PersistanceRepo> persistanceRepoProvider;

  private final Provider<PostAnalyticUseCase> analyticUseCaseProvider;

  public StopDetailViewModel_Factory(Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<AudioGuideOverviewRepository> repoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AudioGuideAudioManager> audioGuideAudioManagerProvider,
      Provider<PersistanceRepo> persistanceRepoProvider,
      Provider<PostAnalyticUseCase> analyticUseCaseProvider) {
    this.navigationDispatcherProvider = navigationDispatcherProvider;
    this.repoProvider = repoProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.audioGuideAudioManagerProvider = audioGuideAudioManagerProvider;
    this.persistanceRepoProvider = persistanceRepoProvider;
    this.analyticUseCaseProvider = analyticUseCaseProvider;
  }

  // Builds a new view model on every call. Whether the six dependencies inside are shared across
  // view models depends on their bindings, not on this factory.
  @Override
  public StopDetailViewModel get() {
    return newInstance(navigationDispatcherProvider.get(), repoProvider.get(), savedStateHandleProvider.get(), audioGuideAudioManagerProvider.get(), persistanceRepoProvider.get(), analyticUseCaseProvider.get());
  }

  // Only wraps the providers. No provider's get() is called here, so building the factory resolves
  // nothing.
  public static StopDetailViewModel_Factory create(
      Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<AudioGuideOverviewRepository> repoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AudioGuideAudioManager> audioGuideAudioManagerProvider,
      Provider<PersistanceRepo> persistanceRepoProvider,
      Provider<PostAnalyticUseCase> analyticUseCaseProvider) {
    return new StopDetailViewModel_Factory(navigationDispatcherProvider, repoProvider, savedStateHandleProvider, audioGuideAudioManagerProvider, persistanceRepoProvider, analyticUseCaseProvider);
  }

  // A plain constructor call with no checks, so any null argument reaches StopDetailViewModel
  // unchanged.
  public static StopDetailViewModel newInstance(NavigationDispatcher navigationDispatcher,
      AudioGuideOverviewRepository repo, SavedStateHandle savedStateHandle,
      AudioGuideAudioManager audioGuideAudioManager, PersistanceRepo persistanceRepo,
      PostAnalyticUseCase analyticUseCase) {
    return new StopDetailViewModel(navigationDispatcher, repo, savedStateHandle, audioGuideAudioManager, persistanceRepo, analyticUseCase);
  }
}
