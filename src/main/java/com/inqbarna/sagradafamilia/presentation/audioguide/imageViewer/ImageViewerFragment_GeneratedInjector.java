/*
 * Hook through which a Dagger component fills an ImageViewerFragment's injected fields.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.imageViewer;

public interface ImageViewerFragment_GeneratedInjector {
  void injectImageViewerFragment(ImageViewerFragment imageViewerFragment);
}
