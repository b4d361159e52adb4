package com.inqbarna.sagradafamilia.audioplayer;

/**
 * ViewC implements this, and calling it fills an existing BottomPlayer's injected fields.
 */
public interface BottomPlayer_GeneratedInjector {
  void injectBottomPlayer(BottomPlayer bottomPlayer);
}
