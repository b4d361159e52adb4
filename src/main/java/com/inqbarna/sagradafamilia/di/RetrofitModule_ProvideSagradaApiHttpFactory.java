/*
 * Supplies the SagradaAPIHttps service. It takes a Retrofit.Builder and an OkHttpClient.Builder
 * from two providers and passes both builders to RetrofitModule.provideSagradaApiHttp, which
 * returns the service. The static provideSagradaApiHttp exposes the same step for callers holding
 * both builders.
 */
package com.inqbarna.sagradafamilia.di;

import com.inqbarna.sagradafamilia.data.remote.SagradaAPIHttps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideSagradaApiHttpFactory implements Factory<SagradaAPIHttps> {
  /**
   * Despite the name, this provider yields a Retrofit.Builder, not a built Retrofit.
   */
  private final Provider<Retrofit.Builder> retrofitProvider;

  private final Provider<OkHttpClient.Builder> okHttpClientProvider;

  public RetrofitModule_ProvideSagradaApiHttpFactory(Provider<Retrofit.Builder> retrofitProvider,
      Provider<OkHttpClient.Builder> okHttpClientProvider) {
    this.retrofitProvider = retrofitProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SagradaAPIHttps get() {
    // Both builders are fetched on every call, the Retrofit one first, and passed on as they are.
    // The module does the configuring.
    return provideSagradaApiHttp(retrofitProvider.get(), okHttpClientProvider.get());
  }

  public static RetrofitModule_ProvideSagradaApiHttpFactory create(
      Provider<Retrofit.Builder> retrofitProvider, Provider<OkHttpClient.Builder> okHttpClientProvider) {
    return new RetrofitModule_ProvideSagradaApiHttpFactory(retrofitProvider, okHttpClientProvider);
  }

  public static SagradaAPIHttps provideSagradaApiHttp(Retrofit.Builder retrofit,
      OkHttpClient.Builder okHttpClient) {
    // A null service from the module raises NullPointerException here rather than reaching
    // injected code.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideSagradaApiHttp(retrofit, okHttpClient));
  }
}
