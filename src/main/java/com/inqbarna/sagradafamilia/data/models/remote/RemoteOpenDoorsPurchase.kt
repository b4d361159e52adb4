package com.inqbarna.sagradafamilia.data.models.remote

import java.time.ZonedDateTime
import kotlin.random.Random

/**
 * Empty tickets pass null to parse, which throws; a non-numeric reservationId gives totalAmount 0.
 */
fun RemoteOpenDoorsReservation.toRemoteReservation(
    reservationId: String,
    email: String
) = RemoteReservation(
    userId = 0,
    email = email,
    zipCode = null,
    country = null,
    createdAt = ZonedDateTime.parse(tickets.firstOrNull()?.event?.date).toInstant().toEpochMilli(),
    adultTickets = 666,
    totalAmount = reservationId.toIntOrNull() ?: 0,
    qrCode = "",
    tickets = tickets.map { it.toRemoteTicket() }
)

/**
 * Both validity bounds are the event instant; number differs on every call.
 */
fun RemoteOpenDoorsTicket.toRemoteTicket() = RemoteTicket(
    name = "",
    barcode = barcode ?: "",
    type = 0,
    number = Random.nextInt(),
    validFrom = ZonedDateTime.parse(event.date).toInstant().toEpochMilli(),
    validUntil = ZonedDateTime.parse(event.date).toInstant().toEpochMilli(),
)
