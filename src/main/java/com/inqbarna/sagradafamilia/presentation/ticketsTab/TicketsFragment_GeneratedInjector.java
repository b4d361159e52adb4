/*
 * Declares the hook a Hilt component calls to inject a TicketsFragment.
 */
package com.inqbarna.sagradafamilia.presentation.ticketsTab;

public interface TicketsFragment_GeneratedInjector {
  void injectTicketsFragment(TicketsFragment ticketsFragment);
}
