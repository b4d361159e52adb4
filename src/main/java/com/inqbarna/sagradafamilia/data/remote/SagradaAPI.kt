/*
 * Contract for fetching reservations and products, implemented both through Firebase callables and
 * through Retrofit HTTP endpoints.
 */
package com.inqbarna.sagradafamilia.data.remote

import com.inqbarna.sagradafamilia.data.models.remote.RemoteOpenDoorsReservation
import com.inqbarna.sagradafamilia.data.models.remote.RemoteProduct
import com.inqbarna.sagradafamilia.data.models.remote.RemoteReservation

import java.util.HashMap

interface SagradaAPI {
	/**
	 * The fields map is passed to the backend as the request payload.
	 */
	suspend fun fetchOpenDoorsReservations(fields: HashMap<String, String>): RemoteOpenDoorsReservation?
	suspend fun fetchReservations(fields: HashMap<String, String>): RemoteReservation?
	suspend fun fetchProducts(): List<RemoteProduct>
}
