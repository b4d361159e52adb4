/*
 * Turns locally stored reservation and ticket records into domain models. A reservation with its
 * tickets becomes a Reservation, each of its tickets is given the reservation's productId, and
 * each ticket maps its extras and complements field by field. These are extension functions
 * declared inside an object, so callers bring them into scope by importing ModelMappers' members
 * or by using with(ModelMappers).
 */
package com.inqbarna.sagradafamilia.data

import com.inqbarna.sagradafamilia.data.models.local.ReservationEntity
import com.inqbarna.sagradafamilia.data.models.local.ReservationWithTickets
import com.inqbarna.sagradafamilia.data.models.local.TicketComplementEntity
import com.inqbarna.sagradafamilia.data.models.local.TicketEntity
import com.inqbarna.sagradafamilia.data.models.local.TicketExtraEntity
import com.inqbarna.sagradafamilia.data.models.local.TicketsWithExtras
import com.inqbarna.sagradafamilia.domain.models.MapVersion
import com.inqbarna.sagradafamilia.domain.models.Reservation
import com.inqbarna.sagradafamilia.domain.models.Ticket
import com.inqbarna.sagradafamilia.domain.models.TicketComplement
import com.inqbarna.sagradafamilia.domain.models.TicketExtra

object ModelMappers {
    /**
     * Passes the joined ticket rows to the entity mapper below.
     */
    fun ReservationWithTickets.toDomain() : Reservation {
        return reservation.toDomain(tickets)
    }

    /**
     * Tickets keep the order of the given list, and an empty list gives an empty ticketList.
     */
    fun ReservationEntity.toDomain(tickets: List<TicketsWithExtras>) : Reservation {
        // genericFieldAnswerSet is always empty. A null mapVersion falls back to V1, and valueOf throws
        // IllegalArgumentException for any stored name that isn't a MapVersion constant.
        return Reservation(
            currentTicketNumber = currentTicketNumber,
            email = email,
            eventStartDatetime = eventStartDatetime,
            genericFieldAnswerSet = emptyList(),
            productId = productId,
            productName = productName,
            reservationId = reservationId,
            status = status,
            ticketList = tickets.map { it.toDomain(productId) },
            mapVersion = MapVersion.valueOf(mapVersion ?: "V1")
        )
    }

    /**
     * Each ticket's productId comes from the parent reservation's productId.
     */
    fun TicketsWithExtras.toDomain(productId: Int) : Ticket {
        // Unpacks the ticket row and its joined extras and complements into the entity mapper.
        return ticket.toDomain(
            extras,
            complements,
            productId
        )
    }

    /**
     * Extras and complements map one to one and keep their input order, so an empty list stays
     * empty. The other fields, including googleWalletToken and passbookUrl, are copied as they
     * are.
     */
    fun TicketEntity.toDomain(
        ticketsExtra: List<TicketExtraEntity>,
        complements: List<TicketComplementEntity>,
        productId: Int
    ) : Ticket {
        return Ticket(
            barcode = barcode,
            buyerTypeId = buyerTypeId,
            email = email,
            googleWalletToken = googleWalletToken,
            passbookUrl = passbookUrl,
            productId = productId,
            reservationId = reservationId,
            status = status,
            ticketComplementSet = complements.map { it.toDomain() },
            ticketExtra = ticketsExtra.map { it.toDomain() },
            ticketId = ticketId,
            validEndDatetime = validEndDatetime,
            validStartDatetime = validStartDatetime,
            guidedVisitLanguage = guidedVisitLanguage,
            fromShare = fromShare,
            shared = shared,
            linked = linked
        )
    }

    /**
     * A one-to-one field copy with no defaults or conversions.
     */
    fun TicketExtraEntity.toDomain() : TicketExtra {
        return TicketExtra(
            validEndDatetime = validEndDatetime,
            externalBarcode = externalBarcode,
            extraId = extraId,
            validStartDatetime = validStartDatetime,
            status = status,
            ticketExtraId = ticketExtraId,
            ticketId = ticketId
        )
    }

    /**
     * The same one-to-one copy for complements, including the venue capacity id and name.
     */
    fun TicketComplementEntity.toDomain() : TicketComplement {
        return TicketComplement(
            status = status,
            ticketComplementId = ticketComplementId,
            used = used,
            venueId = venueId,
            validEndDatetime = validEndDatetime,
            validStartDatetime = validStartDatetime,
            ticketId = ticketId,
            venueCapacityId = venueCapacityId,
            venueCapacityName = venueCapacityName
        )
    }
}
