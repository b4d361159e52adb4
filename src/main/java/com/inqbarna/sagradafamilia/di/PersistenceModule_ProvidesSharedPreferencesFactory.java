/*
 * Hands out SharedPreferences by passing a Context from its provider to the PersistenceModule
 * Kotlin object, reached through its INSTANCE.
 */
package com.inqbarna.sagradafamilia.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the app's SharedPreferences from the application Context; nothing is cached here.
 */
public final class PersistenceModule_ProvidesSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public PersistenceModule_ProvidesSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The context is requested anew on each call, and nothing is kept between calls.
    return providesSharedPreferences(contextProvider.get());
  }

  public static PersistenceModule_ProvidesSharedPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new PersistenceModule_ProvidesSharedPreferencesFactory(contextProvider);
  }

  public static SharedPreferences providesSharedPreferences(Context context) {
    // Throws NullPointerException rather than returning null if the module yields no preferences.
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.providesSharedPreferences(context));
  }
}
