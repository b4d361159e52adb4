/*
 * Supplies the RemoteConfigImpl from ConfigModule.provideRemoteConfigImpl. The method takes no
 * arguments, so create returns a single shared factory held in InstanceHolder.
 */
package com.inqbarna.sagradafamilia.di;

import com.inqbarna.sagradafamilia.data.RemoteConfigImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigModule_ProvideRemoteConfigImplFactory implements Factory<RemoteConfigImpl> {
  @Override
  public RemoteConfigImpl get() {
    return provideRemoteConfigImpl();
  }

  public static ConfigModule_ProvideRemoteConfigImplFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteConfigImpl provideRemoteConfigImpl() {
    // A null result from the module is turned into NullPointerException here, so callers never
    // receive null.
    return Preconditions.checkNotNullFromProvides(ConfigModule.INSTANCE.provideRemoteConfigImpl());
  }

  private static final class InstanceHolder {
    private static final ConfigModule_ProvideRemoteConfigImplFactory INSTANCE = new ConfigModule_ProvideRemoteConfigImplFactory();
  }
}
