/*
 * Builds TicketsViewModel instances from five stored providers. Each get() call takes a value from
 * every provider and hands the five to newInstance, which calls the view model constructor. The
 * same parameter order runs through the constructor, create(), get() and newInstance, so a new
 * dependency has to be added to all four.
 */
package com.inqbarna.sagradafamilia.presentation.ticketsTab;

import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher;
import com.inqbarna.sagradafamilia.core.tabs.TabDispatcher;
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase;
import com.inqbarna.sagradafamilia.domain.RemoteConfig;
import com.inqbarna.sagradafamilia.domain.TicketRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketsViewModel_Factory implements Factory<TicketsViewModel> {
  private final Provider<TicketRepository> ticketRepositoryProvider;

  private final Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider;

  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  private final Provider<TabDispatcher> tabDispatcherProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public TicketsViewModel_Factory(Provider<TicketRepository> ticketRepositoryProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<TabDispatcher> tabDispatcherProvider, Provider<RemoteConfig> remoteConfigProvider) {
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.postAnalyticUseCaseProvider = postAnalyticUseCaseProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
    this.tabDispatcherProvider = tabDispatcherProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  /**
   * No instance is cached here. Each call creates a new view model, and sharing of the
   * dependencies is decided only by how each provider was bound.
   */
  @Override
  public TicketsViewModel get() {
    return newInstance(ticketRepositoryProvider.get(), postAnalyticUseCaseProvider.get(), navigationDispatcherProvider.get(), tabDispatcherProvider.get(), remoteConfigProvider.get());
  }

  /**
   * Has the same effect as the public constructor; the providers are stored as given and not
   * resolved until get().
   */
  public static TicketsViewModel_Factory create(Provider<TicketRepository> ticketRepositoryProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<TabDispatcher> tabDispatcherProvider, Provider<RemoteConfig> remoteConfigProvider) {
    return new TicketsViewModel_Factory(ticketRepositoryProvider, postAnalyticUseCaseProvider, navigationDispatcherProvider, tabDispatcherProvider, remoteConfigProvider);
  }

  /**
   * Direct path for callers that already hold the five values; no provider is involved.
   */
  public static TicketsViewModel newInstance(TicketRepository ticketRepository,
      PostAnalyticUseCase postAnalyticUseCase, NavigationDispatcher navigationDispatcher,
      TabDispatcher tabDispatcher, RemoteConfig remoteConfig) {
    return new TicketsViewModel(ticketRepository, postAnalyticUseCase, navigationDispatcher, tabDispatcher, remoteConfig);
  }
}
