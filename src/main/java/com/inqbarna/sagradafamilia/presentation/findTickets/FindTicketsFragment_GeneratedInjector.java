/*
 * Declares the one method a Dagger component uses to inject dependencies into a
 * FindTicketsFragment.
 */
package com.inqbarna.sagradafamilia.presentation.findTickets;

public interface FindTicketsFragment_GeneratedInjector {
  void injectFindTicketsFragment(FindTicketsFragment findTicketsFragment);
}
