/*
 * Exceptions that mirror the Error cases one to one, as produced by Error.getException.
 */
package com.inqbarna.sagradafamilia.data.remote

/**
 * The code becomes the exception message; for the object cases it is empty.
 */
sealed class NetworkException(val code: String) : Exception(code) {
	class UnknownErrorException(clorianError: String) : NetworkException(clorianError)
	class NoReservationFoundException(clorianError: String) : NetworkException(clorianError)
	class TooManyAttemptsException(clorianError: String) : NetworkException(clorianError)
	object NetworkErrorException : NetworkException("")
	object AlreadyTakenException : NetworkException("")
	object TicketNotRegisteredException : NetworkException("")
}
