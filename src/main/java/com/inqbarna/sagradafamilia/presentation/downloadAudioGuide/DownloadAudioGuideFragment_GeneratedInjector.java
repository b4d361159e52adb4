/*
 * Declares the one method a Dagger component uses to inject dependencies into a
 * DownloadAudioGuideFragment.
 */
package com.inqbarna.sagradafamilia.presentation.downloadAudioGuide;

public interface DownloadAudioGuideFragment_GeneratedInjector {
  void injectDownloadAudioGuideFragment(DownloadAudioGuideFragment downloadAudioGuideFragment);
}
