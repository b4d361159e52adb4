package com.inqbarna.sagradafamilia.presentation.visitTab;

/**
 * Entry point through which an ExpandedCardFragment receives its field dependencies.
 */
public interface ExpandedCardFragment_GeneratedInjector {
  void injectExpandedCardFragment(ExpandedCardFragment expandedCardFragment);
}
