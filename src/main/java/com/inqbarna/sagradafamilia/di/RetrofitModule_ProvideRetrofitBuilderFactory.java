/*
 * Supplies a Retrofit.Builder from RetrofitModule.provideRetrofitBuilder, which needs no inputs.
 * create therefore always returns the one instance held in InstanceHolder.
 */
package com.inqbarna.sagradafamilia.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class RetrofitModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder();
  }

  public static RetrofitModule_ProvideRetrofitBuilderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Retrofit.Builder provideRetrofitBuilder() {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideRetrofitBuilder());
  }

  private static final class InstanceHolder {
    /**
     * This field is set when InstanceHolder is first touched, which is the first call to create,
     * and class initialization makes that thread-safe.
     */
    private static final RetrofitModule_ProvideRetrofitBuilderFactory INSTANCE = new RetrofitModule_ProvideRetrofitBuilderFactory();
  }
}
