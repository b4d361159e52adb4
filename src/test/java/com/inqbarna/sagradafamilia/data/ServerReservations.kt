/*
 * Builds domain Reservations from JSON in the ticket server's shape, so tests pass through the
 * app's own decoding with defaultJson and RemoteReservation instead of building models by hand.
 * Also provides a RemoteConfig object for tests that need no fetched values.
 */
package com.inqbarna.sagradafamilia.data

import com.inqbarna.sagradafamilia.data.models.remote.RemoteReservation
import com.inqbarna.sagradafamilia.defaultJson
import com.inqbarna.sagradafamilia.domain.RemoteConfig
import com.inqbarna.sagradafamilia.domain.models.Reservation
import java.time.ZonedDateTime
import kotlinx.serialization.decodeFromString

/**
 * A reservation as the ticket server sends it, decoded by the app: each ticket with one extra and
 * one passion-tower complement.
 */
fun serverReservation(
    reservationId: Int,
    start: ZonedDateTime,
    end: ZonedDateTime = start.plusHours(2),
    ticketIds: List<Int> = listOf(reservationId * 10 + 1),
    productId: Int = 4779,
): Reservation {
    // Both ends as epoch milliseconds, the form the JSON carries; every ticket, extra and
    // complement gets this same window.
    val (s, e) = start.toInstant().toEpochMilli() to end.toInstant().toEpochMilli()
    // Ids come from the ticket id: ticket 71 gets barcode SF71, extra id 710 and complement id
    // 711; by default reservation 7 has the single ticket 71.
    val tickets = ticketIds.joinToString(",") { id ->
        """{"barcode":"SF$id","buyerTypeId":2,"status":"VALID","ticketId":$id,"validStartDatetime":$s,"validEndDatetime":$e,
        "venueCapacity":{"venueCapacityId":10,"name":"Basilica"},
        "ticketExtraSet":[{"extraId":101,"externalBarcode":"EX$id","status":"VALID","ticketExtraId":${id * 10},"validStartDatetime":$s,"validEndDatetime":$e}],
        "ticketComplementSet":[{"status":"VALID","ticketComplementId":${id * 10 + 1},"used":0,"venueId":2,"validStartDatetime":$s,"validEndDatetime":$e,
          "venueCapacity":{"venueCapacityId":1964,"name":"Passion Tower"}}]}"""
    }
    // currentTicketNum follows the list, so ticketIds [71, 72] gives 2.
    val json = """{"currentTicketNum":${ticketIds.size},"email":"visitor@example.com","eventStartDatetime":$s,"firstName":"Towers",
        "genericFieldAnswersList":[],"productId":$productId,"reservationId":$reservationId,"status":"CONFIRMED","ticketSet":[$tickets]}"""
    // If a required RemoteReservation field is missing from this JSON, decodeFromString throws and
    // every test using the helper fails.
    return Reservation(defaultJson.decodeFromString<RemoteReservation>(json), false)
}

/** No remote values fetched: every getter gives the app's own default. */
object DefaultRemoteConfig : RemoteConfig {
    override suspend fun fetchAndActivateNow() = Unit
    /**
     * Every key throws NoSuchElementException; no key has a fetched value.
     */
    override fun getBoolean(key: String): Boolean = throw NoSuchElementException(key)
    override fun getString(key: String): String = throw NoSuchElementException(key)
}
