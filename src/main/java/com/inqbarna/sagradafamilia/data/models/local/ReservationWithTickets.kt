/*
 * Room query result pairing one embedded ReservationEntity with every TicketEntity row sharing its
 * reservationId, each loaded as TicketsWithExtras.
 */
package com.inqbarna.sagradafamilia.data.models.local

import androidx.room.Embedded
import androidx.room.Relation

/**
 * With no matching tickets, tickets is an empty list.
 */
data class ReservationWithTickets(
    @Embedded
    val reservation: ReservationEntity,
    @Relation(entity = TicketEntity::class, parentColumn = "reservationId", entityColumn = "reservationId")
    val tickets: List<TicketsWithExtras>
)
