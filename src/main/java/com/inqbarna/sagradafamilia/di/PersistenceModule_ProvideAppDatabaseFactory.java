/*
 * Supplies the AppDatabase. It takes a Context and a Passphrase from their providers and hands
 * both to PersistenceModule.provideAppDatabase. The static method gives the same path to code that
 * already has both values.
 */
package com.inqbarna.sagradafamilia.di;

import android.content.Context;

import com.inqbarna.sagradafamilia.data.local.AppDatabase;
import com.inqbarna.sagradafamilia.data.local.Passphrase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PersistenceModule_ProvideAppDatabaseFactory implements Factory<AppDatabase> {
  private final Provider<Context> contextProvider;

  private final Provider<Passphrase> passphraseProvider;

  public PersistenceModule_ProvideAppDatabaseFactory(Provider<Context> contextProvider,
      Provider<Passphrase> passphraseProvider) {
    this.contextProvider = contextProvider;
    this.passphraseProvider = passphraseProvider;
  }

  @Override
  public AppDatabase get() {
    // Both inputs are resolved on each call, Context before Passphrase, and the module is asked
    // again each time. Whether one database is reused depends on the module or on scoping around
    // this factory.
    return provideAppDatabase(contextProvider.get(), passphraseProvider.get());
  }

  public static PersistenceModule_ProvideAppDatabaseFactory create(
      Provider<Context> contextProvider, Provider<Passphrase> passphraseProvider) {
    return new PersistenceModule_ProvideAppDatabaseFactory(contextProvider, passphraseProvider);
  }

  public static AppDatabase provideAppDatabase(Context context, Passphrase passphrase) {
    // A null AppDatabase from the module triggers NullPointerException here.
    return Preconditions.checkNotNullFromProvides(PersistenceModule.INSTANCE.provideAppDatabase(context, passphrase));
  }
}
