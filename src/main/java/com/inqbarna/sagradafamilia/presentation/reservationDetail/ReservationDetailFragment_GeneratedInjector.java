/*
 * Declares the hook a Hilt component calls to inject a ReservationDetailFragment.
 */
package com.inqbarna.sagradafamilia.presentation.reservationDetail;

public interface ReservationDetailFragment_GeneratedInjector {
  void injectReservationDetailFragment(ReservationDetailFragment reservationDetailFragment);
}
