/*
 * Builds InitialTabDelegate objects for dependency injection from three providers: remote
 * configuration, a tab dispatcher and a time-state manager. create wraps the providers in a
 * factory. Each get call pulls a value from every provider and passes them to newInstance, which
 * calls the constructor. newInstance can also be called directly with ready objects, which skips
 * the providers.
 */
package com.inqbarna.sagradafamilia.core.tabs;

import com.inqbarna.sagradafamilia.domain.RemoteConfig;
import com.inqbarna.sagradafamilia.domain.TimeStateManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitialTabDelegate_Factory implements Factory<InitialTabDelegate> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<TabDispatcher> tabDispatcherProvider;

  private final Provider<TimeStateManager> timeStateManagerProvider;

  public InitialTabDelegate_Factory(Provider<RemoteConfig> remoteConfigProvider,
      Provider<TabDispatcher> tabDispatcherProvider,
      Provider<TimeStateManager> timeStateManagerProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.tabDispatcherProvider = tabDispatcherProvider;
    this.timeStateManagerProvider = timeStateManagerProvider;
  }

  @Override
  public InitialTabDelegate get() {
    // The providers are read in constructor-argument order on every call. Whether delegates share
    // these dependencies therefore depends on how each provider is scoped.
    return newInstance(remoteConfigProvider.get(), tabDispatcherProvider.get(), timeStateManagerProvider.get());
  }

  public static InitialTabDelegate_Factory create(Provider<RemoteConfig> remoteConfigProvider,
      Provider<TabDispatcher> tabDispatcherProvider,
      Provider<TimeStateManager> timeStateManagerProvider) {
    return new InitialTabDelegate_Factory(remoteConfigProvider, tabDispatcherProvider, timeStateManagerProvider);
  }

  public static InitialTabDelegate newInstance(RemoteConfig remoteConfig,
      TabDispatcher tabDispatcher, TimeStateManager timeStateManager) {
    return new InitialTabDelegate(remoteConfig, tabDispatcher, timeStateManager);
  }
}
