/*
 * Gives the audio MediaBrowserServiceCompat its dependencies from a service-scoped component.
 * onCreate injects first and then lets the media browser service initialise. inject gets the
 * component through a ServiceComponentManager created on first use and casts it to
 * AudioService_GeneratedInjector.
 */
package com.inqbarna.sagradafamilia.audioplayer.player;

import androidx.annotation.CallSuper;
import androidx.media.MediaBrowserServiceCompat;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base that AudioService extends: the service's fields are injected in onCreate, before the
 * subclass's own onCreate body runs.
 */
public abstract class Hilt_AudioService extends MediaBrowserServiceCompat implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked locking in componentManager publishes a fully built
   * manager to any thread that reads it.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Must come before super.onCreate, so a subclass onCreate that calls super first already has
    // its fields.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // The first check skips the lock once the manager exists; the second check inside the lock
    // stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((AudioService_GeneratedInjector) this.generatedComponent()).injectAudioService(UnsafeCasts.<AudioService>unsafeCast(this));
    }
  }
}
