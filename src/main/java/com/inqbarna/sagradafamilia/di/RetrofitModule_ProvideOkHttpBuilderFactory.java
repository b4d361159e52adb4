/*
 * Supplies an OkHttpClient.Builder from RetrofitModule.provideOkHttpBuilder, using a Context taken
 * from its provider. The builder is what the API binding below receives.
 */
package com.inqbarna.sagradafamilia.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class RetrofitModule_ProvideOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final Provider<Context> contextProvider;

  public RetrofitModule_ProvideOkHttpBuilderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // Each call fetches a Context and asks the module again; this class keeps no builder between
    // calls.
    return provideOkHttpBuilder(contextProvider.get());
  }

  public static RetrofitModule_ProvideOkHttpBuilderFactory create(
      Provider<Context> contextProvider) {
    return new RetrofitModule_ProvideOkHttpBuilderFactory(contextProvider);
  }

  public static OkHttpClient.Builder provideOkHttpBuilder(Context context) {
    // checkNotNullFromProvides turns a null builder from the module into NullPointerException.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideOkHttpBuilder(context));
  }
}
