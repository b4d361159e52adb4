/*
 * Injects the navigation dispatcher into an InitialInformationFragment. The provider is stored at
 * construction and resolved on each injectMembers call. The static setter then writes the value
 * straight into the fragment's field.
 */
package com.inqbarna.sagradafamilia.presentation.discoverTab;

import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("checkstyle:MissingJavadocMethod")
public final class InitialInformationFragment_MembersInjector implements MembersInjector<InitialInformationFragment> {
  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  public InitialInformationFragment_MembersInjector(
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    this.navigationDispatcherProvider = navigationDispatcherProvider;
  }

  public static MembersInjector<InitialInformationFragment> create(
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    return new InitialInformationFragment_MembersInjector(navigationDispatcherProvider);
  }

  /**
   * Each call takes a value from the provider again, so injecting twice may replace the dispatcher
   * if its binding is unscoped.
   */
  @Override
  public void injectMembers(InitialInformationFragment instance) {
    injectNavigationDispatcher(instance, navigationDispatcherProvider.get());
  }

  /**
   * Static so a caller can pass an already-resolved dispatcher without building this injector. The
   * target field cannot be private.
   */
  public static void injectNavigationDispatcher(InitialInformationFragment instance,
      NavigationDispatcher navigationDispatcher) {
    instance.navigationDispatcher = navigationDispatcher;
  }
}
