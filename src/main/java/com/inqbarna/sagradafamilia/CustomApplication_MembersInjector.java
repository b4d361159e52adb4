/*
 * Fills the two injectable fields of CustomApplication. injectMembers pulls one OkHttpClient and
 * one AudioGuideAudioManager from their providers and writes them straight into the instance. The
 * static helpers let a caller make the same assignments without an injector object.
 */
package com.inqbarna.sagradafamilia;

import com.inqbarna.sagradafamilia.audioplayer.AudioGuideAudioManager;
import com.inqbarna.sagradafamilia.di.CoilOkHttp;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CustomApplication_MembersInjector implements MembersInjector<CustomApplication> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<AudioGuideAudioManager> audioGuideAudioManagerProvider;

  public CustomApplication_MembersInjector(Provider<OkHttpClient> okHttpClientProvider,
      Provider<AudioGuideAudioManager> audioGuideAudioManagerProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.audioGuideAudioManagerProvider = audioGuideAudioManagerProvider;
  }

  public static MembersInjector<CustomApplication> create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<AudioGuideAudioManager> audioGuideAudioManagerProvider) {
    return new CustomApplication_MembersInjector(okHttpClientProvider, audioGuideAudioManagerProvider);
  }

  @Override
  public void injectMembers(CustomApplication instance) {
    // Providers are read in this order, so if the first get() throws, the audio manager field
    // stays unset. A scoped binding returns the same object on every call.
    injectOkHttpClient(instance, okHttpClientProvider.get());
    injectAudioGuideAudioManager(instance, audioGuideAudioManagerProvider.get());
  }

  @CoilOkHttp
  public static void injectOkHttpClient(CustomApplication instance, OkHttpClient okHttpClient) {
    instance.okHttpClient = okHttpClient;
  }

  public static void injectAudioGuideAudioManager(CustomApplication instance,
      AudioGuideAudioManager audioGuideAudioManager) {
    instance.audioGuideAudioManager = audioGuideAudioManager;
  }
}
