/*
 * Produces RemoteConfigImpl objects that wrap a FirebaseRemoteConfig instance. The factory keeps
 * the provider given to create. Each get asks that provider for the config and passes it to
 * newInstance, which only calls the RemoteConfigImpl constructor.
 */
package com.inqbarna.sagradafamilia.data;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigImpl_Factory implements Factory<RemoteConfigImpl> {
  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public RemoteConfigImpl_Factory(Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public RemoteConfigImpl get() {
    return newInstance(remoteConfigProvider.get());
  }

  public static RemoteConfigImpl_Factory create(
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new RemoteConfigImpl_Factory(remoteConfigProvider);
  }

  public static RemoteConfigImpl newInstance(FirebaseRemoteConfig remoteConfig) {
    return new RemoteConfigImpl(remoteConfig);
  }
}
