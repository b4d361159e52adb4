package com.inqbarna.sagradafamilia.audioplayer;

/**
 * ViewC implements this, and calling it fills an existing BottomPlayerAlt's injected fields.
 */
public interface BottomPlayerAlt_GeneratedInjector {
  void injectBottomPlayerAlt(BottomPlayerAlt bottomPlayerAlt);
}
