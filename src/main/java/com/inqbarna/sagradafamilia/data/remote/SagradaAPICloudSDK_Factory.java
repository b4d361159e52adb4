/*
 * Turns a Context provider into SagradaAPICloudSDK instances by passing the provided Context
 * straight to the constructor.
 */
package com.inqbarna.sagradafamilia.data.remote;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SagradaAPICloudSDK_Factory implements Factory<SagradaAPICloudSDK> {
  private final Provider<Context> contextProvider;

  public SagradaAPICloudSDK_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SagradaAPICloudSDK get() {
    // A Context is requested and a new SDK object is built on each call; this class keeps nothing
    // between calls.
    return newInstance(contextProvider.get());
  }

  public static SagradaAPICloudSDK_Factory create(Provider<Context> contextProvider) {
    return new SagradaAPICloudSDK_Factory(contextProvider);
  }

  public static SagradaAPICloudSDK newInstance(Context context) {
    return new SagradaAPICloudSDK(context);
  }
}
