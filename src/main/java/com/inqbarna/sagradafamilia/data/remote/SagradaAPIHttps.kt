/*
 * Retrofit version of SagradaAPI that reaches the same data through HTTP endpoints instead of
 * Firebase callables. Retrofit generates the implementation, and its configured converter turns
 * the request bodies and responses into the remote models.
 */
package com.inqbarna.sagradafamilia.data.remote

import com.inqbarna.sagradafamilia.data.models.remote.RemoteOpenDoorsReservation
import com.inqbarna.sagradafamilia.data.models.remote.RemoteProduct
import com.inqbarna.sagradafamilia.data.models.remote.RemoteReservation

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface SagradaAPIHttps : SagradaAPI {

	/**
	 * The fields map is serialized as the POST body by the converter.
	 */
	@POST("v1_getTickets")
	override suspend fun fetchReservations(@Body fields: HashMap<String, String>): RemoteReservation?

	@POST("v1_getTicketsKoobin")
	override suspend fun fetchOpenDoorsReservations(fields: HashMap<String, String>): RemoteOpenDoorsReservation

	/**
	 * Sends no parameters, so unlike the callable version no language is included.
	 */
	@GET("v1_getProducts")
	override suspend fun fetchProducts(): List<RemoteProduct>
}
