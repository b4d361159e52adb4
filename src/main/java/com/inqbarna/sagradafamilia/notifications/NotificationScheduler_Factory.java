/*
 * Builds NotificationScheduler instances for Dagger: the constructor or create stores four
 * Providers, and each get asks every Provider for a value, in the order context, persistence repo,
 * analytic use case, remote config, then passes them to newInstance, which calls the constructor.
 */
package com.inqbarna.sagradafamilia.notifications;

import android.content.Context;

import com.inqbarna.sagradafamilia.data.local.PersistanceRepo;
import com.inqbarna.sagradafamilia.domain.PostAnalyticUseCase;
import com.inqbarna.sagradafamilia.domain.RemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationScheduler_Factory implements Factory<NotificationScheduler> {
  private final Provider<Context> contextProvider;

  private final Provider<PersistanceRepo> persistanceRepoProvider;

  private final Provider<PostAnalyticUseCase> analyticUseCaseProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public NotificationScheduler_Factory(Provider<Context> contextProvider,
      Provider<PersistanceRepo> persistanceRepoProvider,
      Provider<PostAnalyticUseCase> analyticUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.contextProvider = contextProvider;
    this.persistanceRepoProvider = persistanceRepoProvider;
    this.analyticUseCaseProvider = analyticUseCaseProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public NotificationScheduler get() {
    // Providers are queried only here, at each get, not when the factory is built, so a dependency
    // that cannot be supplied shows up only when a scheduler is first requested.
    return newInstance(contextProvider.get(), persistanceRepoProvider.get(), analyticUseCaseProvider.get(), remoteConfigProvider.get());
  }

  public static NotificationScheduler_Factory create(Provider<Context> contextProvider,
      Provider<PersistanceRepo> persistanceRepoProvider,
      Provider<PostAnalyticUseCase> analyticUseCaseProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new NotificationScheduler_Factory(contextProvider, persistanceRepoProvider, analyticUseCaseProvider, remoteConfigProvider);
  }

  /**
   * Static so a caller that already holds all four dependencies can build a scheduler without
   * Providers; its argument order must match the NotificationScheduler constructor.
   */
  public static NotificationScheduler newInstance(Context context,
      PersistanceRepo persistanceRepo, PostAnalyticUseCase analyticUseCase,
      RemoteConfig remoteConfig) {
    return new NotificationScheduler(context, persistanceRepo, analyticUseCase, remoteConfig);
  }
}
