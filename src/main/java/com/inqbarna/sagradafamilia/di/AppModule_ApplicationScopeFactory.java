/*
 * Supplies a CoroutineScope from AppModule.applicationScope, which takes no inputs. create
 * therefore always hands back one shared factory instance.
 */
package com.inqbarna.sagradafamilia.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class AppModule_ApplicationScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return applicationScope();
  }

  public static AppModule_ApplicationScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope applicationScope() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.applicationScope());
  }

  /**
   * The holder class is only initialized when INSTANCE is first read. That builds the factory
   * lazily, and JVM class initialization makes it thread-safe.
   */
  private static final class InstanceHolder {
    private static final AppModule_ApplicationScopeFactory INSTANCE = new AppModule_ApplicationScopeFactory();
  }
}
