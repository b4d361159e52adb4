package com.inqbarna.sagradafamilia.data.models.remote

import java.time.ZonedDateTime
import kotlin.random.Random

/**
 * Empty tickets pass null to parse, which throws; a non-numeric reservationId gives reservationId
 * 0.
 */
fun RemoteOpenDoorsReservation.toRemoteReservation(
    reservationId: String,
    email: String
) = RemoteReservation(
    currentTicketNum = tickets.size,
    email = email,
    firstName = null,
    genericFieldAnswersList = null,
    eventStartDatetime = ZonedDateTime.parse(tickets.firstOrNull()?.event?.date).toInstant().toEpochMilli(),
    productId = 666,
    reservationId = reservationId.toIntOrNull() ?: 0,
    status = "",
    ticketSet = tickets.map { it.toRemoteTicket() }
)

/**
 * Both validity bounds are the event instant; ticketId differs on every call.
 */
fun RemoteOpenDoorsTicket.toRemoteTicket() = RemoteTicket(
    status = "",
    barcode = barcode ?: "",
    buyerTypeId = 0,
    ticketId = Random.nextInt(),
    validStartDatetime = ZonedDateTime.parse(event.date).toInstant().toEpochMilli(),
    validEndDatetime = ZonedDateTime.parse(event.date).toInstant().toEpochMilli(),
    venueCapacity = null,
)
