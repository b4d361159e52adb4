/*
 * Declares the one method a Dagger component implements to inject a DiscoverFragment.
 */
package com.inqbarna.sagradafamilia.presentation.discoverTab;

public interface DiscoverFragment_GeneratedInjector {
  void injectDiscoverFragment(DiscoverFragment discoverFragment);
}
