/*
 * Sets four fields on a LinkedTicketsFragment: a navigation dispatcher, a tab dispatcher, the
 * analytics use case and remote config. The injector is built with one provider per field. Each
 * injectMembers call pulls one value from every provider and passes it to the matching static
 * setter, which assigns the fragment's field directly. Callers can also use the setters one at a
 * time with values they already hold, without building an injector.
 */
package com.inqbarna.sagradafamilia.presentation.linkedTickets;

import com.inqbarna.sagradafamilia.core.navigation.NavigationDispatcher;
import com.inqbarna.sagradafamilia.core.tabs.TabDispatcher;
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase;
import com.inqbarna.sagradafamilia.domain.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkedTicketsFragment_MembersInjector implements MembersInjector<LinkedTicketsFragment> {
  private final Provider<NavigationDispatcher> navigationDispatcherProvider;

  private final Provider<TabDispatcher> tabDispatcherProvider;

  private final Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Only stores the providers. None of them is called until injectMembers runs.
   */
  public LinkedTicketsFragment_MembersInjector(
      Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<TabDispatcher> tabDispatcherProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.navigationDispatcherProvider = navigationDispatcherProvider;
    this.tabDispatcherProvider = tabDispatcherProvider;
    this.postAnalyticUseCaseProvider = postAnalyticUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<LinkedTicketsFragment> create(
      Provider<NavigationDispatcher> navigationDispatcherProvider,
      Provider<TabDispatcher> tabDispatcherProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new LinkedTicketsFragment_MembersInjector(navigationDispatcherProvider, tabDispatcherProvider, postAnalyticUseCaseProvider, remoteConfigProvider);
  }

  @Override
  public void injectMembers(LinkedTicketsFragment instance) {
    // The four setters do not depend on each other. This order matters only if one provider's get
    // has side effects that another provider relies on.
    injectNavigationDispatcher(instance, navigationDispatcherProvider.get());
    injectTabDispatcher(instance, tabDispatcherProvider.get());
    injectPostAnalyticUseCase(instance, postAnalyticUseCaseProvider.get());
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  /**
   * Each setter writes its field unconditionally, so calling injectMembers again replaces all four
   * fields with new provider values.
   */
  public static void injectNavigationDispatcher(LinkedTicketsFragment instance,
      NavigationDispatcher navigationDispatcher) {
    instance.navigationDispatcher = navigationDispatcher;
  }

  public static void injectTabDispatcher(LinkedTicketsFragment instance,
      TabDispatcher tabDispatcher) {
    instance.tabDispatcher = tabDispatcher;
  }

  public static void injectPostAnalyticUseCase(LinkedTicketsFragment instance,
      PostAnalyticUseCase postAnalyticUseCase) {
    instance.postAnalyticUseCase = postAnalyticUseCase;
  }

  /**
   * Like the other setters, this one accepts null and writes it as given.
   */
  public static void injectRemoteConfig(LinkedTicketsFragment instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
