/*
 * Function object that applies `deleteRemainingTickets` with a fixed ticket id, usable wherever a
 * Reservation transform is expected.
 */
package com.inqbarna.sagradafamilia.data.remote

import com.inqbarna.sagradafamilia.domain.models.Reservation

class DeleteRemainingTickets(private val ticketId: String) : (Reservation) -> Reservation {
    override fun invoke(reservation: Reservation): Reservation {
        return reservation.deleteRemainingTickets(ticketId)
    }
}
