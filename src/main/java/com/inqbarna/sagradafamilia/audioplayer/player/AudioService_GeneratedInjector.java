package com.inqbarna.sagradafamilia.audioplayer.player;

/**
 * ServiceC implements this, and calling it fills an existing AudioService's injected fields.
 */
public interface AudioService_GeneratedInjector {
  void injectAudioService(AudioService audioService);
}
