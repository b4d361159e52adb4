/*
 * Declares the one method a Dagger component implements to inject a VideoPlayerFragment.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.videoPlayer;

public interface VideoPlayerFragment_GeneratedInjector {
  void injectVideoPlayerFragment(VideoPlayerFragment videoPlayerFragment);
}
