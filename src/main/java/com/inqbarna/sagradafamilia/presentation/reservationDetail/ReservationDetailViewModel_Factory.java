/*
 * Builds ReservationDetailViewModel instances from seven providers. The constructor and create()
 * only store the providers. Each get() call asks every provider for a value and passes the seven
 * results to newInstance, which calls the view model's constructor. newInstance can also be called
 * directly with ready values, bypassing the providers. The parameter order is the same in the
 * constructor, create(), get() and newInstance, so a new dependency has to be added to all four
 * lists together.
 */
package com.inqbarna.sagradafamilia.presentation.reservationDetail;

import androidx.lifecycle.SavedStateHandle;

import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher;
import com.inqbarna.sagradafamilia.core.tabs.TabDispatcher;
import com.inqbarna.sagradafamilia.data.remote.SagradaRepo;
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase;
import com.inqbarna.sagradafamilia.domain.RemoteConfig;
import com.inqbarna.sagradafamilia.domain.ReservationDetailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReservationDetailViewModel_Factory implements Factory<ReservationDetailViewModel> {
  private final Provider<ReservationDetailRepository> reservationDetailRepositoryProvider;

  private final Provider<TabDispatcher> tabDispatcherProvider;

  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  private final Provider<SagradaRepo> repoProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider;

  /**
   * Handle to the screen's saved state, obtained on each creation like the other six dependencies.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ReservationDetailViewModel_Factory(
      Provider<ReservationDetailRepository> reservationDetailRepositoryProvider,
      Provider<TabDispatcher> tabDispatcherProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider, Provider<SagradaRepo> repoProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.reservationDetailRepositoryProvider = reservationDetailRepositoryProvider;
    this.tabDispatcherProvider = tabDispatcherProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
    this.repoProvider = repoProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.postAnalyticUseCaseProvider = postAnalyticUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  /**
   * Nothing is cached here. Every call requests values from the providers in declaration order and
   * builds a new view model, so whether dependencies are shared depends only on how each provider
   * was bound.
   */
  @Override
  public ReservationDetailViewModel get() {
    return newInstance(reservationDetailRepositoryProvider.get(), tabDispatcherProvider.get(), navigationDispatcherProvider.get(), repoProvider.get(), remoteConfigProvider.get(), postAnalyticUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Has the same effect as calling the constructor with the same seven providers; they are stored
   * as given and not resolved until get().
   */
  public static ReservationDetailViewModel_Factory create(
      Provider<ReservationDetailRepository> reservationDetailRepositoryProvider,
      Provider<TabDispatcher> tabDispatcherProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider, Provider<SagradaRepo> repoProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ReservationDetailViewModel_Factory(reservationDetailRepositoryProvider, tabDispatcherProvider, navigationDispatcherProvider, repoProvider, remoteConfigProvider, postAnalyticUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * Takes already resolved values, so no provider is consulted; the argument order matches the
   * view model's constructor.
   */
  public static ReservationDetailViewModel newInstance(
      ReservationDetailRepository reservationDetailRepository, TabDispatcher tabDispatcher,
      NavigationDispatcher navigationDispatcher, SagradaRepo repo, RemoteConfig remoteConfig,
      PostAnalyticUseCase postAnalyticUseCase, SavedStateHandle savedStateHandle) {
    return new ReservationDetailViewModel(reservationDetailRepository, tabDispatcher, navigationDispatcher, repo, remoteConfig, postAnalyticUseCase, savedStateHandle);
  }
}
