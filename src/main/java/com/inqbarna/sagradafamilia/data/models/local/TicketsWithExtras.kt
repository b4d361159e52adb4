/*
 * A Room query result that pairs one TicketEntity with its extras and complements, matched by
 * ticketId.
 */
package com.inqbarna.sagradafamilia.data.models.local

import androidx.room.Embedded
import androidx.room.Relation

/**
 * A ticket with no matching extra or complement rows gets empty lists.
 */
data class TicketsWithExtras(
    @Embedded val ticket: TicketEntity,
    @Relation(
        parentColumn = "ticketId",
        entityColumn = "ticketId"
    )
    val extras: List<TicketExtraEntity>,
    @Relation(
        parentColumn = "ticketId",
        entityColumn = "ticketId"
    )
    val complements: List<TicketComplementEntity>
)
