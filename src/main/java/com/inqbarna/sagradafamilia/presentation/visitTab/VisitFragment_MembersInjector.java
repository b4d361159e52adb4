/*
 * Holds a provider for the navigation dispatcher and copies one value from it into a
 * VisitFragment. injectMembers takes a value from the provider and passes it to the static
 * injectNavigationDispatcher, which callers can also use directly with a value they already have.
 */
package com.inqbarna.sagradafamilia.presentation.visitTab;

import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets VisitFragment's navigationDispatcher by direct assignment, so that field cannot be
 * private.
 */
public final class VisitFragment_MembersInjector implements MembersInjector<VisitFragment> {
  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  public VisitFragment_MembersInjector(
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    this.navigationDispatcherProvider = navigationDispatcherProvider;
  }

  public static MembersInjector<VisitFragment> create(
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    return new VisitFragment_MembersInjector(navigationDispatcherProvider);
  }

  @Override
  public void injectMembers(VisitFragment instance) {
    // The provider is asked again on every injection.
    injectNavigationDispatcher(instance, navigationDispatcherProvider.get());
  }

  public static void injectNavigationDispatcher(VisitFragment instance,
      NavigationDispatcher navigationDispatcher) {
    // No null check happens here: whatever value is passed in, null included, is assigned as is.
    instance.navigationDispatcher = navigationDispatcher;
  }
}
