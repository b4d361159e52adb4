/*
 * Declares the one method a Dagger component uses to inject dependencies into a
 * LinkedTicketsFragment.
 */
package com.inqbarna.sagradafamilia.presentation.linkedTickets;

public interface LinkedTicketsFragment_GeneratedInjector {
  void injectLinkedTicketsFragment(LinkedTicketsFragment linkedTicketsFragment);
}
