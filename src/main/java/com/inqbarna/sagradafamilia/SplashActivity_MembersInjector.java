/*
 * Fills SplashActivity's remote config, in-app updates processor, analytics use case and ticket
 * repository. Each dependency is held as a Provider, so injectMembers calls get() once per field
 * on every injection, and whether instances are shared depends on how those providers were bound.
 * The static inject methods each assign one field and need no injector instance.
 */
package com.inqbarna.sagradafamilia;

import com.inqbarna.sagradafamilia.core.updates.InAppUpdatesProcessor;
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase;
import com.inqbarna.sagradafamilia.domain.RemoteConfig;
import com.inqbarna.sagradafamilia.domain.TicketRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets SplashActivity's four injected fields by direct assignment.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  /**
   * Providers are stored rather than values, so nothing is resolved until injectMembers runs.
   */
  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<InAppUpdatesProcessor> inAppUpdatesProcessorProvider;

  private final Provider<PostAnalyticUseCase> analyticUseCaseProvider;

  private final Provider<TicketRepository> ticketRepositoryProvider;

  public SplashActivity_MembersInjector(Provider<RemoteConfig> remoteConfigProvider,
      Provider<InAppUpdatesProcessor> inAppUpdatesProcessorProvider,
      Provider<PostAnalyticUseCase> analyticUseCaseProvider,
      Provider<TicketRepository> ticketRepositoryProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.inAppUpdatesProcessorProvider = inAppUpdatesProcessorProvider;
    this.analyticUseCaseProvider = analyticUseCaseProvider;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
  }

  /**
   * Same as the constructor, with the arguments in the same order.
   */
  public static MembersInjector<SplashActivity> create(Provider<RemoteConfig> remoteConfigProvider,
      Provider<InAppUpdatesProcessor> inAppUpdatesProcessorProvider,
      Provider<PostAnalyticUseCase> analyticUseCaseProvider,
      Provider<TicketRepository> ticketRepositoryProvider) {
    return new SplashActivity_MembersInjector(remoteConfigProvider, inAppUpdatesProcessorProvider, analyticUseCaseProvider, ticketRepositoryProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Fields are set in this order, and each get() runs just before its own assignment. If, for
    // example, the analytics provider throws, the remote config and updates processor are already
    // set while the ticket repository stays unset.
    injectRemoteConfig(instance, remoteConfigProvider.get());
    injectInAppUpdatesProcessor(instance, inAppUpdatesProcessorProvider.get());
    injectAnalyticUseCase(instance, analyticUseCaseProvider.get());
    injectTicketRepository(instance, ticketRepositoryProvider.get());
  }

  public static void injectRemoteConfig(SplashActivity instance, RemoteConfig remoteConfig) {
    // Direct assignment needs the field to be non-private and visible from this package.
    instance.remoteConfig = remoteConfig;
  }

  public static void injectInAppUpdatesProcessor(SplashActivity instance,
      InAppUpdatesProcessor inAppUpdatesProcessor) {
    instance.inAppUpdatesProcessor = inAppUpdatesProcessor;
  }

  public static void injectAnalyticUseCase(SplashActivity instance,
      PostAnalyticUseCase analyticUseCase) {
    instance.analyticUseCase = analyticUseCase;
  }

  public static void injectTicketRepository(SplashActivity instance,
      TicketRepository ticketRepository) {
    instance.ticketRepository = ticketRepository;
  }
}
