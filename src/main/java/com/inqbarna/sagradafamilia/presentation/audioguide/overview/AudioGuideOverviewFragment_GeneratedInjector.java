/*
 * Hook through which a Dagger component fills an AudioGuideOverviewFragment's injected fields.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.overview;

public interface AudioGuideOverviewFragment_GeneratedInjector {
  void injectAudioGuideOverviewFragment(AudioGuideOverviewFragment audioGuideOverviewFragment);
}
