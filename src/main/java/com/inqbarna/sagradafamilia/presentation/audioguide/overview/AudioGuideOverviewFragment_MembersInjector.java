/*
 * Fills the two injected fields of an AudioGuideOverviewFragment. Two Providers are held from
 * construction; injectMembers fetches the analytic use case first, then the navigation dispatcher,
 * and writes each through its own static setter, which can also be called alone with a ready
 * value.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.overview;

import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher;
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioGuideOverviewFragment_MembersInjector implements MembersInjector<AudioGuideOverviewFragment> {
  private final Provider<PostAnalyticUseCase> analyticUseCaseProvider;

  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  public AudioGuideOverviewFragment_MembersInjector(
      Provider<PostAnalyticUseCase> analyticUseCaseProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    this.analyticUseCaseProvider = analyticUseCaseProvider;
    this.navigationDispatcherProvider = navigationDispatcherProvider;
  }

  public static MembersInjector<AudioGuideOverviewFragment> create(
      Provider<PostAnalyticUseCase> analyticUseCaseProvider,
      Provider<NavigationDispatcher> navigationDispatcherProvider) {
    return new AudioGuideOverviewFragment_MembersInjector(analyticUseCaseProvider, navigationDispatcherProvider);
  }

  @Override
  public void injectMembers(AudioGuideOverviewFragment instance) {
    // If the first Provider throws, the second line never runs and the dispatcher stays unset;
    // after a normal return both fields have been assigned.
    injectAnalyticUseCase(instance, analyticUseCaseProvider.get());
    injectNavigationDispatcher(instance, navigationDispatcherProvider.get());
  }

  /**
   * Static, so one field can be set without building a members injector.
   */
  public static void injectAnalyticUseCase(AudioGuideOverviewFragment instance,
      PostAnalyticUseCase analyticUseCase) {
    instance.analyticUseCase = analyticUseCase;
  }

  public static void injectNavigationDispatcher(AudioGuideOverviewFragment instance,
      NavigationDispatcher navigationDispatcher) {
    instance.navigationDispatcher = navigationDispatcher;
  }
}
