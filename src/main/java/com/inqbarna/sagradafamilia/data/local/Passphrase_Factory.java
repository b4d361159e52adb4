/*
 * Builds Passphrase objects from a SharedPreferences provider; get pulls a SharedPreferences and
 * hands it to newInstance, which calls the constructor.
 */
package com.inqbarna.sagradafamilia.data.local;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Passphrase_Factory implements Factory<Passphrase> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public Passphrase_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public Passphrase get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static Passphrase_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new Passphrase_Factory(sharedPreferencesProvider);
  }

  public static Passphrase newInstance(SharedPreferences sharedPreferences) {
    return new Passphrase(sharedPreferences);
  }
}
