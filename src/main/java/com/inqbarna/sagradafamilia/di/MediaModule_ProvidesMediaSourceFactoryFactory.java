/*
 * Supplies a DefaultMediaSourceFactory built by MediaModule.providesMediaSourceFactory from a
 * provided Context. Each get pulls a fresh Context from the provider and calls the module once.
 */
package com.inqbarna.sagradafamilia.di;

import android.content.Context;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MediaModule_ProvidesMediaSourceFactoryFactory implements Factory<DefaultMediaSourceFactory> {
  private final Provider<Context> contextProvider;

  public MediaModule_ProvidesMediaSourceFactoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultMediaSourceFactory get() {
    // Because the Context is resolved at call time rather than in the constructor, building this
    // factory does not force the Context binding early.
    return providesMediaSourceFactory(contextProvider.get());
  }

  public static MediaModule_ProvidesMediaSourceFactoryFactory create(
      Provider<Context> contextProvider) {
    return new MediaModule_ProvidesMediaSourceFactoryFactory(contextProvider);
  }

  public static DefaultMediaSourceFactory providesMediaSourceFactory(Context context) {
    // checkNotNullFromProvides rejects a null module result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(MediaModule.INSTANCE.providesMediaSourceFactory(context));
  }
}
