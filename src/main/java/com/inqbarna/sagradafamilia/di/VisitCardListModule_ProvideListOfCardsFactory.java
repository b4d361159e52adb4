/*
 * Assembles the visit tab's list of InfoCardItem from five collaborators: the audio guide download
 * repository, a Fetch instance, remote config, the navigation dispatcher and the analytics use
 * case. get() resolves each dependency from its provider and passes all five to the static
 * provideListOfCards. That method forwards them to the VisitCardListModule object and rejects a
 * null result. create and the constructor only store the providers.
 */
package com.inqbarna.sagradafamilia.di;

import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher;
import com.inqbarna.sagradafamilia.domain.DownloadAudioGuideRepository;
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase;
import com.inqbarna.sagradafamilia.domain.RemoteConfig;
import com.inqbarna.sagradafamilia.presentation.visitTab.items.InfoCardItem;
import com.tonyodev.fetch2.Fetch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Builds the visit tab's card list from VisitCardListModule; every get() builds a new list.
 */
public final class VisitCardListModule_ProvideListOfCardsFactory implements Factory<List<InfoCardItem>> {
  private final Provider<DownloadAudioGuideRepository> downloadAudioGuideRepositoryProvider;

  private final Provider<Fetch> fetchProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  private final Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider;

  /**
   * Holds providers, not values, so each dependency is resolved only when get() runs.
   */
  public VisitCardListModule_ProvideListOfCardsFactory(
      Provider<DownloadAudioGuideRepository> downloadAudioGuideRepositoryProvider,
      Provider<Fetch> fetchProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider) {
    this.downloadAudioGuideRepositoryProvider = downloadAudioGuideRepositoryProvider;
    this.fetchProvider = fetchProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
    this.postAnalyticUseCaseProvider = postAnalyticUseCaseProvider;
  }

  @Override
  public List<InfoCardItem> get() {
    // The providers are asked in parameter order, and each call asks all five again.
    return provideListOfCards(downloadAudioGuideRepositoryProvider.get(), fetchProvider.get(), remoteConfigProvider.get(), navigationDispatcherProvider.get(), postAnalyticUseCaseProvider.get());
  }

  public static VisitCardListModule_ProvideListOfCardsFactory create(
      Provider<DownloadAudioGuideRepository> downloadAudioGuideRepositoryProvider,
      Provider<Fetch> fetchProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider) {
    return new VisitCardListModule_ProvideListOfCardsFactory(downloadAudioGuideRepositoryProvider, fetchProvider, remoteConfigProvider, navigationDispatcherProvider, postAnalyticUseCaseProvider);
  }

  public static List<InfoCardItem> provideListOfCards(
      DownloadAudioGuideRepository downloadAudioGuideRepository, Fetch fetch,
      RemoteConfig remoteConfig, NavigationDispatcher navigationDispatcher,
      PostAnalyticUseCase postAnalyticUseCase) {
    // The module's list is returned as-is after the null check, which throws NullPointerException
    // if it is null.
    return Preconditions.checkNotNullFromProvides(VisitCardListModule.INSTANCE.provideListOfCards(downloadAudioGuideRepository, fetch, remoteConfig, navigationDispatcher, postAnalyticUseCase));
  }
}
