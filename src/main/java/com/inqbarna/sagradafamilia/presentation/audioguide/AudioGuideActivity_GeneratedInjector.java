/*
 * Hook through which a Dagger component fills an AudioGuideActivity's injected fields.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide;

public interface AudioGuideActivity_GeneratedInjector {
  void injectAudioGuideActivity(AudioGuideActivity audioGuideActivity);
}
