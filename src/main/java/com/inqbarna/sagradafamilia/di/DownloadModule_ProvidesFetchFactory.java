/*
 * Supplies a Fetch instance by combining two inputs, a Context and an OkHttpClient, each taken
 * from its own provider. Both go to DownloadModule.providesFetch. The static providesFetch offers
 * the same path to callers that already hold both values.
 */
package com.inqbarna.sagradafamilia.di;

import android.content.Context;

import com.tonyodev.fetch2.Fetch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DownloadModule_ProvidesFetchFactory implements Factory<Fetch> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public DownloadModule_ProvidesFetchFactory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Fetch get() {
    // Both providers are resolved before the module runs, Context first and then the client, on
    // every call to get. This factory stores neither value nor the resulting Fetch.
    return providesFetch(contextProvider.get(), okHttpClientProvider.get());
  }

  public static DownloadModule_ProvidesFetchFactory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new DownloadModule_ProvidesFetchFactory(contextProvider, okHttpClientProvider);
  }

  public static Fetch providesFetch(Context context, OkHttpClient okHttpClient) {
    // The module result is checked for null, so a null Fetch surfaces as NullPointerException at
    // this call.
    return Preconditions.checkNotNullFromProvides(DownloadModule.INSTANCE.providesFetch(context, okHttpClient));
  }
}
