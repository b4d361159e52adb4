/*
 * Fills the navigationDispatcher field of a TicketsFragment. injectMembers takes one value from
 * the stored provider and passes it to the static setter, which can also be called with a ready
 * value.
 */
package com.inqbarna.sagradafamilia.presentation.ticketsTab;

import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketsFragment_MembersInjector implements MembersInjector<TicketsFragment> {
  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  public TicketsFragment_MembersInjector(
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    this.navigationDispatcherProvider = navigationDispatcherProvider;
  }

  public static MembersInjector<TicketsFragment> create(
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    return new TicketsFragment_MembersInjector(navigationDispatcherProvider);
  }

  @Override
  public void injectMembers(TicketsFragment instance) {
    injectNavigationDispatcher(instance, navigationDispatcherProvider.get());
  }

  /**
   * Assigns the field directly, so it must remain visible from this package; a later call
   * overwrites the earlier value.
   */
  public static void injectNavigationDispatcher(TicketsFragment instance,
      NavigationDispatcher navigationDispatcher) {
    instance.navigationDispatcher = navigationDispatcher;
  }
}
