/*
 * Declares the one method a Dagger component implements to inject an InitialInformationFragment.
 */
package com.inqbarna.sagradafamilia.presentation.discoverTab;

public interface InitialInformationFragment_GeneratedInjector {
  void injectInitialInformationFragment(InitialInformationFragment initialInformationFragment);
}
