/*
 * Builds SagradaRepo from four providers, for a Context, a SagradaAPI, an AppDatabase and a
 * CoroutineScope. create stores the providers, get resolves them, and newInstance calls the
 * constructor. newInstance can also be called directly when the four arguments are already at
 * hand.
 */
package com.inqbarna.sagradafamilia.data.remote;

import android.content.Context;

import com.inqbarna.sagradafamilia.data.local.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SagradaRepo_Factory implements Factory<SagradaRepo> {
  private final Provider<Context> contextProvider;

  private final Provider<SagradaAPI> sagradaAPIProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public SagradaRepo_Factory(Provider<Context> contextProvider,
      Provider<SagradaAPI> sagradaAPIProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.contextProvider = contextProvider;
    this.sagradaAPIProvider = sagradaAPIProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public SagradaRepo get() {
    // Providers are resolved in constructor order on every call, and nothing is cached here. Two
    // calls can therefore receive different dependency instances if the providers return new
    // objects.
    return newInstance(contextProvider.get(), sagradaAPIProvider.get(), appDatabaseProvider.get(), coroutineScopeProvider.get());
  }

  public static SagradaRepo_Factory create(Provider<Context> contextProvider,
      Provider<SagradaAPI> sagradaAPIProvider, Provider<AppDatabase> appDatabaseProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new SagradaRepo_Factory(contextProvider, sagradaAPIProvider, appDatabaseProvider, coroutineScopeProvider);
  }

  public static SagradaRepo newInstance(Context context, SagradaAPI sagradaAPI,
      AppDatabase appDatabase, CoroutineScope coroutineScope) {
    return new SagradaRepo(context, sagradaAPI, appDatabase, coroutineScope);
  }
}
