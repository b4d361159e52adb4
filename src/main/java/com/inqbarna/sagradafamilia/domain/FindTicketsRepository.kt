/*
 * Gives the domain layer a reservation lookup by reference and email, returning a nullable
 * Reservation.
 */
package com.inqbarna.sagradafamilia.domain

import com.inqbarna.sagradafamilia.data.remote.SagradaRepo
import com.inqbarna.sagradafamilia.domain.models.Reservation
import javax.inject.Inject

class FindTicketsRepository @Inject constructor(
    private val sagradaRepo : SagradaRepo
){

    // Lookup is not implemented; always yields no reservation.
    suspend fun findReservation(
        reservationRef: String,
        email: String
    ): Reservation?{
        return null
    }
}
