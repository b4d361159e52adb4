/*
 * Pairs each failure case with a string resource for the user and the raw error text from the
 * backend, and converts each case into the matching NetworkException so it can be thrown. Cases
 * without backend text pass an empty string.
 */
package com.inqbarna.sagradafamilia.data.remote

import android.content.Context
import com.inqbarna.sagradafamilia.R

sealed class Error(val stringRes: Int, val clorianError: String) {
	object NetworkError : Error(R.string.error_no_connection, "")
	class NoReservationFound(errorMessage: String) : Error(R.string.error_no_reservation_found, errorMessage)
	class TooManyAttempts(errorMessage: String) : Error(R.string.error_too_many_requests, errorMessage)
	class UnknownError(errorMessage: String) : Error(R.string.error_unknown, errorMessage)
	object AlreadyTakenTicket : Error(R.string.ticket_already_linked, "")
	object TicketNotRegistered : Error(R.string.ticket_not_preregistered, "")

	/**
	 * An empty clorianError shows only the resource text; otherwise it is appended in brackets, so
	 * text "X" with error "E42" becomes "X (E42)".
	 */
	fun getMessage(context: Context) = if (clorianError.isEmpty()) context.getString(stringRes) else "${context.getString(stringRes)} ($clorianError)"
	/**
	 * The when is exhaustive over the sealed cases, so a new Error subtype will not compile until
	 * it gets a branch here.
	 */
	fun getException() = when (this) {
		NetworkError -> NetworkException.NetworkErrorException
		is NoReservationFound -> NetworkException.NoReservationFoundException(clorianError)
		is TooManyAttempts -> NetworkException.TooManyAttemptsException(clorianError)
		is UnknownError -> NetworkException.UnknownErrorException(clorianError)
		AlreadyTakenTicket -> NetworkException.AlreadyTakenException
		TicketNotRegistered -> NetworkException.TicketNotRegisteredException
	}
}
