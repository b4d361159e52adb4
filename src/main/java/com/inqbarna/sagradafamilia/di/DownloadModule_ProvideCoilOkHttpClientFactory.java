/*
 * Supplies the OkHttpClient that DownloadModule builds for Coil. Each get resolves a Context from
 * its provider and calls the static provideCoilOkHttpClient.
 */
package com.inqbarna.sagradafamilia.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DownloadModule_ProvideCoilOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Context> contextProvider;

  public DownloadModule_ProvideCoilOkHttpClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // The Context is fetched again on every call, and the module is called each time. This factory
    // itself keeps no client between calls.
    return provideCoilOkHttpClient(contextProvider.get());
  }

  public static DownloadModule_ProvideCoilOkHttpClientFactory create(
      Provider<Context> contextProvider) {
    return new DownloadModule_ProvideCoilOkHttpClientFactory(contextProvider);
  }

  public static OkHttpClient provideCoilOkHttpClient(Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null for this
    // client.
    return Preconditions.checkNotNullFromProvides(DownloadModule.INSTANCE.provideCoilOkHttpClient(context));
  }
}
