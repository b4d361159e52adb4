package com.inqbarna.sagradafamilia.presentation.visitTab;

/**
 * Entry point through which a VisitFragment receives its field dependencies.
 */
public interface VisitFragment_GeneratedInjector {
  void injectVisitFragment(VisitFragment visitFragment);
}
