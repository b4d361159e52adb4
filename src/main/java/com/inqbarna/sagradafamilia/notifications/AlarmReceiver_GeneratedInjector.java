/*
 * Hook through which a Dagger component fills an AlarmReceiver's injected fields.
 */
package com.inqbarna.sagradafamilia.notifications;

public interface AlarmReceiver_GeneratedInjector {
  void injectAlarmReceiver(AlarmReceiver alarmReceiver);
}
