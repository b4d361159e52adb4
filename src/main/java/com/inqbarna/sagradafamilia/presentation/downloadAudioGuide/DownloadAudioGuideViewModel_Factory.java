/*
 * Builds DownloadAudioGuideViewModel instances for Dagger from six providers, one per constructor
 * argument. The constructor and create only store the providers and do not call them. Each get
 * call asks every provider for a value and passes the six values, in constructor order, to
 * newInstance, which calls the view model constructor directly. Whether two view models share a
 * dependency depends on how each provider is scoped, not on this class, which caches nothing.
 */
package com.inqbarna.sagradafamilia.presentation.downloadAudioGuide;

import androidx.lifecycle.SavedStateHandle;

import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher;
import com.inqbarna.sagradafamilia.domain.DownloadAudioGuideRepository;
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase;
import com.tonyodev.fetch2.Fetch;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class DownloadAudioGuideViewModel_Factory implements Factory<DownloadAudioGuideViewModel> {
  private final Provider<DownloadAudioGuideRepository> downloadAudioGuideRepositoryProvider;

  private final Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Fetch> fetchProvider;

  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  /**
   * Supplies the File that the view model receives as its guidePath argument.
   */
  private final Provider<File> guidePathProvider;

  public DownloadAudioGuideViewModel_Factory(
      Provider<DownloadAudioGuideRepository> downloadAudioGuideRepositoryProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Fetch> fetchProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<File> guidePathProvider) {
    this.downloadAudioGuideRepositoryProvider = downloadAudioGuideRepositoryProvider;
    this.postAnalyticUseCaseProvider = postAnalyticUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.fetchProvider = fetchProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
    this.guidePathProvider = guidePathProvider;
  }

  @Override
  public DownloadAudioGuideViewModel get() {
    // Every call resolves all six providers again, so each view model gets whatever its providers
    // return at that moment and never a value held by this factory.
    return newInstance(downloadAudioGuideRepositoryProvider.get(), postAnalyticUseCaseProvider.get(), savedStateHandleProvider.get(), fetchProvider.get(), navigationDispatcherProvider.get(), guidePathProvider.get());
  }

  /**
   * Static equivalent of the constructor. It keeps no cache, so each call returns a new factory
   * around the same providers.
   */
  public static DownloadAudioGuideViewModel_Factory create(
      Provider<DownloadAudioGuideRepository> downloadAudioGuideRepositoryProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Fetch> fetchProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<File> guidePathProvider) {
    return new DownloadAudioGuideViewModel_Factory(downloadAudioGuideRepositoryProvider, postAnalyticUseCaseProvider, savedStateHandleProvider, fetchProvider, navigationDispatcherProvider, guidePathProvider);
  }

  /**
   * The argument order must match the DownloadAudioGuideViewModel constructor, which is why get
   * reads the providers in exactly this sequence.
   */
  public static DownloadAudioGuideViewModel newInstance(
      DownloadAudioGuideRepository downloadAudioGuideRepository,
      PostAnalyticUseCase postAnalyticUseCase, SavedStateHandle savedStateHandle, Fetch fetch,
      NavigationDispatcher navigationDispatcher, File guidePath) {
    return new DownloadAudioGuideViewModel(downloadAudioGuideRepository, postAnalyticUseCase, savedStateHandle, fetch, navigationDispatcher, guidePath);
  }
}
