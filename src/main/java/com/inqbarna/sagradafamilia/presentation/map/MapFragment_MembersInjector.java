/*
 * Fills the two injectable fields of a MapFragment. injectMembers pulls one value from each stored
 * Provider and hands it to a static setter, which assigns the field directly. The static setters
 * can also be called on their own with a ready value, skipping the providers.
 */
package com.inqbarna.sagradafamilia.presentation.map;

import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher;
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapFragment_MembersInjector implements MembersInjector<MapFragment> {
  private final Provider<PostAnalyticUseCase> analyticUseCaseProvider;

  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  public MapFragment_MembersInjector(Provider<PostAnalyticUseCase> analyticUseCaseProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    this.analyticUseCaseProvider = analyticUseCaseProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
  }

  public static MembersInjector<MapFragment> create(
      Provider<PostAnalyticUseCase> analyticUseCaseProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    return new MapFragment_MembersInjector(analyticUseCaseProvider, navigationDispatcherProvider);
  }

  /**
   * Each call asks each provider once: the analytics use case first, then the navigation
   * dispatcher.
   */
  @Override
  public void injectMembers(MapFragment instance) {
    injectAnalyticUseCase(instance, analyticUseCaseProvider.get());
    injectNavigationDispatcher(instance, navigationDispatcherProvider.get());
  }

  /**
   * Writes straight to the fragment's field, so that field has to stay visible to this package.
   */
  public static void injectAnalyticUseCase(MapFragment instance,
      PostAnalyticUseCase analyticUseCase) {
    instance.analyticUseCase = analyticUseCase;
  }

  public static void injectNavigationDispatcher(MapFragment instance,
      NavigationDispatcher navigationDispatcher) {
    instance.navigationDispatcher = navigationDispatcher;
  }
}
