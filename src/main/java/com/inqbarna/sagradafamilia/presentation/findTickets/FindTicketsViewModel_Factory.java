/*
 * Builds FindTicketsViewModel instances for Dagger from three stored providers: the ticket finder
 * delegate, the navigation dispatcher and the analytics use case. The constructor and create only
 * keep the providers. Each get call resolves all three providers and passes their values to
 * newInstance, which calls the view model constructor. Callers that already hold the three
 * dependencies can call newInstance directly and skip the providers.
 */
package com.inqbarna.sagradafamilia.presentation.findTickets;

import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher;
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase;
import com.inqbarna.sagradafamilia.domain.TicketFinderDelegate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindTicketsViewModel_Factory implements Factory<FindTicketsViewModel> {
  private final Provider<TicketFinderDelegate> ticketFinderDelegateProvider;

  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  private final Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider;

  public FindTicketsViewModel_Factory(Provider<TicketFinderDelegate> ticketFinderDelegateProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider) {
    this.ticketFinderDelegateProvider = ticketFinderDelegateProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
    this.postAnalyticUseCaseProvider = postAnalyticUseCaseProvider;
  }

  @Override
  public FindTicketsViewModel get() {
    // The providers are read fresh on each call, so sharing between view models depends only on
    // how each dependency is scoped.
    return newInstance(ticketFinderDelegateProvider.get(), navigationDispatcherProvider.get(), postAnalyticUseCaseProvider.get());
  }

  public static FindTicketsViewModel_Factory create(
      Provider<TicketFinderDelegate> ticketFinderDelegateProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider) {
    return new FindTicketsViewModel_Factory(ticketFinderDelegateProvider, navigationDispatcherProvider, postAnalyticUseCaseProvider);
  }

  /**
   * The parameter order mirrors the FindTicketsViewModel constructor, and get supplies the values
   * in this same order.
   */
  public static FindTicketsViewModel newInstance(TicketFinderDelegate ticketFinderDelegate,
      NavigationDispatcher navigationDispatcher, PostAnalyticUseCase postAnalyticUseCase) {
    return new FindTicketsViewModel(ticketFinderDelegate, navigationDispatcher, postAnalyticUseCase);
  }
}
