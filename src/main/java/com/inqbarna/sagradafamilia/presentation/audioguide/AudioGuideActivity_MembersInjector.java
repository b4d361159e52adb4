/*
 * Supplies an AudioGuideActivity with its NavigationDispatcher: a Provider is kept at
 * construction, and each injectMembers call fetches one dispatcher and stores it through the
 * static setter.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide;

import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioGuideActivity_MembersInjector implements MembersInjector<AudioGuideActivity> {
  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  public AudioGuideActivity_MembersInjector(
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    this.navigationDispatcherProvider = navigationDispatcherProvider;
  }

  public static MembersInjector<AudioGuideActivity> create(
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    return new AudioGuideActivity_MembersInjector(navigationDispatcherProvider);
  }

  @Override
  public void injectMembers(AudioGuideActivity instance) {
    // The Provider is called on every injection, so a recreated activity gets whatever instance
    // the Provider returns at that moment.
    injectNavigationDispatcher(instance, navigationDispatcherProvider.get());
  }

  public static void injectNavigationDispatcher(AudioGuideActivity instance,
      NavigationDispatcher navigationDispatcher) {
    // Plain assignment to a package-visible field; no null check is made here.
    instance.navigationDispatcher = navigationDispatcher;
  }
}
