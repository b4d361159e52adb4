/*
 * Supplies PersistanceRepo instances. Each get resolves an AppDatabase right away and passes the
 * TimeStateManager provider wrapped as a Lazy; newInstance then runs the constructor.
 */
package com.inqbarna.sagradafamilia.data.local;

import com.inqbarna.sagradafamilia.domain.TimeStateManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersistanceRepo_Factory implements Factory<PersistanceRepo> {
  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<TimeStateManager> timeStateManagerProvider;

  public PersistanceRepo_Factory(Provider<AppDatabase> appDatabaseProvider,
      Provider<TimeStateManager> timeStateManagerProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
    this.timeStateManagerProvider = timeStateManagerProvider;
  }

  @Override
  public PersistanceRepo get() {
    // DoubleCheck.lazy defers asking the provider for a TimeStateManager until the repo first
    // calls get on the Lazy, and later calls return that same instance. A new Lazy is made per
    // get, so separate repos do not share it.
    return newInstance(appDatabaseProvider.get(), DoubleCheck.lazy(timeStateManagerProvider));
  }

  public static PersistanceRepo_Factory create(Provider<AppDatabase> appDatabaseProvider,
      Provider<TimeStateManager> timeStateManagerProvider) {
    return new PersistanceRepo_Factory(appDatabaseProvider, timeStateManagerProvider);
  }

  public static PersistanceRepo newInstance(AppDatabase appDatabase,
      Lazy<TimeStateManager> timeStateManager) {
    return new PersistanceRepo(appDatabase, timeStateManager);
  }
}
