/*
 * Exposes ticket data to the domain layer: products come from a suspend call to the remote repo as
 * an Either of error or list, and reservations as a Flow read from local persistence.
 */
package com.inqbarna.sagradafamilia.domain

import arrow.core.Either

import com.inqbarna.sagradafamilia.data.local.PersistanceRepo
import com.inqbarna.sagradafamilia.data.remote.Error
import com.inqbarna.sagradafamilia.data.remote.SagradaRepo
import com.inqbarna.sagradafamilia.domain.models.Product
import com.inqbarna.sagradafamilia.domain.models.Reservation

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class TicketRepository @Inject constructor(
    private val sagradaRepo: SagradaRepo,
    private val persistanceRepo: PersistanceRepo
) {
    suspend fun getProducts(): Either<Error, List<Product>> = sagradaRepo.fetchProducts()
    val reservations: Flow<List<Reservation>> get() = persistanceRepo.getReservations()
}
