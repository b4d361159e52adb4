/*
 * Supplies the OkHttpClient that DownloadModule.provideFetchOkHttpClient builds from a Context. It
 * is a separate binding from the client made by provideCoilOkHttpClient.
 */
package com.inqbarna.sagradafamilia.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DownloadModule_ProvideFetchOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Context> contextProvider;

  public DownloadModule_ProvideFetchOkHttpClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // Nothing is cached: each call fetches a Context and asks the module for a client, so any
    // reuse must come from the module or scoping elsewhere.
    return provideFetchOkHttpClient(contextProvider.get());
  }

  public static DownloadModule_ProvideFetchOkHttpClientFactory create(
      Provider<Context> contextProvider) {
    return new DownloadModule_ProvideFetchOkHttpClientFactory(contextProvider);
  }

  public static OkHttpClient provideFetchOkHttpClient(Context context) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(DownloadModule.INSTANCE.provideFetchOkHttpClient(context));
  }
}
