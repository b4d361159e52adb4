/*
 * Fills AudioService with an ExoPlayer DefaultMediaSourceFactory and the app's
 * NotificationManager. injectMembers calls each Provider once per injection and assigns the
 * results through the static inject methods, which need no injector instance.
 */
package com.inqbarna.sagradafamilia.audioplayer.player;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.inqbarna.sagradafamilia.audioplayer.NotificationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets AudioService's media source factory and notification manager by direct assignment.
 */
public final class AudioService_MembersInjector implements MembersInjector<AudioService> {
  private final Provider<DefaultMediaSourceFactory> defaultMediaSourceFactoryProvider;

  /**
   * Typed with the NotificationManager from the app's audioplayer package, not the Android system
   * class that has the same simple name.
   */
  private final Provider<NotificationManager> notificationManagerProvider;

  public AudioService_MembersInjector(
      Provider<DefaultMediaSourceFactory> defaultMediaSourceFactoryProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.defaultMediaSourceFactoryProvider = defaultMediaSourceFactoryProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  /**
   * Same as the constructor, with the arguments in the same order.
   */
  public static MembersInjector<AudioService> create(
      Provider<DefaultMediaSourceFactory> defaultMediaSourceFactoryProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    return new AudioService_MembersInjector(defaultMediaSourceFactoryProvider, notificationManagerProvider);
  }

  @Override
  public void injectMembers(AudioService instance) {
    // The media source factory is assigned first. If its provider throws, the notification manager
    // is never set.
    injectDefaultMediaSourceFactory(instance, defaultMediaSourceFactoryProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  public static void injectDefaultMediaSourceFactory(AudioService instance,
      DefaultMediaSourceFactory defaultMediaSourceFactory) {
    // Direct assignment needs both service fields to be non-private and visible from this package.
    instance.defaultMediaSourceFactory = defaultMediaSourceFactory;
  }

  public static void injectNotificationManager(AudioService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
