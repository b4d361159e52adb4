/*
 * Fills the notificationScheduler field of an AlarmReceiver: the constructor or create keeps a
 * Provider, and each injectMembers call pulls one NotificationScheduler from it and hands it to
 * the static setter.
 */
package com.inqbarna.sagradafamilia.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmReceiver_MembersInjector implements MembersInjector<AlarmReceiver> {
  private final Provider<NotificationScheduler> notificationSchedulerProvider;

  public AlarmReceiver_MembersInjector(
      Provider<NotificationScheduler> notificationSchedulerProvider) {
    this.notificationSchedulerProvider = notificationSchedulerProvider;
  }

  public static MembersInjector<AlarmReceiver> create(
      Provider<NotificationScheduler> notificationSchedulerProvider) {
    return new AlarmReceiver_MembersInjector(notificationSchedulerProvider);
  }

  @Override
  public void injectMembers(AlarmReceiver instance) {
    injectNotificationScheduler(instance, notificationSchedulerProvider.get());
  }

  public static void injectNotificationScheduler(AlarmReceiver instance,
      NotificationScheduler notificationScheduler) {
    // Writes the field directly, so the field must be visible from this package, and the receiver
    // should not read it before injection runs.
    instance.notificationScheduler = notificationScheduler;
  }
}
