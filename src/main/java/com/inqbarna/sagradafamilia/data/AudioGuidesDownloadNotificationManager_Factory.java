/*
 * Builds AudioGuidesDownloadNotificationManager objects from an Android Context and a Fetch
 * download client. The context is taken from its provider as soon as get runs. The Fetch client is
 * passed as a Lazy, so it is not obtained until the manager first asks for it.
 */
package com.inqbarna.sagradafamilia.data;

import android.content.Context;

import com.tonyodev.fetch2.Fetch;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioGuidesDownloadNotificationManager_Factory implements Factory<AudioGuidesDownloadNotificationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Fetch> fetchProvider;

  public AudioGuidesDownloadNotificationManager_Factory(Provider<Context> contextProvider,
      Provider<Fetch> fetchProvider) {
    this.contextProvider = contextProvider;
    this.fetchProvider = fetchProvider;
  }

  @Override
  public AudioGuidesDownloadNotificationManager get() {
    // DoubleCheck.lazy calls fetchProvider at most once and caches the result. A new wrapper is
    // made on each get call, so each manager holds its own cached reference.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(fetchProvider));
  }

  public static AudioGuidesDownloadNotificationManager_Factory create(
      Provider<Context> contextProvider, Provider<Fetch> fetchProvider) {
    return new AudioGuidesDownloadNotificationManager_Factory(contextProvider, fetchProvider);
  }

  public static AudioGuidesDownloadNotificationManager newInstance(Context context,
      Lazy<Fetch> fetch) {
    return new AudioGuidesDownloadNotificationManager(context, fetch);
  }
}
