/*
 * Declares the hook a Hilt component calls to inject a MapFragment.
 */
package com.inqbarna.sagradafamilia.presentation.map;

public interface MapFragment_GeneratedInjector {
  void injectMapFragment(MapFragment mapFragment);
}
