/*
 * Supplies a File for downloads by passing the provided Context to
 * DownloadModule.provideDownloadPath. The static method lets code with a Context get the same
 * result without a factory.
 */
package com.inqbarna.sagradafamilia.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class DownloadModule_ProvideDownloadPathFactory implements Factory<File> {
  private final Provider<Context> contextProvider;

  public DownloadModule_ProvideDownloadPathFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // Every get asks the provider for a Context and calls the module again; no File is cached in
    // this class.
    return provideDownloadPath(contextProvider.get());
  }

  public static DownloadModule_ProvideDownloadPathFactory create(Provider<Context> contextProvider) {
    return new DownloadModule_ProvideDownloadPathFactory(contextProvider);
  }

  public static File provideDownloadPath(Context context) {
    // A null File from the module raises NullPointerException here instead of reaching injected
    // code.
    return Preconditions.checkNotNullFromProvides(DownloadModule.INSTANCE.provideDownloadPath(context));
  }
}
