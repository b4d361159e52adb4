/*
 * Creates AnalyticSourceImpl objects around a FirebaseAnalytics instance taken from an injected
 * provider. create builds the factory. Each get asks the provider for the analytics object and
 * hands it to newInstance, which runs the constructor.
 */
package com.inqbarna.sagradafamilia.data;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticSourceImpl_Factory implements Factory<AnalyticSourceImpl> {
  private final Provider<FirebaseAnalytics> analyticsProvider;

  public AnalyticSourceImpl_Factory(Provider<FirebaseAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AnalyticSourceImpl get() {
    return newInstance(analyticsProvider.get());
  }

  public static AnalyticSourceImpl_Factory create(Provider<FirebaseAnalytics> analyticsProvider) {
    return new AnalyticSourceImpl_Factory(analyticsProvider);
  }

  public static AnalyticSourceImpl newInstance(FirebaseAnalytics analytics) {
    return new AnalyticSourceImpl(analytics);
  }
}
