/*
 * Supplies an InAppUpdatesProcessor to Dagger. get() pulls a Context, a RemoteConfig and a
 * CoroutineScope from its three providers and hands them to
 * AppUpdatesModule.INSTANCE.provideInAppUpdates, failing if that returns null.
 */
package com.inqbarna.sagradafamilia;

import android.content.Context;

import com.inqbarna.sagradafamilia.core.updates.InAppUpdatesProcessor;
import com.inqbarna.sagradafamilia.domain.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AppUpdatesModule_ProvideInAppUpdatesFactory implements Factory<InAppUpdatesProcessor> {
  private final Provider<Context> contextProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public AppUpdatesModule_ProvideInAppUpdatesFactory(Provider<Context> contextProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.contextProvider = contextProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }


  @Override
  public InAppUpdatesProcessor get() {
    // Each call asks every provider afresh, so whether instances are shared depends on the
    // providers' scoping, not on this factory.
    return provideInAppUpdates(contextProvider.get(), remoteConfigProvider.get(), coroutineScopeProvider.get());
  }

  /**
   * Only wraps the providers; none of them is called until get() runs.
   */
  public static AppUpdatesModule_ProvideInAppUpdatesFactory create(
      Provider<Context> contextProvider, Provider<RemoteConfig> remoteConfigProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new AppUpdatesModule_ProvideInAppUpdatesFactory(contextProvider, remoteConfigProvider, coroutineScopeProvider);
  }

  public static InAppUpdatesProcessor provideInAppUpdates(Context context, RemoteConfig remoteConfig,
      CoroutineScope coroutineScope) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(AppUpdatesModule.INSTANCE.provideInAppUpdates(context, remoteConfig, coroutineScope));
  }
}
