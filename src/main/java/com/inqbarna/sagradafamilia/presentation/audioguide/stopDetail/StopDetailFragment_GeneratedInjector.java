/*
 * Declares the one method a Dagger component implements to fill a StopDetailFragment's injected
 * fields.
 */
package com.inqbarna.sagradafamilia.presentation.audioguide.stopDetail;

public interface StopDetailFragment_GeneratedInjector {
  void injectStopDetailFragment(StopDetailFragment stopDetailFragment);
}
