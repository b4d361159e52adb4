/*
 * Supplies TabDispatcher objects, which need no dependencies. create returns one shared factory
 * from a lazily initialised holder class, while each get builds a new dispatcher.
 */
package com.inqbarna.sagradafamilia.core.tabs;

import dagger.internal.Factory;

public final class TabDispatcher_Factory implements Factory<TabDispatcher> {
  @Override
  public TabDispatcher get() {
    return newInstance();
  }

  public static TabDispatcher_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TabDispatcher newInstance() {
    return new TabDispatcher();
  }

  private static final class InstanceHolder {
    private static final TabDispatcher_Factory INSTANCE = new TabDispatcher_Factory();
  }
}
