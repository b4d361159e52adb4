/*
 * Exposes a reservation's tickets as a Flow by forwarding straight to PersistanceRepo.
 */
package com.inqbarna.sagradafamilia.domain

import com.inqbarna.sagradafamilia.data.local.PersistanceRepo
import com.inqbarna.sagradafamilia.domain.models.Ticket
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ReservationDetailRepository  @Inject constructor(private val persistanceRepo: PersistanceRepo){
    /**
     * Passes ref unchanged as the reservation id, with no mapping or filtering.
     */
    fun getTicketsByRef(ref:Int) : Flow<List<Ticket>> {
        return persistanceRepo.getTicketsForReservationId(ref)
    }
}
