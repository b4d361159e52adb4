/*
 * Implements SagradaAPI by calling region-bound Firebase callable functions and awaiting their
 * result inside a coroutine. Each method sends a map of fields, takes the untyped response data,
 * converts maps or lists back to JSON text and decodes it with defaultJson into the remote models.
 * Responses of any other shape raise JsonParseException naming the callable. A null response
 * becomes an empty list for products and null for reservations.
 */
package com.inqbarna.sagradafamilia.data.remote

import android.content.Context

import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import com.inqbarna.sagradafamilia.core.JsonParseException
import com.inqbarna.sagradafamilia.data.getAppLanguage
import com.inqbarna.sagradafamilia.data.models.remote.RemoteOpenDoorsReservation
import com.inqbarna.sagradafamilia.data.models.remote.RemoteProduct
import com.inqbarna.sagradafamilia.data.models.remote.RemoteReservation
import com.inqbarna.sagradafamilia.defaultJson

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.HashMap

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.decodeFromString

import org.json.JSONArray
import org.json.JSONObject

class SagradaAPICloudSDK @Inject constructor(@ApplicationContext private val context: Context) : SagradaAPI {
	/**
	 * Callables are looked up in functionRegion, so they must be deployed there.
	 */
	private val functions: FirebaseFunctions = Firebase.functions(functionRegion)

	/**
	 * Runs on Dispatchers.IO so the JSON conversion and decoding stay off the caller's thread.
	 */
	override suspend fun fetchProducts(): List<RemoteProduct> = withContext(Dispatchers.IO) {
		// Products are the only request built here; the language comes from the app settings, not
		// from the caller.
		val fields = hashMapOf("language" to context.getAppLanguage())
		// await suspends until the callable completes; a failed call is rethrown here as the
		// task's exception.
		val rawResponse = functions.getHttpsCallable("v3_getProducts").call(fields).await().data
		if (rawResponse != null) {
			// The callable returns maps/lists; re-serialize them to JSON for kotlinx decoding
			val jsonResponse = when (rawResponse) {
				is HashMap<*, *> -> JSONObject(rawResponse).toString()
				is ArrayList<*> -> JSONArray(rawResponse).toString()
				else -> throw JsonParseException("v3_getProducts")
			}
			// Decoded as a nullable list so a JSON null body also yields an empty list instead of
			// failing.
			defaultJson.decodeFromString<List<RemoteProduct>?>(jsonResponse) ?: emptyList()
		} else {
			// No data at all is treated the same as no products.
			emptyList()
		}
	}

	override suspend fun fetchReservations(fields: HashMap<String, String>): RemoteReservation? = withContext(Dispatchers.IO) {
		val rawResponse = functions.getHttpsCallable("v2_getTickets").call(fields).await().data
		if (rawResponse != null) {
			// The callable returns maps/lists; re-serialize them to JSON for kotlinx decoding
			val jsonResponse = when (rawResponse) {
				is HashMap<*, *> -> JSONObject(rawResponse).toString()
				is ArrayList<*> -> JSONArray(rawResponse).toString()
				else -> throw JsonParseException("v2_getTickets")
			}
			// The target type is inferred from the declared return type, RemoteReservation?.
			defaultJson.decodeFromString(jsonResponse)
		} else {
			// Reservations differ from products here: missing data gives null rather than an empty
			// value.
			null
		}
	}

	override suspend fun fetchOpenDoorsReservations(fields: HashMap<String, String>): RemoteOpenDoorsReservation? = withContext(Dispatchers.IO) {
		val rawResponse = functions.getHttpsCallable("v2_getTicketsKoobin").call(fields).await().data
		if (rawResponse != null) {
			// The callable returns maps/lists; re-serialize them to JSON for kotlinx decoding
			val jsonResponse = when (rawResponse) {
				is HashMap<*, *> -> JSONObject(rawResponse).toString()
				is ArrayList<*> -> JSONArray(rawResponse).toString()
				else -> throw JsonParseException("v2_getTicketsKoobin")
			}
			// Decoded into RemoteOpenDoorsReservation? through the inferred return type, as in
			// fetchReservations.
			defaultJson.decodeFromString(jsonResponse)
		} else {
			null
		}
	}

	companion object {
		/**
		 * Region passed to Firebase.functions when the client is created.
		 */
		const val functionRegion = "europe-west1"
	}
}
