/*
 * Supplies a Context for injection. It takes an Application from its provider and passes it to
 * AppModule.appContext. Code that already holds an Application can call the static appContext
 * directly.
 */
package com.inqbarna.sagradafamilia.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_AppContextFactory implements Factory<Context> {
  private final Provider<Application> appProvider;

  public AppModule_AppContextFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    return appContext(appProvider.get());
  }

  public static AppModule_AppContextFactory create(Provider<Application> appProvider) {
    return new AppModule_AppContextFactory(appProvider);
  }

  public static Context appContext(Application app) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // context fails at this point.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.appContext(app));
  }
}
