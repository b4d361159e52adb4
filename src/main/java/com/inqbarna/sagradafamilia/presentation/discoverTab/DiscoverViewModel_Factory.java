/*
 * Creates DiscoverViewModel instances for Dagger from a tab dispatcher provider and an analytics
 * use case provider. create or the constructor only stores the providers. get resolves both, in
 * parameter order, and passes the values to newInstance, which just calls the view model
 * constructor.
 */
package com.inqbarna.sagradafamilia.presentation.discoverTab;

import com.inqbarna.sagradafamilia.core.tabs.TabDispatcher;
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoverViewModel_Factory implements Factory<DiscoverViewModel> {
  private final Provider<TabDispatcher> tabDispatcherProvider;

  private final Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider;

  public DiscoverViewModel_Factory(Provider<TabDispatcher> tabDispatcherProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider) {
    this.tabDispatcherProvider = tabDispatcherProvider;
    this.postAnalyticUseCaseProvider = postAnalyticUseCaseProvider;
  }

  // Builds a new view model on every call. Whether the two dependencies are shared is decided by
  // their bindings, not here.
  @Override
  public DiscoverViewModel get() {
    return newInstance(tabDispatcherProvider.get(), postAnalyticUseCaseProvider.get());
  }

  public static DiscoverViewModel_Factory create(Provider<TabDispatcher> tabDispatcherProvider,
      Provider<PostAnalyticUseCase> postAnalyticUseCaseProvider) {
    return new DiscoverViewModel_Factory(tabDispatcherProvider, postAnalyticUseCaseProvider);
  }

  // Usable directly when both dependencies are already resolved. Arguments are passed through
  // without checks.
  public static DiscoverViewModel newInstance(TabDispatcher tabDispatcher,
      PostAnalyticUseCase postAnalyticUseCase) {
    return new DiscoverViewModel(tabDispatcher, postAnalyticUseCase);
  }
}
