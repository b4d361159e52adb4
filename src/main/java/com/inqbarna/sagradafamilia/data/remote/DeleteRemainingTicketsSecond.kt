package com.inqbarna.sagradafamilia.data.remote

import com.inqbarna.sagradafamilia.domain.models.Reservation

class DeleteRemainingTicketsSecond(private val ticketId: String) : (Reservation) -> Reservation {
    /**
     * Applies deleteRemainingTickets for ticketId as a (Reservation) -> Reservation function.
     */
    override fun invoke(it: Reservation): Reservation {
        return it.deleteRemainingTickets(ticketId)
    }
}
